/*
 * Pairs a Throwable with a volatile int flag that is changed atomically through a shared field
 * updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class HandledFailure {
    /**
     * The updater looks the field up by its exact name, so renaming the field makes class
     * initialization fail.
     */
    public static final AtomicIntegerFieldUpdater handledUpdater = AtomicIntegerFieldUpdater.newUpdater(HandledFailure.class, "_handled$volatile");
    private volatile int _handled$volatile = 0;
    public final Throwable cause;

    public HandledFailure(Throwable th) {
        this.cause = th;
    }

    @Override
    public final String toString() {
        return HandledFailure.class.getSimpleName() + '[' + this.cause + ']';
    }
}
