package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * A card that DialogClickListener slides up into view; hide() slides it back down and hides it.
 */
public final class SlidingPanel {
    public final View panelView;
    public boolean visible;

    public SlidingPanel(View panelView) {
        this.panelView = panelView;
    }

    public final void hide() {
        visible = false;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(panelView, "translationY", 0f, 200f));
        set.setDuration(200);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A show during the animation keeps the card.
                if (!visible) {
                    panelView.setVisibility(View.GONE);
                }
            }
        });
        set.start();
    }
}
