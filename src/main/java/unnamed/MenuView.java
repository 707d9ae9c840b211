package unnamed;

import android.content.Context;

/**
 * A menu shown as a list.
 */
public interface MenuView {
    void attach(Context context, Controller menu);

    boolean expandItem(ActionProviderHolder item);

    boolean collapseItem(ActionProviderHolder item);
}
