/*
 * Starts and finishes a list of ViewAnimator objects as one unit. start gives each animator the
 * group's delay, interpolator and update listener, then starts the animation of the view it refers
 * to; end calls finish on each. The started flag makes a second start or end a no-op until the
 * opposite call runs.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class AnimationGroup {
    public AnimationListener listener;
    public boolean started;
    public Interpolator interpolator;
    /**
     * -1 means no delay; only values of 0 or more are passed to each animator.
     */
    public long delay = -1;
    public final AnimationUpdater updateListener = new AnimationUpdater(this);
    public final ArrayList animators = new ArrayList();

    public final void end() {
        if (!started) return;
        ArrayList animatorList = this.animators;
        int size = animatorList.size();
        int i = 0;
        while (i < size) {
            java.lang.Object item = animatorList.get(i);
            i++;
            ((ViewAnimator) item).finish();
        }
        started = false;
    }

    public final void start() {
        if (started) return;
        ArrayList animatorList = this.animators;
        int size = animatorList.size();
        int i = 0;
        while (i < size) {
            java.lang.Object item = animatorList.get(i);
            i++;
            ViewAnimator animator = (ViewAnimator) item;
            long d = delay;
            if (d >= 0) animator.setDelay(d);
            Interpolator interp = interpolator;
            if (interp != null) {
                View view = animator.viewRef.get();
                if (view != null) view.animate().setInterpolator(interp);
            }
            AnimationListener listener = this.listener;
            // The group's one updateListener is attached, and only when listener is non-null.
            if (listener != null) animator.setUpdateListener(updateListener);
            View view = animator.viewRef.get();
            if (view != null) view.animate().start();
        }
        started = true;
    }
}
