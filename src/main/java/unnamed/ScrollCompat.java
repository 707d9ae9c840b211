/*
 * Passes a frame content velocity to a NestedScrollView, and does nothing if the call fails with a
 * LinkageError.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public abstract class ScrollCompat {
    public static void setFrameVelocity(NestedScrollView nestedScrollView, float f) {
        try {
            nestedScrollView.setFrameContentVelocity(f);
        } catch (LinkageError unused) {
        }
    }
}
