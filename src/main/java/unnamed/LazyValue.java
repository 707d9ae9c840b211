package unnamed;

/**
 * A value computed by its initializer on the first getValue(), once, under a lock; later calls
 * return the same value.
 */
public final class LazyValue {
    private static final Object UNINITIALIZED = new Object();

    private CallbackNode initializer;
    private volatile Object value = UNINITIALIZED;

    public LazyValue(CallbackNode initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        Object current = value;
        if (current != UNINITIALIZED) {
            return current;
        }
        synchronized (this) {
            if (value == UNINITIALIZED) {
                value = initializer.run();
                // The initializer is dropped once used, so what it holds can be collected.
                initializer = null;
            }
            return value;
        }
    }
}
