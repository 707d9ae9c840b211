/*
 * Keeps a ListPopup in step with its adapter: a data change re-shows the popup only when it is
 * already showing, and invalidation dismisses it.
 */
package unnamed;

import android.database.DataSetObserver;

public final class PopupDataObserver extends DataSetObserver {
    public final ListPopup popup;

    public PopupDataObserver(ListPopup popup) {
        super();
        this.popup = popup;
    }

    @Override
    public final void onChanged() {
        if (this.popup.popupWindow.isShowing()) {
            this.popup.show();
        }
    }

    @Override
    public final void onInvalidated() {
        this.popup.dismiss();
    }
}
