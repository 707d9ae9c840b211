package unnamed;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

public abstract class ViewContentHelper {
    /**
     * Delivers content to the target; returns the part not consumed, or null when all was taken.
     * From API 31 a view goes through the platform's receive-content listeners.
     */
    public static ContentInfo performReceiveContent(ContentReceiverView target, ContentInfo payload) {
        if (Build.VERSION.SDK_INT >= 31 && target instanceof View) {
            return ((View) target).performReceiveContent(payload);
        }
        return target.onReceiveContent(payload);
    }
}
