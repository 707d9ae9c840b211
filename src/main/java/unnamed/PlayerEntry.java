package unnamed;

/**
 * A player tracked by AudioFocusManager(AudioHost): whether it needs focus, whether it waits for
 * it now, and who draws it.
 */
public class PlayerEntry {
    public boolean requiresFocus;
    public boolean waiting_for_audio_focus;
    public Subscriber subscriber;
    /** The back callback this entry stands for. */
    public AudioFocusManager owner;
}
