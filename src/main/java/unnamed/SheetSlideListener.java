/*
 * Animator listener that copies each animated value into a MaterialShapeDrawable's interpolation,
 * so the shape follows the animation frame by frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class SheetSlideListener implements ValueAnimator.AnimatorUpdateListener {
    // The sheet's shape drawable: BottomSheetBehavior keeps it private, so it is handed in here.
    public final MaterialShapeDrawable slideTarget;

    public SheetSlideListener(MaterialShapeDrawable slideTarget) {
        this.slideTarget = slideTarget;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type throws ClassCastException on the
        // first frame.
        float value = (Float) valueAnimator.getAnimatedValue();
        MaterialShapeDrawable slideTarget = this.slideTarget;
        if (slideTarget != null) {
            slideTarget.setInterpolation(value);
        }
    }
}
