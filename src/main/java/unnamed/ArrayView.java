/*
 * Wraps an array without copying it. size and iteration read the array live, so later writes to it
 * show through the view; only toArray hands out a copy.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/**
 * A read-only collection over an array, without copying it.
 */
public final class ArrayView extends AbstractCollection {
    public final Object[] values;

    public ArrayView(Object[] values) {
        this.values = values;
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public Iterator iterator() {
        return new CollectionIterator(values);
    }

    @Override
    public Object[] toArray() {
        // The copy is typed Object[], so writes to the result never reach values.
        return Arrays.copyOf(values, values.length, Object[].class);
    }
}
