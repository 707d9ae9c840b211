/*
 * Iterates read-only over either an indexed list (kind 0) or an object array (kind 1). Both
 * sources share one cursor, mIndex, and each method switches on the kind fixed at construction.
 * Removal is refused for both kinds.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class CollectionIterator implements Iterator, IndexedSet {
    public final Object mData;
    /**
     * 0 means mData is a ReadOnlyIndexedList; any other value means it is an Object[].
     */
    public final int mKind;
    public int mIndex;

    public CollectionIterator(ReadOnlyIndexedList list) {
        mKind = 0;
        mData = list;
    }

    public CollectionIterator(Object[] objArr) {
        mKind = 1;
        // A null array throws here rather than being stored.
        objArr.getClass();
        mData = objArr;
    }

    @Override
    public final boolean hasNext() {
        switch (mKind) {
            case 0:
                // The size is read on every call, so iteration is bounded by the list's size at
                // that moment.
                return mIndex < ((ReadOnlyIndexedList) mData).getSize();
            default:
                return mIndex < ((Object[]) mData).length;
        }
    }

    @Override
    public final Object next() {
        switch (mKind) {
            case 0:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return ((ReadOnlyIndexedList) mData).get(mIndex++);
            default:
                try {
                    return ((Object[]) mData)[mIndex++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // The failed read has already advanced the index, so it is stepped back to the
                    // array length. For example, a 3-element array read at index 3 leaves the
                    // index at 4, which this returns to 3.
                    mIndex--;
                    throw new NoSuchElementException(e.getMessage());
                }
        }
    }

    @Override
    public final void remove() {
        switch (mKind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
