package unnamed;

import android.media.AudioTrack;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

/**
 * Runs on the "Hey-PlayWav" thread: writes a recording's PCM data (after its 44-byte WAV header)
 * to the track while the panel is playing, then stops and releases the track and, on the UI
 * thread, resets the row unless a newer playback has taken the panel's track since.
 */
public final class PlaybackTask implements java.lang.Runnable {
    public final File file;
    public final AudioTrack track;
    public final TtsPanel panel;
    public final String filePath;

    public PlaybackTask(File file, AudioTrack track, TtsPanel panel, String filePath) {
        this.file = file;
        this.track = track;
        this.panel = panel;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        try (FileInputStream in = new FileInputStream(file)) {
            in.skip(44);
            byte[] buffer = new byte[4096];
            int read;
            while (panel.playing && (read = in.read(buffer)) > 0) {
                track.write(buffer, 0, read);
            }
        } catch (java.lang.Exception e) {
            AppLogger.printLine(Log.ERROR, "TtsPanel", "Playback failed: " + filePath, e);
        }
        try {
            track.stop();
        } catch (java.lang.Exception e) {
            AppLogger.printLine(Log.WARN, "TtsPanel", "Failed to stop track", e);
        }
        track.release();
        AppLogger.printLine(Log.INFO, "TtsPanel", "Playback finished: " + filePath, null);
        // Checked on the UI thread, where playRecording swaps the track: a reset that arrives
        // after a newer playback started must leave that playback alone.
        panel.panelView.post(() -> {
            if (panel.audioTrack == track) {
                new PlaybackResetRunnable(panel, 2).run();
            }
        });
    }
}
