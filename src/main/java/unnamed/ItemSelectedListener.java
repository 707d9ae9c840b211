/*
 * Listens for item selection on behalf of a ListPopup: when a real position is selected and the
 * popup has a list view, it makes that list's selection visible again; clearing the selection does
 * nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ListPopup popup;

    public ItemSelectedListener(ListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        PopupListView listView;
        // -1 equals AdapterView.INVALID_POSITION, and a null listView leaves nothing to update, so
        // both cases return early.
        if (position == -1 || (listView = this.popup.listView) == null) {
            return;
        }
        listView.setListSelectionHidden(false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
