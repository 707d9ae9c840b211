/*
 * Runs a foreground service that starts a background LogcatMonitor thread for a keyword read from
 * preferences, and can bring MainActivity to the front with a start-talk action. onCreate
 * registers a minimal-importance channel and enters the foreground. Each onStartCommand rereads
 * the enabled flag and keyword, tears down any previous process and thread, then starts a fresh
 * thread. The running flag, logcatProcess and workerThread are public, the worker receives this
 * service, and onDestroy clears them the same way a restart does.
 */
package com.valrivex.hey;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppLogger;
import unnamed.ForegroundHelper;
import unnamed.LogcatMonitor;
import unnamed.AudioSettings;
import unnamed.TextChecks;

/**
 * 前台服务：监听系统日志关键词，命中后拉起 MainActivity 开始喊话。
 */
public final class LogcatTriggerService extends Service {
    private static final String TAG = "LogcatTriggerSvc";
    private static final String CHANNEL_ID = "logcat_trigger";
    private static final int NOTIFICATION_ID = 1003;

    public final AtomicBoolean running = new AtomicBoolean(false);
    public Thread  workerThread;
    public Process logcatProcess;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.printLine(Log.INFO, TAG, "Service created", null);
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                "日志触发监听",
                NotificationManager.IMPORTANCE_MIN
        );
        channel.setDescription("监听系统日志关键词以触发车外喊话");
        channel.setShowBadge(false);
        NotificationManager nm = getSystemService(NotificationManager.class);
        nm.createNotificationChannel(channel);
        // From API 34 the foreground start is delegated to ForegroundHelper with the same
        // notification; earlier releases call startForeground with NOTIFICATION_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundHelper.startLogcatTriggerForeground(this, buildNotification());
        } else {
            startForeground(NOTIFICATION_ID, buildNotification());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AudioSettings settings = new AudioSettings(this);
        SharedPreferences prefs = settings.prefs;
        String storedKeyword = prefs.getString("logcat_trigger_keyword", "");
        // A null or whitespace-only preference yields an empty keyword, so "  " trims to "" and
        // the service stops below.
        String keyword = TextChecks.trim(storedKeyword != null ? storedKeyword : "").toString();

        boolean enabled = prefs.getBoolean("enable_logcat_trigger", false);
        // START_NOT_STICKY after stopSelf keeps the system from recreating a service that has
        // nothing to watch.
        if (!enabled || keyword.length() == 0) {
            AppLogger.printLine(Log.INFO, TAG,
                    "Logcat trigger disabled or no keyword, stopping", null);
            stopSelf();
            return START_NOT_STICKY;
        }

        // 重新启动前先清理旧状态
        running.set(false);
        // Every start command builds a new monitor, so the previous process is destroyed and the
        // old thread interrupted first; otherwise they would lose their last reference here and
        // never be stopped by this class.
        if (logcatProcess != null) {
            logcatProcess.destroy();
        }
        logcatProcess = null;
        if (workerThread != null) {
            workerThread.interrupt();
        }
        workerThread = null;

        // running becomes true only after the old state is dropped, just before the new thread
        // starts.
        running.set(true);
        Thread t = new Thread(new LogcatMonitor(keyword, this), "logcat-trigger");
        t.setDaemon(false);
        t.start();
        workerThread = t;
        // The keyword comes from preferences, not the intent, so a sticky restart with a null
        // intent still finds it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        AppLogger.printLine(Log.INFO, TAG, "Service destroyed", null);
        running.set(false);
        if (logcatProcess != null) {
            logcatProcess.destroy();
        }
        logcatProcess = null;
        if (workerThread != null) {
            workerThread.interrupt();
        }
        workerThread = null;
        super.onDestroy();
    }

    /**
     * NEW_TASK is needed because a service is not an activity context. SINGLE_TOP with
     * REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
     */
    public void launchMainActivity() {
        AppLogger.printLine(Log.INFO, TAG, "*** Logcat trigger → launching MainActivity ***", null);
        Intent launch = new Intent(this, MainActivity.class);
        launch.setAction("com.valrivex.hey.START_TALK");
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(launch);
    }

    /**
     * Both foreground paths in onCreate use this silent, ongoing notification; tapping it opens
     * MainActivity.
     */
    public Notification buildNotification() {
        PendingIntent pi = PendingIntent.getActivity(
                this, 0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE
        );
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Hey!")
                .setContentText("日志关键词触发喊话监听中")
                .setSmallIcon(R.drawable.ic_mic)
                .setContentIntent(pi)
                .setOngoing(true)
                .setNotificationSilent()
                .build();
    }

}
