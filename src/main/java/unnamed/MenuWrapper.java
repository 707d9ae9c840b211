package unnamed;

import android.view.MenuItem;

/**
 * Wraps the framework menu items handed to listeners.
 */
public interface MenuWrapper {
    MenuItem wrapMenuItem(MenuItem menuItem);
}
