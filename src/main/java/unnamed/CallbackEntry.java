package unnamed;

/**
 * A registered activity-result callback (ResultRegistry.keyToCallback).
 */
public final class CallbackEntry {
    public final ResultCallback callback;

    public CallbackEntry(ResultCallback callback) {
        this.callback = callback;
    }
}
