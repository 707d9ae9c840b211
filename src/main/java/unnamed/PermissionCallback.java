/*
 * Handles the outcome of a runtime permission request for MainActivity: type 0 is the microphone
 * request and any other type is the storage request. A grant is logged, and a storage grant also
 * toggles the music panel. A microphone denial shows a long toast in Chinese. A storage denial
 * shows a toast when the system still allows a rationale, and otherwise a dialog whose settings
 * button is handled by DialogClickHandler.
 */
package unnamed;

import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.valrivex.hey.MainActivity;
import com.valrivex.hey.R;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionCallback implements ResultCallback {
    public final int type;
    public final MainActivity activity;

    public PermissionCallback(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onResult(java.lang.Object obj) {
        switch (this.type) {
            case 0: {
                MainActivity mainActivity = this.activity;
                // obj must be a Boolean; a null or another type fails on the cast or the unboxing.
                if (((java.lang.Boolean) obj).booleanValue()) {
                    AppLogger.printLine(Log.INFO, "Hey!Main", "Mic permission granted", null);
                    return;
                } else {
                    Toast.makeText(mainActivity, "需要麦克风权限才能使用喊话功能", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            default: {
                MainActivity mainActivity = this.activity;
                if (((java.lang.Boolean) obj).booleanValue()) {
                    AppLogger.printLine(Log.INFO, "Hey!Main", "Storage permission granted, opening music panel", null);
                    MusicPlayerPanel musicPlayerPanel = mainActivity.musicPlayerPanel;
                    if (musicPlayerPanel != null) {
                        // The grant toggles the panel: a visible panel is hidden and a hidden one
                        // is shown.
                        if (musicPlayerPanel.visible) {
                            musicPlayerPanel.hide();
                            return;
                        } else {
                            musicPlayerPanel.show();
                            return;
                        }
                    }
                    // Reached only when musicPlayerPanel is null; it throws instead of opening
                    // anything.
                    Intrinsics.throwUninitializedPropertyAccessException("musicPlayerPanel");
                    throw null;
                }
                AppLogger.printLine(Log.WARN, "Hey!Main", "Storage permission denied", null);
                // The permission name checked depends on the SDK level: READ_MEDIA_AUDIO from 33
                // on, READ_EXTERNAL_STORAGE below that.
                if (mainActivity.shouldShowRequestPermissionRationale(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE")) {
                    Toast.makeText(mainActivity, R.string.permission_storage_denied, Toast.LENGTH_LONG).show();
                    return;
                }
                // Permission permanently denied: offer to open the app settings.
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setTitle(R.string.permission_storage_title);
                builder.setMessage(R.string.permission_storage_settings);
                DialogClickHandler clickHandler = new DialogClickHandler(mainActivity, 2);
                builder.setPositiveButton(R.string.permission_dialog_settings, clickHandler);
                // The cancel button has no listener, so it only closes the dialog.
                builder.setNegativeButton(R.string.permission_dialog_cancel, null);
                builder.create().show();
                return;
            }
        }
    }
}
