package unnamed;

import android.animation.ValueAnimator;

/**
 * Reports a group's start on the first frame of any animator, and its end once every animator
 * reached its last frame.
 */
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationGroup group;
    public boolean startReported;
    public int endedCount;

    public AnimationUpdater(AnimationGroup group) {
        this.group = group;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        AnimationListener listener = group.listener;
        if (!startReported) {
            startReported = true;
            if (listener != null) {
                listener.onStart();
            }
        }
        if (animator.getAnimatedFraction() >= 1.0f && ++endedCount == group.animators.size()) {
            endedCount = 0;
            startReported = false;
            group.started = false;
            if (listener != null) {
                listener.onEnd();
            }
        }
    }
}
