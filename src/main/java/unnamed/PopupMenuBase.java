/*
 * Base for popup menus that show menu items in a list. An item click unwraps the list adapter to
 * reach its menu adapter and passes the selected item to that adapter's selector. expandItem,
 * collapseItem and attach do nothing, and subclasses supply the anchor, the adapter and the
 * display settings through the abstract setters. measureContentWidth measures every adapter row to
 * pick a popup width.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class PopupMenuBase implements MenuPresenter, MenuView, AdapterView.OnItemClickListener {
    public Rect tempRect;

    @Override
    public final boolean collapseItem(ActionProviderHolder menuItem) {
        return false;
    }

    @Override
    public final boolean expandItem(ActionProviderHolder menuItem) {
        return false;
    }

    @Override
    public final void attach(Context context, Controller menu) {
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View itemView, int index, long id) {
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        // When the list has headers or footers, a HeaderViewListAdapter wraps the real adapter, so
        // the wrapped one is used; the item is still read from the outer adapter at the clicked
        // index.
        MenuListAdapter menuAdapter = (!(listAdapter instanceof HeaderViewListAdapter) ? (MenuListAdapter) listAdapter : (MenuListAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter());
        // The last argument is 4 for TrustedMenu subclasses and 0 for all others.
        menuAdapter.selector.onItemSelected((MenuItem) listAdapter.getItem(index), this, !(this instanceof TrustedMenu) ? 0 : 4);
    }

    // Returns the widest measured item width, capped at measuredLimit.
    public static int measureContentWidth(ListAdapter listAdapter, Context context, int measuredLimit) {
        int maxChildWidth = 0;
        View itemView = null;
        FrameLayout tempFrame = null;
        int lastViewType = 0;
        // Unspecified specs let each row report its natural size.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int itemCount = listAdapter.getCount();
        int i = 0;
        while (i < itemCount) {
            int viewType = listAdapter.getItemViewType(i);
            // A view is reused as convertView only while consecutive rows share a view type; a
            // change of type resets it, so getView creates a new one.
            if (viewType != lastViewType) {
                lastViewType = viewType;
                itemView = null;
            }
            if (tempFrame == null) {
                tempFrame = new FrameLayout(context);
            }
            itemView = listAdapter.getView(i, itemView, tempFrame);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = itemView.getMeasuredWidth();
            // Stops early once a row reaches the limit; for example, with a limit of 300, a row of
            // 320 returns 300 and the remaining rows are not measured.
            if (measuredWidth >= measuredLimit) {
                return measuredLimit;
            }
            if (measuredWidth > maxChildWidth) {
                maxChildWidth = measuredWidth;
            }
            i++;
        }
        return maxChildWidth;
    }

    public abstract void selectItem(int i);

    public abstract void setAdapter(Controller menu);

    public abstract void setAnchorOffset(int i);

    public abstract void setAnchorView(View view);

    public abstract void setCheckable(boolean z);

    public abstract void setDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setItemHeight(int i);

    public abstract void setModal(boolean z);
}
