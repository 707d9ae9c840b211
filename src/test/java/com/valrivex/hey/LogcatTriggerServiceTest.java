/*
 * Tests of the logcat-triggered service, run against a stub logcat. The test stores the trigger
 * settings, lets RuntimeChecks.applyPermissionState start the service, and builds the service from
 * the intent it sent. following() waits until the stub process has the log file open, write()
 * appends lines to that file, and started() collects the activity intents sent within a time
 * window. The tests check one talk start per burst of matching lines, a restart that replaces the
 * process, destroy ending the thread and the process, and a stop when the trigger is off or the
 * keyword is blank.
 */
package com.valrivex.hey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import unnamed.AudioSettings;
import unnamed.RuntimeChecks;

/** Runs against stubs/bin/logcat, which follows the file in HEY_LOGCAT_FILE (pom.xml, surefire). */
@RunWith(RobolectricTestRunner.class)
public class LogcatTriggerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File log = new File(System.getenv("HEY_LOGCAT_FILE"));

    /** As the debug switch does: the settings stored, then RuntimeChecks.applyPermissionState. */
    private ServiceController<LogcatTriggerService> start(boolean enabled, String keyword) {
        new AudioSettings(app).prefs.edit().putBoolean("enable_logcat_trigger", enabled)
                .putString("logcat_trigger_keyword", keyword).apply();
        RuntimeChecks.applyPermissionState(app);
        // The test runs the exact intent the app sent, taken from the shadow.
        Intent intent = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(LogcatTriggerService.class, intent).create().startCommand(0, 1);
    }

    /** Waits until the monitor's logcat follows the log file. */
    private Process following(LogcatTriggerService service) throws Exception {
        // 200 tries of 50 ms each wait about 10 s.
        for (int i = 0; i < 200; i++) {
            Process p = service.logcatProcess;
            // On Linux, /proc/<pid>/fd lists the process's open descriptors, each a symbolic link
            // to the opened file; listFiles gives null when there is no process or the directory
            // is gone.
            File[] fds = p == null ? null : new File("/proc/" + p.pid() + "/fd").listFiles();
            for (File fd : fds == null ? new File[0] : fds) {
                try {
                    // Canonical paths are compared so that a link to the same file through another
                    // path still matches.
                    if (Files.readSymbolicLink(fd.toPath()).equals(log.getCanonicalFile().toPath())) return p;
                } catch (IOException gone) {
                    // the descriptor closed meanwhile
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("logcat does not follow " + log);
    }

    private void write(String... lines) throws IOException {
        // Append mode keeps the earlier lines, so the follower only sees the new ones.
        try (FileWriter w = new FileWriter(log, true)) {
            for (String line : lines) w.write(line + "\n");
        }
    }

    /** The activities started within the given time. */
    private List<Intent> started(long ms) throws InterruptedException {
        List<Intent> intents = new ArrayList<>();
        // The loop polls for the whole window rather than stopping at the first intent, so any
        // extra start is counted too.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null) intents.add(i); else Thread.sleep(20);
        }
        return intents;
    }

    @Test
    public void aKeywordBurstStartsTheTalkOnceARestartReplacesTheMonitor() throws Exception {
        // The keyword has spaces around it, and the unpadded text 'door open' in the log lines
        // still matches.
        ServiceController<LogcatTriggerService> controller = start(true, "  door open ");
        LogcatTriggerService service = controller.get();
        assertEquals(1003, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE, service.getForegroundServiceType());
        Process first = following(service);

        write("I/Car     ( 812): engine on", "I/Car     ( 812): door open", "W/Car     ( 812): door open, left");
        List<Intent> intents = started(1500);
        // Two of the three lines match, yet only one START_TALK is sent.
        assertEquals(1, intents.size());
        assertEquals("com.valrivex.hey.START_TALK", intents.get(0).getAction());
        assertEquals(MainActivity.class.getName(), intents.get(0).getComponent().getClassName());

        new AudioSettings(app).prefs.edit().putString("logcat_trigger_keyword", "horn").apply();
        // A second start command with the new keyword replaces the monitor, and the first process
        // exits within 3 s.
        controller.startCommand(0, 2);
        // The worker thread is taken before destroy so the test can wait on it afterwards.
        Thread thread = service.workerThread;
        Process second = following(service);
        assertTrue(first.waitFor(3, java.util.concurrent.TimeUnit.SECONDS));
        write("I/Car     ( 812): door open", "I/Car     ( 812): horn");
        // Only the horn line matches now; door open no longer starts a talk.
        assertEquals(1, started(1500).size());

        controller.destroy();
        thread.join(3000);
        assertFalse(thread.isAlive());
        // Destroy ends both the worker thread and the second logcat process.
        assertTrue(second.waitFor(3, java.util.concurrent.TimeUnit.SECONDS));
    }

    @Test
    public void offOrWithoutAKeywordTheServiceStops() {
        // With the trigger off, the service stops itself without starting a worker thread; a blank
        // keyword does the same.
        LogcatTriggerService off = start(false, "door open").get();
        assertTrue(shadowOf(off).isStoppedBySelf());
        assertNull(off.workerThread);
        LogcatTriggerService blank = start(true, "   ").get();
        assertTrue(shadowOf(blank).isStoppedBySelf());
        assertNull(blank.workerThread);
    }
}
