package unnamed;

import android.content.Context;

/**
 * Presents a menu: attaches to it, expands and collapses its items.
 */
public interface MenuPresenter {
    void attach(Context context, Controller menu);

    boolean expandItem(ActionProviderHolder item);

    boolean collapseItem(ActionProviderHolder item);
}
