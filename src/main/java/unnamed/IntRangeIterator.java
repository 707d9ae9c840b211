/*
 * Iterates an arithmetic progression from first to last inclusive, stepping by step and yielding
 * boxed ints. For example, (1, 5, 2) yields 1, 3, 5. Iteration stops only when nextValue equals
 * finalElement exactly.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntRangeIterator implements Iterator,
IndexedSet {
    public final int step;
    public boolean hasNextValue;
    public int nextValue;
    public final int finalElement;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        // The range is empty when the step's sign disagrees with the order of the bounds, for
        // example (5, 1, 1).
        boolean nonEmpty = this.step > 0 ? first <= last : first >= last;
        this.hasNextValue = nonEmpty;
        // For an empty range, nextValue is set to last so that next() takes the finalElement
        // branch and throws.
        first = !this.hasNextValue ? last : first;
        this.nextValue = first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextValue;
    }

    @Override
    public final Object next() {
        int value = this.nextValue;
        // Reaching the last element clears hasNextValue, so a second call at this value throws
        // NoSuchElementException.
        if (value == this.finalElement) {
            if (this.hasNextValue) {
                this.hasNextValue = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextValue = this.step + value;
        }
        return value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
