package unnamed;

import android.widget.BaseAdapter;

/**
 * List adapter of a popup menu; item selections go to its menu.
 */
public abstract class MenuListAdapter extends BaseAdapter {
    public final Controller selector;

    public MenuListAdapter(Controller selector) {
        this.selector = selector;
    }
}
