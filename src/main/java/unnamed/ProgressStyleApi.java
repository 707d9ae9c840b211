package unnamed;

import android.app.Notification;

public abstract class ProgressStyleApi {

    /**
     * Notification.ProgressStyle exists only on recent platform versions, so callers must check
     * the SDK level first.
     */
    public static Notification.ProgressStyle createProgressStyle() {
        return new Notification.ProgressStyle();
    }
}
