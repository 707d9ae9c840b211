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
}
