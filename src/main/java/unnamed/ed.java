package unnamed;

import android.widget.BaseAdapter;

/**
 * List adapter of a popup menu; item selections go to its menu.
 */
public abstract class ed extends BaseAdapter {
    public final Controller selector;

    public ed(Controller selector) {
        this.selector = selector;
    }
}
