package unnamed;

import android.media.AudioRecord;
import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Runs on the "Hey-Record" thread: writes a placeholder WAV header, then the microphone's PCM
 * while the panel is recording, and at the end patches the header with the real data size.
 */
public final class RecordingTask implements java.lang.Runnable {
    public final TtsPanel panel;
    public final AudioRecord recorder;
    public final File file;

    public RecordingTask(TtsPanel panel, AudioRecord recorder, File file) {
        this.panel = panel;
        this.recorder = recorder;
        this.file = file;
    }

    @Override
    public final void run() {
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            out.write(TtsPanel.createWavHeader(0));
            byte[] buffer = new byte[4096];
            int dataSize = 0;
            while (panel.recording) {
                int read = recorder.read(buffer, 0, buffer.length);
                if (read < 0) {
                    break;
                }
                out.write(buffer, 0, read);
                dataSize += read;
            }
            out.seek(0);
            out.write(TtsPanel.createWavHeader(dataSize));
        } catch (java.lang.Exception e) {
            AppLogger.printLine(Log.ERROR, "TtsPanel", "Recording failed: " + file, e);
        }
    }
}
