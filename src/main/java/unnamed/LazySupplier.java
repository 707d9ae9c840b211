package unnamed;

import java.util.function.Supplier;

/**
 * A value made once by its supplier on first get(), then shared (thread-safe).
 */
public final class LazySupplier {
    private final Supplier<Object> supplier;
    private volatile Object value;

    public LazySupplier(Supplier<Object> supplier) {
        this.supplier = supplier;
    }

    public Object get() {
        Object v = value;
        if (v == null) {
            synchronized (this) {
                if (value == null) {
                    value = supplier.get();
                }
                v = value;
            }
        }
        return v;
    }
}
