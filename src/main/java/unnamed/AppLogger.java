/*
 * Keeps an in-memory log of recent lines next to the platform log, and can write that log to a
 * file in the app's files directory. printLine appends the stack trace when an error is given,
 * sends the message to Log.println and then to appendLine. appendLine adds a timestamp and a level
 * letter and stores the line in the shared LOG_BUFFER while holding LOCK. flushToFile copies the
 * buffer under the same lock and writes only the copy, so loggers are not held up during file I/O.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public abstract class AppLogger {
    public static final java.lang.Object LOCK = new java.lang.Object();

    public static java.lang.Thread.UncaughtExceptionHandler crashHandler = null;

    public static final ArrayList LOG_BUFFER = new ArrayList();

    public static Context appContext;

    public static void appendLine(java.lang.String tag, int priority, java.lang.String message) {
        java.lang.String level;
        // A new formatter is built on each call, so no SimpleDateFormat (which is not thread-safe)
        // is shared between threads; the timestamp is taken before the lock.
        java.lang.String prefix = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " ";
        if (priority == 3) {
            level = "D";
        } else if (priority == 4) {
            level = "I";
        } else if (priority == 5) {
            level = "W";
        } else if (priority != 6) {
            // Priorities other than 3 to 6 appear as their number; for example, priority 2 gives
            // "2/tag: message".
            level = java.lang.String.valueOf(priority);
        } else {
            level = "E";
        }
        java.lang.String line = prefix + level + "/" + tag + ": " + message;
        synchronized (LOCK) {
            ArrayList buffer = LOG_BUFFER;
            buffer.add(line);
            int size = buffer.size();
            // Keep only the newest 5000 lines
            if (size > 5000) {
                // Example: at 5001 lines this clears the range 0 to 1, which drops only the oldest
                // line.
                buffer.subList(0, size - 5000).clear();
            }
        }
    }

    public static void printLine(int priority, java.lang.String tag, java.lang.String message, java.lang.Throwable error) {
        // The tag must not be null, because length() is called on it; an empty tag is replaced
        // with the class's own tag.
        if (tag.length() == 0) {
            tag = "AppLogger";
        }
        if (error != null) {
            message = message + "\n" + Log.getStackTraceString(error);
        }
        Log.println(priority, tag, message);
        appendLine(tag, priority, message);
    }

    public static void flushToFile(Context context) {
        ArrayList lines;
        synchronized (LOCK) {
            ArrayList buffer = LOG_BUFFER;
            lines = new ArrayList(buffer);
        }
        if (lines.isEmpty()) {
            return;
        }
        File dir = new File(context.getFilesDir(), "logs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File logFile = new File(dir, "current_session.log");
        try {
            // FileOutputStream without append mode truncates the file, so each flush replaces the
            // previous file with the current snapshot.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(logFile), StandardCharsets.UTF_8);
            try {
                Iterator it = lines.iterator();
                while (it.hasNext()) {
                    java.lang.Object next = it.next();
                    outputStreamWriter.write((java.lang.String) next);
                    outputStreamWriter.write("\n");
                }
            } catch (java.lang.Throwable th) {
                // Close the writer while keeping the original failure
                MathUtils.closeSuppressed(outputStreamWriter, th);
                throw th;
            }
            outputStreamWriter.close();
        } catch (IOException e) {
            // A write failure is only logged; the buffer itself is never cleared by a flush.
            Log.w("AppLogger", "Log file not written: " + logFile, e);
        }
    }
}
