/*
 * Animates a gain slider's lower bound, upper bound and value together. On each frame, every start
 * and end pair is linearly interpolated by the animated value. The results are written into the
 * view, and then the view's state is updated and it is redrawn.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valrivex.hey.ui.GainSliderView;

public final class GainAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final GainSliderView view;
    public final float startLower;
    public final float endLower;
    public final float startUpper;
    public final float endUpper;
    public final float startValue;
    public final float endValue;
    
    public GainAnimatorUpdateListener(final GainSliderView view, final float startLower, final float endLower, final float startUpper, final float endUpper, final float startValue, final float endValue) {
        this.view = view;
        this.startLower = startLower;
        this.endLower = endLower;
        this.startUpper = startUpper;
        this.endUpper = endUpper;
        this.startValue = startValue;
        this.endValue = endValue;
    }
    
    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The getClass calls throw NullPointerException early for a null animator or a null
        // animated value.
        valueAnimator.getClass();
        final Object animatedValue = valueAnimator.getAnimatedValue();
        animatedValue.getClass();
        // The animated value is used directly as the fraction, so an animator running from 0 to 1
        // moves each field from its start to its end.
        final float floatValue = (float)animatedValue;
        final float endLower = this.endLower;
        final float startLower = this.startLower;
        // Linear interpolation: fraction 0.25 from startLower 2 to endLower 10 gives 8 * 0.25 + 2 = 4.
        final float n = (endLower - startLower) * floatValue + startLower;
        final GainSliderView view = this.view;
        // The new lower bound is kept in n, so the clamp below uses this frame's bounds.
        view.lowerBound = n;
        final float endUpper = this.endUpper;
        final float startUpper = this.startUpper;
        view.upperBound = (endUpper - startUpper) * floatValue + startUpper;
        final float endValue = this.endValue;
        final float startValue = this.startValue;
        // the current value is kept between the interpolated bounds
        view.value = MathUtils.clamp((endValue - startValue) * floatValue + startValue, n, view.upperBound);
        // updateState runs only after all three fields are set for this frame.
        view.updateState();
        view.invalidate();
    }
}
