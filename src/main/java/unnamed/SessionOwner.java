package unnamed;

/**
 * Loads the emoji metadata and reports the result to the callback.
 */
public interface SessionOwner {
    void load(ExecutorShutdownObserver callback);
}
