package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Takes the first-run guide off the screen once its fade-out has ended.
 */
public final class GuideFadeOutListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final View guideView;

    public GuideFadeOutListener(ViewGroup container, View guideView) {
        this.container = container;
        this.guideView = guideView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        container.removeView(guideView);
    }
}
