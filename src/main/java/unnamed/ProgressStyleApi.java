/*
 * Creates a Notification.ProgressStyle reflectively, throwing ReflectiveOperationException when
 * the class or constructor is absent.
 */
package unnamed;

import android.app.Notification;

public abstract class ProgressStyleApi {

    public static Notification.Style createProgressStyle() throws ReflectiveOperationException {
        return (Notification.Style) Class.forName("android.app.Notification$ProgressStyle").getConstructor().newInstance();
    }
}
