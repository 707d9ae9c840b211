package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetSlideListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public SheetSlideListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Assumes the animator produces Float values. Any other value type fails this cast.
        float value = (Float) valueAnimator.getAnimatedValue();
        SheetSlideTarget slideTarget = this.behavior.default__2;
        // With no target set, the update is dropped.
        if (slideTarget != null) {
            slideTarget.setSlideProgress(value);
        }
    }
}
