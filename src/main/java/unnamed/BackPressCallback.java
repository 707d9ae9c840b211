package unnamed;

/**
 * A back-press callback that takes part in dispatch only while enabled.
 */
public abstract class BackPressCallback {
    public boolean enabled;

    public BackPressCallback(boolean enabled) {
        this.enabled = enabled;
    }
}
