package unnamed;

import android.animation.ValueAnimator;

import com.valrivex.hey.ui.GainSliderView;

/**
 * Moves the lower bound, upper bound and value of a GainSliderView together from their start
 * values to their end values.
 */
public final class GainAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final GainSliderView view;
    public final float startX;
    public final float endX;
    public final float startY;
    public final float endY;
    public final float startZ;
    public final float endZ;
    
    public GainAnimatorUpdateListener(final GainSliderView view, final float startX, final float endX, final float startY, final float endY, final float startZ, final float endZ) {
        this.view = view;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.startZ = startZ;
        this.endZ = endZ;
    }
    
    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        valueAnimator.getClass();
        final Object animatedValue = valueAnimator.getAnimatedValue();
        animatedValue.getClass();
        // The animator must produce Float values; getClass() above rejects a null value.
        final float floatValue = (float)animatedValue;
        final float endX = this.endX;
        final float startX = this.startX;
        // Linear interpolation: fraction 0.25 from startX 2 to endX 10 gives 8 * 0.25 + 2 = 4.
        final float n = (endX - startX) * floatValue + startX;
        final GainSliderView view = this.view;
        view.lowerBound = n;
        final float endY = this.endY;
        final float startY = this.startY;
        view.upperBound = (endY - startY) * floatValue + startY;
        final float endZ = this.endZ;
        final float startZ = this.startZ;
        // the current value is kept between the interpolated bounds
        view.value = MathUtils.clamp((endZ - startZ) * floatValue + startZ, n, view.upperBound);
        // Derived state is refreshed only after all three fields are set, then the view is
        // redrawn.
        view.updateState();
        view.invalidate();
    }
}
