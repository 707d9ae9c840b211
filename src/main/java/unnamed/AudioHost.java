package unnamed;

/**
 * The owner of the player entries that AudioFocusManager's second constructor tracks.
 */
public class AudioHost {
}
