package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.valrivex.hey.LogcatTriggerService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The worker of LogcatTriggerService: runs the device's {@code logcat} for the lines logged from
 * now on and, while the service is running, launches MainActivity when a line holds the keyword.
 * A burst of such lines (each within BURST_MS of the previous one) launches it once. When logcat
 * ends or fails it is started again after a pause.
 */
public final class LogcatMonitor implements Runnable {
    private static final String TAG = "LogcatMonitor";
    private static final long BURST_MS = 5000L;
    private static final long RESTART_MS = 2000L;

    public final String keyword;
    public final LogcatTriggerService service;
    private long lastMatch = -1;

    public LogcatMonitor(String keyword, LogcatTriggerService service) {
        this.keyword = keyword;
        this.service = service;
    }

    @Override
    public void run() {
        while (service.running.get() && !Thread.currentThread().isInterrupted()) {
            Process process = null;
            try {
                // -T with the current time: only lines logged after the start.
                String now = String.format(java.util.Locale.US, "%.3f", System.currentTimeMillis() / 1000.0);
                process = new ProcessBuilder("logcat", "-v", "brief", "-T", now)
                        .redirectErrorStream(true).start();
                service.logcatProcess = process;
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while (service.running.get() && (line = reader.readLine()) != null) {
                    if (!line.contains(keyword)) continue;
                    long time = SystemClock.elapsedRealtime();
                    boolean newBurst = lastMatch < 0 || time - lastMatch > BURST_MS;
                    lastMatch = time;
                    if (newBurst) {
                        AppLogger.printLine(Log.INFO, TAG, "Keyword found: " + line, null);
                        service.launchMainActivity();
                    }
                }
            } catch (IOException e) {
                if (service.running.get()) {
                    AppLogger.printLine(Log.WARN, TAG, "logcat failed", e);
                }
            } finally {
                if (process != null) process.destroy();
            }
            if (!service.running.get()) break;
            try {
                Thread.sleep(RESTART_MS);
            } catch (InterruptedException e) {
                break;
            }
        }
    }
}
