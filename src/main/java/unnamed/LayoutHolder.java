/*
 * Immutable holder that carries a single FrameLayout reference.
 */
package unnamed;

import android.widget.FrameLayout;

public final class LayoutHolder {
    public final FrameLayout layout;

    public LayoutHolder(FrameLayout frameLayout) {
        this.layout = frameLayout;
    }
}
