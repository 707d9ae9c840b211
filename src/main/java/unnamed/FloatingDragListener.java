/*
 * Handles touches on the floating overlay button of FloatingWindowService, telling a tap from a
 * drag. Its state lives in mutable holders passed in from outside, so the down, move and up calls
 * of one gesture share the same start position, touch point and drag flag. Down records the window
 * position and raw touch point, move shifts the window within 0 to maxX and maxY once the slop is
 * passed, and up either toggles talking or stores floating_x and floating_y.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.valrivex.hey.FloatingWindowService;
import com.valrivex.hey.MainActivity;

public final class FloatingDragListener implements View.OnTouchListener {
    public final PositionHolder startX;
    public final WindowManager.LayoutParams layoutParams;
    public final PositionHolder startY;
    public final TouchCoordinate touchDownX;
    public final TouchCoordinate touchDownY;
    public final BooleanHolder dragged;
    /**
     * Compared with the squared movement distance, so a value of 100 starts a drag only after more
     * than 10 px.
     */
    public final float touchSlop;
    /**
     * maxX and maxY are the upper clamp bounds for layoutParams.x and layoutParams.y; the lower
     * bound is 0.
     */
    public final int maxX;
    public final int maxY;
    public final FloatingWindowService service;
    public final FrameLayout rootView;

    public FloatingDragListener(PositionHolder startX, WindowManager.LayoutParams layoutParams, PositionHolder startY, TouchCoordinate touchDownX, TouchCoordinate touchDownY, BooleanHolder dragged, float touchSlop, int maxX, int maxY, FloatingWindowService service, FrameLayout rootView) {
        this.startX = startX;
        this.layoutParams = layoutParams;
        this.startY = startY;
        this.touchDownX = touchDownX;
        this.touchDownY = touchDownY;
        this.dragged = dragged;
        this.touchSlop = touchSlop;
        this.maxX = maxX;
        this.maxY = maxY;
        this.service = service;
        this.rootView = rootView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PositionHolder startX = this.startX;
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        PositionHolder startY = this.startY;
        TouchCoordinate touchDownX = this.touchDownX;
        TouchCoordinate touchDownY = this.touchDownY;
        BooleanHolder dragged = this.dragged;
        float touchSlop = this.touchSlop;
        int maxX = this.maxX;
        int maxY = this.maxY;
        FloatingWindowService service = this.service;
        FrameLayout rootView = this.rootView;
        int action = motionEvent.getAction();
        // Any action but down, up and move returns false.
        if (action == MotionEvent.ACTION_DOWN) {
            // Touch down: remember the start position and shrink the button slightly.
            startX.value = layoutParams.x;
            startY.value = layoutParams.y;
            touchDownX.value = motionEvent.getRawX();
            touchDownY.value = motionEvent.getRawY();
            // Clearing the flag makes every gesture start as a tap until movement passes the slop.
            dragged.enabled = false;
            view.animate().scaleX(0.88f).scaleY(0.88f).setDuration(80L).start();
            return true;
        } else if (action != MotionEvent.ACTION_UP) {
            if (action != MotionEvent.ACTION_MOVE) {
                return false;
            }
            // Move: start dragging once the squared distance passes the slop.
            float rawX = motionEvent.getRawX() - touchDownX.value;
            float rawY = motionEvent.getRawY() - touchDownY.value;
            // A move of 6 px and 8 px gives 36 + 64 = 100, which with touchSlop 100 is not yet a
            // drag since the test is strictly greater; once set, the flag stays true until the
            // next down.
            if (!dragged.enabled && rawX * rawX + rawY * rawY > touchSlop) {
                dragged.enabled = true;
            }
            if (dragged.enabled) {
                // Positions are offsets from the touch-down origin, not from the previous move.
                // The float delta is truncated toward zero before MathUtils.clamp bounds it by 0
                // and maxX or maxY.
                layoutParams.x = MathUtils.clamp(startX.value + ((int) rawX), 0, maxX);
                layoutParams.y = MathUtils.clamp(startY.value + ((int) rawY), 0, maxY);
                try {
                    ViewManager viewManager = service.windowManager;
                    if (viewManager != null) {
                        viewManager.updateViewLayout(rootView, layoutParams);
                        return true;
                    }
                    RuntimeChecks.checkInitialized("windowManager");
                    throw null;
                } catch (Exception unused) {
                    return true;
                }
            }
            return true;
        } else {
            // Touch up: a tap toggles talking, a drag saves the new position.
            view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L).start();
            if (!dragged.enabled) {
                MainActivity mainActivity = MainActivity.instance;
                if (mainActivity != null) {
                    TalkState talkState = mainActivity.talkState;
                    // While talking in countdown or continuous mode and not blocked, the running
                    // activity is told directly on its UI thread; in every other tap case
                    // MainActivity is launched with the TOGGLE_TALK action.
                    if ((talkState == TalkState.TALKING_COUNTDOWN || talkState == TalkState.TALKING_CONTINUOUS) && !MainActivity.talkBlocked) {
                        mainActivity.runOnUiThread(new ActivityActionRunnable(mainActivity, 1));
                        return true;
                    }
                }
                Intent intent = new Intent(service, MainActivity.class);
                intent.setAction("com.valrivex.hey.TOGGLE_TALK");
                intent.addFlags(805437440);
                service.startActivity(intent);
                return true;
            }
            AudioSettings appConfig = service.config;
            if (appConfig == null) {
                RuntimeChecks.checkInitialized("config");
                throw null;
            }
            // A drag ends without a tap action; the final clamped position is saved as floating_x
            // and floating_y.
            int x = layoutParams.x;
            appConfig.prefs.edit().putInt("floating_x", x).apply();
            AudioSettings appConfig2 = service.config;
            if (appConfig2 != null) {
                int y = layoutParams.y;
                appConfig2.prefs.edit().putInt("floating_y", y).apply();
                return true;
            }
            RuntimeChecks.checkInitialized("config");
            throw null;
        }
    }
}
