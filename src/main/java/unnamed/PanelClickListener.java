/*
 * Routes each click to the TtsPanel by kind, reading and changing the panel's fields directly.
 * Kind 0 appends the trimmed input to panel.items, then saves, re-renders and clears the input in
 * that order. Starting a recording opens a microphone AudioRecord, sets the recorder, its path and
 * the recording flag on the panel, and hands capture to a RecordingTask on a new thread.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The panel's buttons: 0 adds the typed phrase, 1 starts or stops a recording, 2 shows or hides
 * the panel.
 */
public final class PanelClickListener implements View.OnClickListener {
    public final TtsPanel panel;
    public final int kind;

    public PanelClickListener(TtsPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TtsPanel panel = this.panel;
        switch (kind) {
            case 0:
                // Surrounding spaces are dropped, and an empty phrase is not added.
                String text = panel.inputText.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                // The input is cleared only after the phrase has been stored and rendered.
                panel.items.add(text);
                panel.saveItems();
                panel.renderItems();
                panel.inputText.setText("");
                return;
            case 1:
                // The recording flag is set only after the recorder has started, so after a failed
                // start the next click tries to start again.
                if (panel.recording) {
                    panel.stopRecording();
                } else {
                    startRecording(panel);
                }
                return;
            default:
                // Every kind other than 0 and 1 lands here.
                if (panel.expanded) {
                    panel.hide();
                } else {
                    panel.show();
                }
                return;
        }
    }

    // 48 kHz mono 16-bit from the microphone into Download/Hey/recordings/rec_yyyyMMdd_HHmmss.wav.
    private static void startRecording(TtsPanel panel) {
        // The name comes from the local date and time to the second, so two recordings started
        // within the same second get the same file name.
        String name = "rec_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".wav";
        File file = new File(panel.recordingsDir, name);
        AudioRecord recorder = null;
        try {
            // A negative error code from getMinBufferSize also ends at 4096 through the max below.
            int minBufferSize = AudioRecord.getMinBufferSize(48000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 48000, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, java.lang.Math.max(minBufferSize, 4096));
            recorder.startRecording();
        } catch (java.lang.Exception e) {
            AppLogger.printLine(Log.ERROR, "TtsPanel", "Failed to start recording", e);
            if (recorder != null) {
                recorder.release();
            }
            Toast.makeText(panel.context, "\u5f55\u97f3\u5931\u8d25", Toast.LENGTH_SHORT).show();
            return;
        }
        // The panel fields are set before the thread starts, so the panel already holds this
        // recorder and path when capture runs.
        panel.recorder = recorder;
        panel.recordPath = file.getAbsolutePath();
        panel.recording = true;
        panel.updateRecordButton(true);
        java.lang.Thread thread = new java.lang.Thread(new RecordingTask(panel, recorder, file), "Hey-Record");
        panel.recordThread = thread;
        thread.start();
        AppLogger.printLine(Log.INFO, "TtsPanel", "Recording started: " + file, null);
    }
}
