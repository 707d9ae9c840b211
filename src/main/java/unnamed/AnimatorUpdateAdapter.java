package unnamed;

import android.animation.ValueAnimator;

/**
 * Animator listener of a CardViewHelper; kind 3 fades the checked icon with the animated
 * progress.
 */
public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final CardViewHelper helper;

    public AnimatorUpdateAdapter(int kind, CardViewHelper helper) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float progress = (Float) animator.getAnimatedValue();
        helper.checkedLayerDrawable.setAlpha((int) (255.0f * progress));
        helper.animationProgress = progress;
    }
}
