/*
 * Callback that receives a view's window insets and returns insets.
 */
package unnamed;

import android.view.View;

public interface InsetsListener {
    InsetsCompat onApplyWindowInsets(View item, InsetsCompat insets);
}
