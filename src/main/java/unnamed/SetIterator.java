/*
 * Walks an ArraySet's values array slot by slot, bounded by a size snapshot taken at construction.
 * Only remove() changes that snapshot, so the iterator sees changes made through itself but not
 * changes made to the set directly.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates an ArraySet by slot; remove() drops the slot last returned.
 */
public final class SetIterator implements Iterator {
    public final ArraySet set;
    public int size;
    public int index;
    public boolean canRemove;

    public SetIterator(ArraySet set) {
        this.set = set;
        this.size = set.count;
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object value = set.values[index];
        index++;
        canRemove = true;
        return value;
    }

    @Override
    public void remove() {
        // canRemove is cleared after each removal, so two remove() calls in a row, or one before
        // any next(), throw.
        if (!canRemove) {
            throw new IllegalStateException("Call next() before removing an element.");
        }
        // Index and size both drop by one, so the next next() reads the removed slot again,
        // whatever the set holds there after removeAt.
        index--;
        size--;
        canRemove = false;
        set.removeAt(index);
    }
}
