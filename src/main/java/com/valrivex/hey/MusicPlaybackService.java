/*
 * Shows music playback as a foreground notification and holds a partial wake lock while it runs.
 * Each ordinary start command records the track name from the intent, takes the wake lock if none
 * is held, and posts a notification whose Stop action sends the STOP action back to this same
 * service. That STOP branch halts playback through the MusicPlayerManager from ScopeMarker,
 * notifies its state listener and stops the service. onDestroy releases the wake lock.
 */
package com.valrivex.hey;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import unnamed.PlayStateListener;
import unnamed.ForegroundHelper;
import unnamed.MusicPlayerManager;
import unnamed.AmpManager;
import unnamed.ScopeMarker;
import unnamed.TextChecks;

/**
 * 用前台通知告知用户音乐正在播放。
 */
public final class MusicPlaybackService extends Service {
    private static final String CHANNEL_ID = "hey_music";
    private static final int    NOTIF_ID   = 1002;

    public String     currentTrack = "";
    public PowerManager.WakeLock   wakeLock;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Only the channel is created here; foreground state begins in onStartCommand once a
        // notification with the track name exists.
        super.onCreate();
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Hey! Music", NotificationManager.IMPORTANCE_LOW);
        channel.setDescription("Hey! music playback");
        channel.setShowBadge(false);
        NotificationManager nm = getSystemService(NotificationManager.class);
        nm.createNotificationChannel(channel);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Playback is stopped before the flag changes. The amp release runs only while playing is
        // still set, so a repeated Stop does not release a second time.
        if (intent != null && "com.valrivex.hey.music.STOP".equals(intent.getAction())) {
            MusicPlayerManager manager = ScopeMarker.KIND_4.getInstance(this);
            manager.stopPlayback();
            if (manager.playing) {
                manager.playing = false;
                AmpManager.release(manager.context, "music");
            } else {
                manager.playing = false;
            }
            manager.stopService();
            PlayStateListener listener = manager.stateListener;
            if (listener != null) {
                listener.onStateChanged(Boolean.FALSE);
            }
            stopSelf();
            return START_NOT_STICKY;
        }

        // A null intent, as on a sticky restart, and a missing extra both leave an empty track
        // name.
        currentTrack = intent == null ? null : intent.getStringExtra("track");
        if (currentTrack == null) {
            currentTrack = "";
        }

        // The lock is not reference-counted, so the single release in onDestroy frees it however
        // many times it was acquired. A new lock is made only when none is held, and with no
        // timeout it stays held until destroy.
        if (wakeLock == null || !wakeLock.isHeld()) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Hey:MusicPlayback");
            lock.setReferenceCounted(false);
            lock.acquire();
            wakeLock = lock;
        }

        String trackName = currentTrack;

        PendingIntent contentPi = PendingIntent.getActivity(
                this, 0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);

        // Request code 1 keeps this PendingIntent distinct from the content intent with code 0. It
        // routes back to onStartCommand with the STOP action.
        PendingIntent stopPi = PendingIntent.getService(
                this, 1,
                new Intent(this, MusicPlaybackService.class)
                        .setAction("com.valrivex.hey.music.STOP"),
                PendingIntent.FLAG_IMMUTABLE);

        // A blank or missing track name shows Playing.
        String contentText = TextChecks.isBlank(trackName) ? "Playing" : trackName;

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Hey! Music")
                .setContentText(contentText)
                .setSmallIcon(R.drawable.ic_music)
                .setContentIntent(contentPi)
                .addAction(R.drawable.ic_stop, "Stop", stopPi)
                .setOngoing(true)
                .build();

        if (Build.VERSION.SDK_INT >= 34) {
            ForegroundHelper.startMediaForeground(this, notification);
        } else {
            startForeground(NOTIF_ID, notification);
        }
        return START_STICKY; // 被系统杀死后重新拉起 Service
    }

    @Override
    public void onDestroy() {
        // Release errors are swallowed so super.onDestroy still runs. Clearing the field lets a
        // later start acquire a fresh lock.
        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (Exception ignored) {}
        wakeLock = null;
        super.onDestroy();
    }
}
