package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Empties a child process's stderr so a full pipe cannot block it; each line goes to the log at
 * the given priority (3 = debug).
 */
public final class StderrDrainer implements Runnable {
    public final Process process;
    public final AudioEngine owner;
    public final int priority;

    public StderrDrainer(Process process, AudioEngine owner, int priority) {
        this.process = process;
        this.owner = owner;
        this.priority = priority;
    }

    @Override
    public final void run() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream(), Encodings.DEFAULT_CHARSET))) {
            String line;
            while ((line = reader.readLine()) != null) {
                AppLogger.printLine(priority, "AudioEngine", "stderr: " + line, null);
            }
        } catch (Exception e) {
            // the process is gone
        }
    }
}
