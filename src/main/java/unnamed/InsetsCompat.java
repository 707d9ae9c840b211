package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Window insets as the compat layer hands them around: the platform insets behind an
 * implementation that also knows the root insets and root view of the window.
 */
public final class InsetsCompat {
    public final WindowInsetsImpl impl;

    private InsetsCompat(WindowInsets insets) {
        this.impl = new WindowInsetsApi28(this, insets);
    }

    /**
     * Wraps the platform insets; with a view attached to a window, the root insets and root view
     * of that window are attached too.
     */
    public static InsetsCompat wrap(WindowInsets insets, View view) {
        InsetsCompat compat = new InsetsCompat(insets);
        if (view != null && view.isAttachedToWindow()) {
            compat.impl.setRootInsets(ViewCompatHelper.getWindowInsetsCompat(view));
            compat.impl.attachRoot(view.getRootView());
        }
        return compat;
    }
}
