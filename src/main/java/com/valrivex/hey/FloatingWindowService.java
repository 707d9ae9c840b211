/*
 * Runs as a foreground service that puts a round, draggable microphone button on screen in a
 * system overlay window. onCreate reads settings, loads colors and posts the ongoing notification.
 * It builds the overlay only if overlay permission is granted, and otherwise stops itself.
 * showOverlay sizes and places the button from stored preferences and hands one LayoutParams
 * object to FloatingDragListener. On destroy, savePosition writes that object's x and y back
 * before removeOverlay discards it.
 */
package com.valrivex.hey;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import unnamed.AudioSettings;
import unnamed.AppLogger;
import unnamed.BooleanHolder;
import unnamed.MathUtils;
import unnamed.FloatingDragListener;
import unnamed.ForegroundHelper;
import unnamed.PositionHolder;
import unnamed.TouchCoordinate;
import unnamed.PermissionUtil;

/**
 * 悬浮窗服务：以前台服务方式在屏幕上显示可拖动的悬浮喊话按钮。
 */
public final class FloatingWindowService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy; volatile so a reader on another thread sees the
     * latest assignment.
     */
    public static volatile FloatingWindowService instance;

    public AudioSettings config;

    public WindowManager         windowManager;
    public WindowManager.LayoutParams layoutParams;
    public FrameLayout           overlayLayout;
    public ImageView             iconView;
    public GradientDrawable      circleDrawable;

    /**
     * Filled by loadColors from color resources; showOverlay paints the button with the idle set.
     */
    public int idleFillColor, idleStrokeColor, idleIconColor;
    public int activeFillColor, activeStrokeColor, activeIconColor;

    @Override
    public final IBinder onBind(Intent intent) { return null; }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        config = new AudioSettings(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        loadColors();

        // The channel is created before buildNotification is posted because the notification names
        // the channel id hey_floating, which must already exist on Android 8 and up.
        NotificationChannel channel = new NotificationChannel(
                "hey_floating", "悬浮窗", NotificationManager.IMPORTANCE_LOW);
        channel.setDescription("Hey! 悬浮喊话按钮");
        channel.setShowBadge(false);
        getSystemService(NotificationManager.class).createNotificationChannel(channel);

        // On Android 14 and up the foreground start goes through ForegroundHelper; older versions
        // call startForeground directly with notification id 1001.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundHelper.startFloatingForeground(this, buildNotification());
        } else {
            startForeground(1001, buildNotification());
        }

        // The permission is checked after entering the foreground, so the notification is posted
        // even when the service stops right away; layoutParams then stays null, which savePosition
        // relies on.
        if (!Settings.canDrawOverlays(this)) {
            AppLogger.printLine(Log.WARN, "FloatingService", "No overlay permission, stopping service", null);
            stopSelf();
            return;
        }
        showOverlay();
    }

    @Override
    public final void onDestroy() {
        // Must run before removeOverlay, which sets layoutParams to null and would make
        // savePosition skip the write.
        savePosition();
        instance = null;
        removeOverlay();
        super.onDestroy();
    }

    public final void loadColors() {
        idleFillColor     = PermissionUtil.getColor(this, R.color.floating_idle_fill);
        idleStrokeColor   = PermissionUtil.getColor(this, R.color.floating_idle_stroke);
        idleIconColor     = PermissionUtil.getColor(this, R.color.floating_idle_icon);
        activeFillColor   = PermissionUtil.getColor(this, R.color.floating_active_fill);
        activeStrokeColor = PermissionUtil.getColor(this, R.color.floating_active_stroke);
        activeIconColor   = PermissionUtil.getColor(this, R.color.floating_active_icon);
    }

    // =========================================================================
    // Overlay construction
    // =========================================================================

    public final void showOverlay() {
        float density = getResources().getDisplayMetrics().density;
        // The stored size in dp is passed through clampInt with bounds 32 and 120; for example 56
        // dp at density 2.0 gives sizePx 112.
        float sizeDp  = MathUtils.clampInt(config.prefs.getInt("floating_size", 56), 32, 120);
        int   sizePx  = (int) (sizeDp * density);

        // 屏幕内可放置的最大坐标
        int screenW = getResources().getDisplayMetrics().widthPixels;
        int screenH = getResources().getDisplayMetrics().heightPixels;
        // Largest top-left offsets that keep the whole button on screen; a 1080-pixel-wide screen
        // with sizePx 112 gives 968, and Math.max keeps it at 0 if the button is wider than the
        // screen.
        int maxW    = Math.max(0, screenW - sizePx);
        int maxH    = Math.max(0, screenH - sizePx);

        int strokePx = (int) (2 * density);
        // Icon padding is 26 percent of the size on each side; 56 dp at density 2.0 gives 29
        // pixels, leaving the icon about 54 pixels wide inside 112.
        int padPx    = (int) (sizeDp * 0.26f * density);

        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(idleFillColor);
        circle.setStroke(strokePx, idleStrokeColor);
        circleDrawable = circle;

        ImageView icon = new ImageView(this);
        // 使用默认麦克风图标
        icon.setImageResource(R.drawable.ic_mic);
        icon.setColorFilter(idleIconColor);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setPadding(padPx, padPx, padPx, padPx);
        iconView = icon;

        FrameLayout overlay = new FrameLayout(this);
        overlay.setBackground(circle);
        overlay.addView(icon, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        float alpha = MathUtils.clampF(config.prefs.getFloat("floating_alpha", 0.7f), 0.1f, 1f);
        overlay.setAlpha(alpha);

        // TYPE_APPLICATION_OVERLAY needs the overlay permission checked in onCreate;
        // FLAG_NOT_FOCUSABLE keeps key input going to the window underneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                sizePx, sizePx,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With top-start gravity, lp.x and lp.y are pixel offsets from the screen's top-left
        // corner.
        lp.gravity = Gravity.TOP | Gravity.START;

        // -1 marks a position never saved, so a saved 0 is still honored; without one the button
        // starts at 48 dp by 200 dp, e.g. 96 by 400 pixels at density 2.0.
        int savedX = config.prefs.getInt("floating_x", -1);
        int savedY = config.prefs.getInt("floating_y", -1);
        lp.x = (savedX >= 0) ? MathUtils.clampInt(savedX, 0, maxW) : (int) (48 * density);
        lp.y = (savedY >= 0) ? MathUtils.clampInt(savedY, 0, maxH) : (int) (200 * density);

        // ---- Drag handler ----
        final PositionHolder startX      = new PositionHolder();
        final PositionHolder startY      = new PositionHolder();
        final TouchCoordinate startRawX   = new TouchCoordinate();
        final TouchCoordinate startRawY   = new TouchCoordinate();
        final BooleanHolder wasDragged = new BooleanHolder();
        final int touchSlopPx = ViewConfiguration.get(this).getScaledTouchSlop();
        // The square of the system touch slop, e.g. 8 pixels gives 64; it goes to
        // FloatingDragListener along with the holders, the maxW and maxH bounds, and the same lp
        // object that savePosition later reads.
        final int touchSlopSq = touchSlopPx * touchSlopPx;

        overlay.setOnTouchListener(new FloatingDragListener(startX, lp, startY, startRawX, startRawY,
                wasDragged, touchSlopSq, maxW, maxH, this, overlay));

        overlayLayout = overlay;
        layoutParams  = lp;
        // The fields are set before addView so removeOverlay and savePosition can find the view
        // and its params.
        windowManager.addView(overlay, lp);
    }

    // =========================================================================
    // Helpers
    // =========================================================================

    public final void savePosition() {
        // Covers the overlay never having been shown, as with missing permission, or having
        // already been removed.
        if (layoutParams == null) return;
        config.prefs.edit().putInt("floating_x", layoutParams.x).apply();
        config.prefs.edit().putInt("floating_y", layoutParams.y).apply();
    }

    public final void removeOverlay() {
        if (overlayLayout != null) {
            // A failed removal is ignored and the references are still cleared, so a repeated call
            // only nulls the fields again.
            try { windowManager.removeView(overlayLayout); } catch (Exception e) {
                // 视图可能已被移除，忽略
            }
            overlayLayout = null;
        }
        layoutParams   = null;
        circleDrawable = null;
        iconView       = null;
    }

    public final Notification buildNotification() {
        Intent openApp = new Intent(this, MainActivity.class);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and up; tapping the
        // notification opens MainActivity.
        PendingIntent pi = PendingIntent.getActivity(this, 0, openApp,
                PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, "hey_floating")
                .setContentTitle("Hey!")
                .setContentText("悬浮喊话按钮运行中")
                .setSmallIcon(R.drawable.ic_mic)
                .setContentIntent(pi)
                .setOngoing(true)
                .build();
    }
}
