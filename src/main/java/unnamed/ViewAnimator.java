/*
 * Forwards cancel, start-delay and update-listener calls to the view's ViewPropertyAnimator,
 * holding the view through a weak reference so the animator never keeps it alive.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Drives one view's property animation; the view is held weakly.
 */
public final class ViewAnimator {
    public final WeakReference<View> viewRef;

    public ViewAnimator(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public void finish() {
        // Each call reads the reference again, so once the view has been collected the call does
        // nothing.
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public void setDelay(long delay) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setStartDelay(delay);
        }
    }

    public void setUpdateListener(AnimationUpdater listener) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setUpdateListener(listener);
        }
    }
}
