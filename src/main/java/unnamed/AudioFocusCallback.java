package unnamed;

/**
 * A back-press callback that takes part in dispatch only while enabled.
 */
public abstract class AudioFocusCallback {
    public boolean enabled;

    public AudioFocusCallback(boolean enabled) {
        this.enabled = enabled;
    }
}
