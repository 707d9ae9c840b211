package unnamed;

import android.media.AudioManager;
import android.util.Log;

/**
 * Listens for audio focus changes and clears the owner's focus flag when focus is lost.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    /**
     * The manager whose focusGranted flag this listener clears.
     */
    public final AudioFocusManager owner;

    public AudioFocusListener(AudioFocusManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        AppLogger.printLine(Log.DEBUG, "AudioFocus", "Audio focus changed: " + focusChange, null);

        // Only permanent and transient loss clear the flag, so the next requestFocus call asks
        // again; other changes are only logged.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                owner.focusGranted = false;
                AppLogger.printLine(Log.WARN, "AudioFocus", "Audio focus lost", null);
                break;
        }
    }
}
