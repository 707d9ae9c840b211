/*
 * Wraps an IteratorProvider so it hands out an iterator only once. The first iterator() call takes
 * the provider and clears the reference, and every later call throws IllegalStateException.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps a sequence so that it can be iterated only once.
 */
public final class ProviderSequence implements IteratorSource {
    private final AtomicReference<IteratorProvider> source;

    public ProviderSequence(IteratorProvider provider) {
        this.source = new AtomicReference<>(provider);
    }

    @Override
    public Iterator iterator() {
        // getAndSet takes the provider atomically, so two threads racing here cannot both get an
        // iterator.
        IteratorProvider provider = source.getAndSet(null);
        if (provider == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return provider.iterator();
    }
}
