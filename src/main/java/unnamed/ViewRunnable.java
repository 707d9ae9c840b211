/*
 * Deferred action on a ListPopup, chosen by kind. Kind 0 hides the list's selection and lays it
 * out again. Other kinds show the popup again when its list could grow.
 */
package unnamed;

import android.view.View;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final ListPopup owner;

    public ViewRunnable(ListPopup owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PopupListView listselector = owner.listView;
                if (listselector != null) {
                    listselector.setListSelectionHidden(true);
                    listselector.requestLayout();

                }
                return;
            default:
                View view = owner.listView;
                // The popup is shown again only when the list is attached, holds more items than
                // it displays, and shows at most maxExpandedItems rows. Mode 2 is PopupWindow's
                // INPUT_METHOD_NOT_NEEDED.
                if (view != null && view.isAttachedToWindow()) {
                    if (owner.listView.getCount() > owner.listView.getChildCount() &&
                            owner.listView.getChildCount() <= owner.maxExpandedItems) {
                        owner.popupWindow.setInputMethodMode(2);
                        owner.show();
                    }
                }
                return;
        }
    }
}
