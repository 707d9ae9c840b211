package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * A list shown in a popup window below an anchor view.
 */
public class ListPopup {
    public final Context context;
    public final PopupWindow popupWindow;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ViewRunnable resizeRunnable = new ViewRunnable(this, 1);
    public PopupListView listView;
    public ListAdapter adapter;
    public View anchor;
    /**
     * Rows beyond this count are reached by scrolling rather than by growing the popup.
     */
    public int maxExpandedItems = Integer.MAX_VALUE;

    public ListPopup(Context context) {
        this.context = context;
        this.popupWindow = new PopupWindow(context);
    }

    /**
     * Builds the list on first use, then shows the popup below the anchor, or updates it when it is
     * already showing.
     */
    public void show() {
        if (listView == null) {
            listView = new PopupListView(context);
            listView.setAdapter(adapter);
            popupWindow.setContentView(listView);
        }
        if (popupWindow.isShowing()) {
            popupWindow.update();
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
        popupWindow.setContentView(null);
        listView = null;
        handler.removeCallbacks(resizeRunnable);
    }
}
