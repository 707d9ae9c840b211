package unnamed;

import android.os.CountDownTimer;

import com.valrivex.hey.MainActivity;

/**
 * Puts the main screen back to idle after a talk ended or failed to start: the countdown and the
 * charging are dropped and the screen goes through ActivityActionRunnable id 2 (state IDLE, ring,
 * glow, texts, then the panels).
 */
public final class MainScreen {
    private MainScreen() {
    }

    public static void resetUi(MainActivity activity) {
        CountDownTimer timer = activity.countdownTimer;
        if (timer != null) {
            timer.cancel();
        }
        activity.countdownTimer = null;
        activity.handler.removeCallbacks(activity.chargingRunnable);
        activity.chargingStarted = false;
        new ActivityActionRunnable(activity, 2).run();
    }
}
