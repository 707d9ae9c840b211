package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * Foreground starts with a service type (API 34 and later require it).
 */
public final class ForegroundHelper {
    /** The music playback notification, id 1002, as a media playback foreground service. */
    public static void startMediaForeground(Service service, Notification notification) {
        service.startForeground(1002, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }

    /** The floating button notification, id 1001, as a special use foreground service. */
    public static void startFloatingForeground(Service service, Notification notification) {
        service.startForeground(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }

    /** The logcat trigger notification, id 1003, as a special use foreground service. */
    public static void startLogcatTriggerForeground(Service service, Notification notification) {
        service.startForeground(1003, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }
}
