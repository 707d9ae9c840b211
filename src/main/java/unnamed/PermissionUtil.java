/*
 * Static helpers that pass colour and drawable lookups, the foreground service start and the
 * permission check straight to the given Context. They add no version checks or fallbacks of their
 * own.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * Context lookups of colours, drawables and permissions, and the foreground service start.
 */
public final class PermissionUtil {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * Returns the platform's PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this
     * process.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
