package unnamed;

import android.view.WindowInsets;

/**
 * Builder of insets: starts from given insets, or from empty ones.
 */
public class DefaultWrapper {
    public final InsetsCompat insets;

    public DefaultWrapper() {
        this(InsetsCompat.wrap(new WindowInsets.Builder().build(), null));
    }

    public DefaultWrapper(InsetsCompat insets) {
        this.insets = insets;
    }
}
