package unnamed;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import java.io.File;

/**
 * A row of the panel. Built as (panel, index, item) it is the row tap: speak the phrase or play
 * the recording, or stop it when that row is already playing. Built as (panel, item, index) it is
 * the edit icon: a dialog edits the phrase, or renames a recording's file.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final TtsPanel panel;
    public final int index;
    public final String item;
    public final boolean edit;

    public ItemClickListener(TtsPanel panel, int index, String item) {
        this.panel = panel;
        this.index = index;
        this.item = item;
        this.edit = false;
    }

    public ItemClickListener(TtsPanel panel, String item, int index) {
        this.panel = panel;
        this.index = index;
        this.item = item;
        this.edit = true;
    }

    @Override
    public final void onClick(View view) {
        if (edit) {
            showEditDialog();
            return;
        }
        TtsPanel panel = this.panel;
        boolean wasPlaying = panel.playingIndex == index;
        panel.stopPlayback();
        panel.playingIndex = -1;
        if (wasPlaying) {
            panel.renderItems();
            return;
        }
        if (StringUtils.startsWith(item, "rec:")) {
            // playRecording highlights the row itself once the track is built.
            panel.renderItems();
            panel.playRecording(index, Splitter.removePrefix(item, "rec:"));
        } else {
            panel.playingIndex = index;
            panel.renderItems();
            panel.player.speak(item);
        }
    }

    private void showEditDialog() {
        final boolean isRecording = StringUtils.startsWith(item, "rec:");
        final File file = isRecording ? new File(Splitter.removePrefix(item, "rec:")) : null;
        final EditText input = new EditText(panel.context);
        input.setSingleLine(true);
        input.setText(isRecording ? FileUtils.getName(file) : item);
        new AlertDialog.Builder(panel.context)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> save(input.getText().toString().trim(), file))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void save(String text, File file) {
        // An empty text changes nothing.
        if (text.isEmpty()) {
            return;
        }
        String value = text;
        if (file != null) {
            File renamed = new File(file.getParentFile(), text.endsWith(".wav") ? text : text + ".wav");
            if (!renamed.equals(file) && (renamed.exists() || !file.renameTo(renamed))) {
                AppLogger.printLine(Log.WARN, "TtsPanel", "Failed to rename " + file + " to " + renamed, null);
                return;
            }
            value = "rec:" + renamed.getAbsolutePath();
        }
        panel.items.set(index, value);
        panel.saveItems();
        panel.renderItems();
    }
}
