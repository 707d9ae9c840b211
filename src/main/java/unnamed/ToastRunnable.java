/*
 * Runnable that updates MainActivity's status display or tears down an active talk session, chosen
 * by mode. Teardown re-enters this class with mode 1 through runOnUiThread to show its error text,
 * so the text is always set through the default branch.
 */
package unnamed;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.valrivex.hey.MainActivity;

public final class ToastRunnable implements java.lang.Runnable {
    public final int mode;
    public final MainActivity activity;
    public final java.lang.String message;

    public ToastRunnable(MainActivity activity, java.lang.String message, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        int i = this.mode;
        java.lang.String str = this.message;
        MainActivity mainActivity = this.activity;
        switch (i) {
            // mode 0: the audio engine stopped while talking; any other mode shows the message
            case 0:
                // Teardown runs only when talkState is TALKING_COUNTDOWN or TALKING_CONTINUOUS; in
                // any other state the call does nothing.
                if (mainActivity.talkState == TalkState.TALKING_COUNTDOWN || mainActivity.talkState == TalkState.TALKING_CONTINUOUS) {
                    AppLogger.printLine(Log.WARN, "Hey!Main", "Audio engine stopped unexpectedly: " + str, null);
                    // The timer is cancelled before the field is cleared, so a running countdown
                    // cannot fire after teardown.
                    CountDownTimer timer = mainActivity.countdownTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    mainActivity.countdownTimer = null;
                    AudioFocusManager audioFocusHelper = mainActivity.audioFocusHelper;
                    if (audioFocusHelper == null) {
                        // An unset audioFocusHelper is reported through Checks.throwUninitialized
                        // with the field name.
                        Checks.throwUninitialized("audioFocusHelper");
                        throw null;
                    }
                    audioFocusHelper.abandonFocus();
                    MainScreen.resetUi(mainActivity);
                    // The user-facing message is posted as a separate mode-1 runnable, then
                    // resetState finishes clearing session state.
                    mainActivity.runOnUiThread(new ToastRunnable(mainActivity, "音频流异常中断: " + str, 1));
                    mainActivity.resetState();
                    return;
                }
                return;
            default:
                // The binding is read again before each use, and a null binding is reported
                // through Checks.throwUninitialized.
                ScreenBinding binding = mainActivity.binding;
                if (binding != null) {
                    binding.statusText.setText(str);
                    ScreenBinding binding2 = mainActivity.binding;
                    if (binding2 != null) {
                        binding2.statusText.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                }
                Checks.throwUninitialized("binding");
                throw null;
        }
    }
}
