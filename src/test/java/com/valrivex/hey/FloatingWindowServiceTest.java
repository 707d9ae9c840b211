/*
 * Robolectric tests of the floating-button service. Each test stores enable_floating and starts
 * the service with its own intent. It then checks the foreground notification, the overlays held
 * by the shadowed window manager, the button's layout parameters and saved position, the activity
 * intent a tap sends, and the button's colours as a talk starts and ends. The overlay permission
 * is set per test through ShadowSettings.
 */
package com.valrivex.hey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import unnamed.ActivityActionRunnable;
import unnamed.AudioSettings;
import unnamed.TalkState;
import unnamed.UiUpdateTask;

@RunWith(RobolectricTestRunner.class)
public class FloatingWindowServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        // These are the preferences AudioSettings opens, so the test writes exactly where the
        // service reads.
        return new AudioSettings(app).prefs;
    }

    /** As the debug switch starts it: enable_floating stored, then the service's intent. */
    private FloatingWindowService start() {
        // apply() updates the in-memory map at once, so the service created next already sees the
        // flag.
        prefs().edit().putBoolean("enable_floating", true).apply();
        // The service is created, then given one start command with flags 0 and start id 1.
        return Robolectric.buildService(FloatingWindowService.class,
                new Intent(app, FloatingWindowService.class)).create().startCommand(0, 1).get();
    }

    private static List<View> overlays(FloatingWindowService service) {
        // The overlays are the views the service added through its WindowManager.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both down time and event time are now, with meta state 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled after dispatch, once the view is done with it.
        event.recycle();
    }

    @Test
    public void withTheOverlayPermissionTheButtonIsShownWithinTheScreen() {
        ShadowSettings.setCanDrawOverlays(true);
        // Every stored value is out of range: the checks below expect a size of 120 dp, an alpha
        // of 0.1 and an x pulled back to the right edge of the screen.
        prefs().edit().putInt("floating_size", 500).putFloat("floating_alpha", 0f)
                .putInt("floating_x", 99999).apply();
        FloatingWindowService service = start();

        // The notification id is 1001 and the foreground type is special use.
        assertEquals(1001, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE, service.getForegroundServiceType());
        // Exactly one overlay is added: the button's layout.
        assertEquals(List.of(service.overlayLayout), overlays(service));
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        int size = (int) (120 * metrics.density);
        WindowManager.LayoutParams lp = service.layoutParams;
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, lp.type);
        assertEquals(size, lp.width);
        // For example, a screen 320 px wide at density 1 gives a size of 120 and an x of 200.
        assertEquals(metrics.widthPixels - size, lp.x);
        // No y is stored, so y is 200 dp.
        assertEquals((int) (200 * metrics.density), lp.y);
        assertEquals(0.1f, service.overlayLayout.getAlpha(), 1e-6f);
    }

    @Test
    public void withoutTheOverlayPermissionTheServiceStops() {
        ShadowSettings.setCanDrawOverlays(false);
        FloatingWindowService service = start();

        // Without the permission the service stops itself and adds no overlay.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(overlays(service).isEmpty());
    }

    @Test
    public void aDragMovesTheButtonAndSavesItsPlaceATapTogglesTheTalk() {
        ShadowSettings.setCanDrawOverlays(true);
        FloatingWindowService service = start();
        View button = service.overlayLayout;
        int y = service.layoutParams.y;

        touch(button, MotionEvent.ACTION_DOWN, 100, 100);
        touch(button, MotionEvent.ACTION_MOVE, 130, 60);
        touch(button, MotionEvent.ACTION_MOVE, -5000, 90);
        // The place follows the last offset from the down point, (-5100, -10): x is clamped at 0
        // and y drops by 10.
        touch(button, MotionEvent.ACTION_UP, -5000, 90);
        assertEquals(0, service.layoutParams.x);
        assertEquals(y - 10, service.layoutParams.y);
        // The position is saved when the finger lifts, and the saved values match the layout
        // parameters.
        assertEquals(0, prefs().getInt("floating_x", -1));
        assertEquals(y - 10, prefs().getInt("floating_y", -1));
        // A drag starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        touch(button, MotionEvent.ACTION_DOWN, 50, 50);
        // A move of 2 px by 1 px still counts as a tap, and the tap sends TOGGLE_TALK to
        // MainActivity.
        touch(button, MotionEvent.ACTION_UP, 52, 51);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.valrivex.hey.TOGGLE_TALK", started.getAction());
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theButtonColoursFollowTheTalk() {
        ShadowSettings.setCanDrawOverlays(true);
        FloatingWindowService service = start();
        FrameLayout button = service.overlayLayout;
        // A main screen is built so ActivityActionRunnable has an activity to act on.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // A talk starts: the button's fill and icon turn active.
        button.post(new UiUpdateTask(service, true, button));
        // The posted UiUpdateTask, with true, runs when the looper is idled.
        ShadowLooper.idleMainLooper();
        // The fill is read as the default colour of the circle drawable's colour state list.
        assertEquals(service.activeFillColor, service.circleDrawable.getColor().getDefaultColor());
        assertEquals(new PorterDuffColorFilter(service.activeIconColor, PorterDuff.Mode.SRC_ATOP),
                service.iconView.getColorFilter());

        // The talk ends (the screen returns to idle, ActivityActionRunnable 2): idle again.
        activity.talkState = TalkState.TALKING_COUNTDOWN;
        // runOnUiThread posts the action, and the idle below runs it.
        activity.runOnUiThread(new ActivityActionRunnable(activity, 2));
        ShadowLooper.idleMainLooper();
        assertEquals(service.idleFillColor, service.circleDrawable.getColor().getDefaultColor());
        assertEquals(new PorterDuffColorFilter(service.idleIconColor, PorterDuff.Mode.SRC_ATOP),
                service.iconView.getColorFilter());
    }
}
