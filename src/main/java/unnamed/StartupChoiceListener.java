/*
 * Saves the index of the tapped dialog item under a key chosen by kind, closes the dialog, then
 * refreshes the activity's launch state.
 */
package unnamed;

import android.content.DialogInterface;

import com.valrivex.hey.DebugActivity;

/**
 * The launch-content dialog's choice: kind 0 stores launch_tts_index, kind 1 launch_music_index.
 */
public final class StartupChoiceListener implements DialogInterface.OnClickListener {
    public final DebugActivity activity;
    public final int kind;

    public StartupChoiceListener(DebugActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any kind other than 0 writes launch_music_index, and apply saves the change
        // asynchronously.
        activity.config.prefs.edit().putInt(kind == 0 ? "launch_tts_index" : "launch_music_index", which).apply();
        dialog.dismiss();
        activity.refreshLaunchState();
    }
}
