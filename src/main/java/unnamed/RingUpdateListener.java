package unnamed;

import android.animation.ValueAnimator;

import com.valrivex.hey.ui.CountdownRingView;

/**
 * Applies the ring's animations; kind 0 is the continuous pulse of the view's alpha.
 */
public final class RingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final CountdownRingView view;
    private final int kind;

    public RingUpdateListener(CountdownRingView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 0) {
            view.setAlpha((Float) animation.getAnimatedValue());
        }
    }
}
