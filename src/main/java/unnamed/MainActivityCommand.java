/*
 * Runs one fixed MainActivity mode action chosen by an int code: 0 switches to music mode, 2
 * switches to TTS mode, and 1 or any other value resets the mode.
 */
package unnamed;

import com.valrivex.hey.MainActivity;

public final class MainActivityCommand implements Action {
    public final int command;
    public final MainActivity activity;

    public MainActivityCommand(MainActivity mainActivity, int command) {
        this.command = command;
        this.activity = mainActivity;
    }

    @Override
    public final Object run() {
        switch (this.command) {
            case 0:
                MainActivity mainActivity = this.activity;
                mainActivity.switchMode(VoiceMode.MUSIC);
                break;
            case 1:
                MainActivity mainActivity2 = this.activity;
                mainActivity2.resetMode();
                break;
            case 2:
                MainActivity mainActivity3 = this.activity;
                mainActivity3.switchMode(VoiceMode.TTS);
                break;
            default:
                MainActivity mainActivity4 = this.activity;
                mainActivity4.resetMode();
                break;
        }
        // Every code returns the same ScopeMarker.KIND_8 value.
        return ScopeMarker.KIND_8;
    }
}
