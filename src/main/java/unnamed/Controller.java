package unnamed;

import android.view.MenuItem;

import java.util.ArrayList;

/**
 * A menu: holds its items' listeners and tells them when the items change.
 */
public class Controller {
    /**
     * Set when an item's visibility changed, so the next update rebuilds the item lists.
     */
    public boolean forceVisible;
    public final ArrayList<ResultListener> listeners = new ArrayList<>();
    public MenuItem.OnMenuItemClickListener itemClickListener;

    /**
     * Tells every listener that the menu changed; structureChanged marks the lists dirty as well.
     */
    public void update(boolean structureChanged) {
        if (structureChanged) {
            forceVisible = true;
        }
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onResult(this);
        }
    }

    /**
     * Performs a selected item's action: enabled items go to the item click listener. Returns
     * true when it was handled.
     */
    public boolean onItemSelected(MenuItem item, Object presenter, int flags) {
        return item != null && item.isEnabled() && itemClickListener != null && itemClickListener.onMenuItemClick(item);
    }
}
