package unnamed;

/**
 * Gets the messages of an audio step (the work mode setting) for display.
 */
public interface EngineListener {
    void onMessage(String message);
}
