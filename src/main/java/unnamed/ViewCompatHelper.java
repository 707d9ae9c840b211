/*
 * Static helpers over platform View calls: one wraps the root window insets in InsetsCompat, and
 * the other sets scroll indicators.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewCompatHelper {

    public static InsetsCompat getWindowInsetsCompat(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        // The root insets are null when the view is not attached to a window, and then no wrapper
        // is built.
        if (rootWindowInsets == null) {
            return null;
        }
        InsetsCompat wrap = InsetsCompat.wrap(rootWindowInsets, null);
        wrap.impl.setRootInsets(wrap);
        wrap.impl.attachRoot(view.getRootView());
        return wrap;
    }

    public static void setScrollIndicatorsCompat(View view, int i, int i2) {
        view.setScrollIndicators(i, i2);
    }
}
