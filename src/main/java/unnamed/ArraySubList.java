/*
 * A window onto root: each index is offset by offset and the call is passed on to root. add and
 * remove change length and bump modCount, so the window grows or shrinks with its own edits.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * A view of length elements of root starting at offset. Reads and writes go through root, whose
 * array may be reallocated; changes through the view move its end.
 */
public final class ArraySubList extends AbstractList implements RandomAccess {
    public final int offset;
    public int length;
    public final ArraySubList parent;
    public final ArrayBackedList root;

    public ArraySubList(Object[] backing, int offset, int length, ArraySubList parent, ArrayBackedList root) {
        this.offset = offset;
        this.length = length;
        this.parent = parent;
        this.root = root;
    }

    /**
     * bound is length for get, set and remove, and length + 1 for add, so that appending at the
     * end is allowed. Example: with length 3, add(3) passes but get(3) throws.
     */
    private void checkIndex(int index, int bound) {
        if (index < 0 || index >= bound) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
        }
    }

    @Override
    public Object get(int index) {
        checkIndex(index, length);
        return root.get(offset + index);
    }

    @Override
    public Object set(int index, Object element) {
        checkIndex(index, length);
        return root.set(offset + index, element);
    }

    @Override
    public void add(int index, Object element) {
        checkIndex(index, length + 1);
        root.add(offset + index, element);
        length++;
        // Bumping modCount makes iterators that AbstractList built over this view fail on their
        // next use.
        modCount++;
    }

    @Override
    public Object remove(int index) {
        checkIndex(index, length);
        Object removed = root.removeAt(offset + index);
        length--;
        modCount++;
        return removed;
    }

    @Override
    public int size() {
        return length;
    }
}
