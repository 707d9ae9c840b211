/*
 * Holds a volatile int that callers update atomically through the shared static SIZE_UPDATER.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class AtomicSizeHolder {
    /**
     * The field name string must match the field declared below exactly, or newUpdater fails when
     * the class initializes.
     */
    public static final AtomicIntegerFieldUpdater SIZE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(AtomicSizeHolder.class, "_size$volatile");
    private volatile int _size$volatile;
}
