/*
 * Walks an ArrayBackedList with a cursor, index, that sits between elements. lastIndex marks the
 * element returned by the last next or previous, and add or remove reset it to -1. Its own add and
 * remove re-read the list's modCount, so only changes made elsewhere trip the comodification
 * check.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * List iterator over an ArrayBackedList; any structural change made other than through this
 * iterator makes its next call throw ConcurrentModificationException.
 */
public final class ArrayIterator implements ListIterator {
    public final ArrayBackedList list;
    /**
     * next returns the element at index, and previous returns the element at index - 1.
     */
    public int index;
    /**
     * -1 means there is no element that set or remove may act on.
     */
    public int lastIndex = -1;
    public int expectedModCount;

    public ArrayIterator(ArrayBackedList list, int index) {
        this.list = list;
        this.index = index;
        this.expectedModCount = ArrayBackedList.getModCount(list);
    }

    private void checkForComodification() {
        if (ArrayBackedList.getModCount(list) != expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public boolean hasNext() {
        return index < list.size;
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @Override
    public Object next() {
        checkForComodification();
        if (index >= list.size) {
            throw new NoSuchElementException();
        }
        lastIndex = index++;
        // This reads the backing array directly rather than going through the list's get.
        return list.elements[lastIndex];
    }

    @Override
    public Object previous() {
        checkForComodification();
        if (index <= 0) {
            throw new NoSuchElementException();
        }
        lastIndex = --index;
        return list.elements[lastIndex];
    }

    @Override
    public void add(Object element) {
        checkForComodification();
        // The element is inserted before the cursor and the cursor advances, so next still returns
        // the same element as before. Example: with the cursor at 2, the new element lands at 2
        // and the cursor moves to 3.
        list.add(index++, element);
        lastIndex = -1;
        expectedModCount = ArrayBackedList.getModCount(list);
    }

    @Override
    public void set(Object element) {
        checkForComodification();
        if (lastIndex == -1) {
            throw new IllegalStateException("Call next() or previous() before replacing element from the iterator.");
        }
        list.set(lastIndex, element);
    }

    @Override
    public void remove() {
        checkForComodification();
        if (lastIndex == -1) {
            throw new IllegalStateException("Call next() or previous() before removing element from the iterator.");
        }
        list.removeAt(lastIndex);
        // Later elements shift left, so the cursor moves back to the removed slot. Example: after
        // next returned index 2, the cursor is 3; removing index 2 sets the cursor to 2.
        index = lastIndex;
        lastIndex = -1;
        expectedModCount = ArrayBackedList.getModCount(list);
    }
}
