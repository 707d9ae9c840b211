package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * The list inside a drop-down popup; its selection highlight can be hidden.
 */
public class PopupListView extends ListView {
    public boolean listSelectionHidden;

    public PopupListView(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
        setSelector(hidden ? new android.graphics.drawable.ColorDrawable(0) : getContext().getDrawable(android.R.drawable.list_selector_background));
    }
}
