/*
 * Receives close events and item selections from a NavigationMenu.
 */
package unnamed;

import android.view.MenuItem;

public interface NavMenuListener {

    void onMenuClosed(NavigationMenu menu);
    boolean onMenuItemSelected(NavigationMenu menu, MenuItem item);
}
