package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A view (held weakly) and the drawables added to its overlay; AnimatorCallbacks kind 2 removes
 * them when the animation ends.
 */
public final class OverlayHost {
    public final WeakReference viewRef;
    public final ArrayList overlayDrawables = new ArrayList();

    public OverlayHost(View view) {
        this.viewRef = new WeakReference(view);
    }
}
