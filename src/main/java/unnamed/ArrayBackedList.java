/*
 * Implements a resizable List over an Object array, where size counts the live slots at the front
 * and freed slots past it are nulled. Structural changes either open a gap through makeRoom or
 * close one with an ArrayOps.copyObjects shift followed by Arrays.fill, and bump the inherited
 * modCount, which getModCount exposes to other classes. Public mutators call checkWritable first,
 * so the shared EMPTY instance, marked readOnly, rejects them with UnsupportedOperationException.
 * Bounds are checked in the public methods; the helpers assume valid indices.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ArrayBackedList extends AbstractIndexedList implements RandomAccess, Serializable {
    /**
     * Shared zero-capacity list; readOnly is set right after construction, so public mutators on
     * it throw.
     */
    public static final ArrayBackedList EMPTY;

    /**
     * Read only by checkWritable; the helper methods below do not consult it.
     */
    public boolean readOnly;
    /**
     * Capacity is elements.length; only indices below size hold list elements.
     */
    public Object[] elements;

    public int size;

    static {
        ArrayBackedList arrayBackedList = new ArrayBackedList(0);
        arrayBackedList.readOnly = true;
        EMPTY = arrayBackedList;
    }

    /**
     * Static accessor for the inherited modification counter.
     */
    public static final int getModCount(ArrayBackedList list) {
        return list.modCount;
    }

    /**
     * Called first by each public mutator, before any bounds check or change.
     */
    public final void checkWritable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    // Grows the backing array by half when needed, then shifts the tail right to open a gap at index.
    public final void makeRoom(int index, int elementCount) {
        // A negative sum means size plus elementCount overflowed int, reported as
        // OutOfMemoryError.
        int newSize = elementCount + size;
        if (newSize < 0) {
            throw new OutOfMemoryError();
        }

        if (newSize > elements.length) {
            int capacity = elements.length;

            // New capacity is 1.5 times the old, or the required size if that is larger; e.g. 10
            // slots needing 11 grow to 15, and 0 slots needing 1 grow to 1.
            int i = capacity + (capacity >> 1);
            if (i - newSize < 0) {
                i = newSize;
            }
            // Comparing by subtraction stays correct when capacity + capacity/2 wrapped past
            // Integer.MAX_VALUE; such a capacity is capped at 2147483639, or Integer.MAX_VALUE if
            // the required size itself exceeds that.
            if (i - 2147483639 > 0) {
                newSize = newSize > 2147483639 ? Integer.MAX_VALUE : 2147483639;
            } else {
                newSize = i;
            }
            this.elements = Arrays.copyOf(elements, newSize);
        }

        ArrayOps.copyObjects(elements, elements,  index + elementCount, index, this.size);
        // size grows here, so the gap slots count as elements until the caller fills them.
        size += elementCount;
    }

    // Compacts the range, keeping the elements whose membership in the collection equals retain; returns how many were dropped.
    public final int batchRemove(int index, int length, Collection collection, boolean retain) {
        Object[] array = this.elements;
        int i = 0;

        int kept;
        Object element;
        boolean contained;
        for (kept = 0; i < length; ++i) {
            // kept never exceeds i, so writing to kept + index only overwrites slots already read;
            // e.g. range [a,b,c] removing b keeps a, moves c to slot 1 and ends with kept 2.
            element = array[i + index];
            contained = collection.contains(element);
            if (contained == retain) {
                element = this.elements[i + index];
                this.elements[kept + index] = element;
                ++kept;
            }
        }

        int removed = length - kept;
        // The tail after the range slides down to close the gap, and the last removed-count slots
        // are nulled so they hold no stale references.
        ArrayOps.copyObjects(array, array, kept + index, index + length, this.size);
        array = this.elements;
        int count = this.size;
        array.getClass();
        Arrays.fill(array, count - removed, count, null);
        // modCount changes only when something was removed, unlike insertCollection, which bumps
        // it even for zero elements.
        if (removed > 0) {
            ++this.modCount;
        }

        this.size -= removed;
        return removed;
    }

    /**
     * Opens length slots, then takes exactly length elements from the iterator; callers pass the
     * collection's size as length.
     */
    public final void insertCollection(int index, Collection collection, int length) {
        ++this.modCount;
        this.makeRoom(index, length);
        Iterator iter = collection.iterator();

        for(int i = 0; i < length; ++i) {
             Object o = iter.next();
            this.elements[index + i] = o;
        }
    }

    public final void insertAt(int index, Object element) {
        ++this.modCount;
        this.makeRoom(index, 1);
        this.elements[index] = element;
    }

    /**
     * Deletes count elements starting at index by sliding the tail down and nulling the freed end
     * slots; clear passes the whole size.
     */
    public final void removeElements(int index, int count) {
        if (count > 0) {
            ++this.modCount;
        }

        Object[] array = this.elements;
        ArrayOps.copyObjects(array, array, index, count + index, this.size);
        array = this.elements;
        int length = size - count;

        array.getClass();
        Arrays.fill(array, length, this.size, null);
        this.size -= count;
    }

    /**
     * No bounds check here, so callers must validate index; the returned element is read before
     * the shift.
     */
    public final Object removeAt2(int index) {
        ++this.modCount;
        Object element =  this.elements[index];
        Object[] array = this.elements;
        ArrayOps.copyObjects(array, array, index, index + 1, this.size);
        array = this.elements;
        array.getClass();
        // After the shift the last live slot holds a duplicate of the previous final element, so
        // it is nulled before size drops.
        Arrays.fill(array, this.size - 1, this.size, null);
        --this.size;
        return element;
    }

    public ArrayBackedList(int capacity) {
        super(0);
        // Negative capacity is rejected through PaddingInsetsListener.throwIllegalArgument; zero
        // is allowed.
        if (capacity < 0) {
            PaddingInsetsListener.throwIllegalArgument("capacity must be non-negative.");
            throw null;
        } else {
            this.elements = new Object[capacity];
        }
    }

    @Override
    public int count() {
        return this.size;
    }

    public boolean add(Object element) {
        checkWritable();
        int count = this.size;
        ++this.modCount;
        // Appends at the current size; makeRoom grows the array if it is full.
        makeRoom(count, 1);
        this.elements[count] = element;
        return true;
    }

    public void add(int index, Object element) {
        checkWritable();

        int count = this.size;
        // index equal to size is allowed and appends.
        if (index < 0 || index > count) {
            String message = ResourceLookup.outOfBoundsMessage(index, count, "index: ", ", size: ");
            throw new IndexOutOfBoundsException(message);
        }

        ++this.modCount;
        makeRoom(index, 1);
        this.elements[index] = element;
    }

    public boolean addAll(Collection collection) {
        collection.getClass();

        checkWritable();
        int newCount = collection.size();
        insertCollection(this.size, collection, newCount);
        // Returns whether anything was added; an empty collection still bumps modCount through
        // insertCollection.
        return newCount > 0;
    }

    public boolean addAll(int index, Collection collection) {
        collection.getClass();

        checkWritable();
        int count = this.size;
        if (index < 0 || index > count) {
            String message = ResourceLookup.outOfBoundsMessage(index, count, "index: ", ", size: ");
            throw new IndexOutOfBoundsException(message);
        }
        int newCount = collection.size();
        insertCollection(index, collection, newCount);
        return newCount > 0;
    }

    public void clear() {
        checkWritable();
        removeElements(0, size);
    }

    /**
     * Equal to any List of the same size whose elements match pairwise by RuntimeChecks.areEqual,
     * whatever the other list's class.
     */
    public boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof List)) {
                return false;
            } else {
                List list = (List) other;
                Object[] objects = this.elements;

                int size = this.size;
                if (size != list.size()) {
                    return false;
                } else {
                    for (int j = 0; j < size; j++) {
                        Object o1 = objects[j];
                        Object o2 = list.get(j);
                        if (!RuntimeChecks.areEqual(o1, o2)) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return true;
    }

    public Object get(int index) {
        int count = this.size;
        if (index < 0 || index >= count) {
            String message = ResourceLookup.outOfBoundsMessage(index, count, "index: ", ", size: ");
            throw new IndexOutOfBoundsException(message);
        }
        return this.elements[index];
    }

    /**
     * Same formula as List.hashCode: start at 1, then 31 * h plus the element hash, null counting
     * 0; e.g. [null] gives 31 and an empty list gives 1.
     */
    public int hashCode() {
        Object[] objects = this.elements;
        int size = this.size;
        int i = 1;
        for (int j = 0; j < size; j++) {
            Object each = objects[j];
            i = i * 31 + (each != null ? each.hashCode() : 0);
        }
        return i;
    }

    /**
     * Linear scan from the front; returns -1 when no element is equal.
     */
    public int indexOf(Object element) {
        int count = 0;
        while (count < this.size) {
            if (RuntimeChecks.areEqual(elements[count], element)) {
                return count;
            } else {
                ++count;
            }
        }
        return -1;
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    public Iterator iterator() {
        return this.listIterator(0);
    }

    /**
     * Scans from the back, so with duplicates it returns the highest matching index.
     */
    public int lastIndexOf(Object element) {
        int index = this.size - 1;
        while (index >= 0) {
            if (RuntimeChecks.areEqual(elements[index], element)) {
                return index;
            } else {
                index--;
            }
        }
        return -1;
    }

    public ListIterator listIterator() {
        return this.listIterator(0);
    }

    public ListIterator listIterator(int index) {
        int count = this.size;
        if (index < 0 || index > count) {
            String message = ResourceLookup.outOfBoundsMessage(index, count, "index: ", ", size: ");
            throw new IndexOutOfBoundsException(message);
        }
        return new ArrayIterator(this, index);
    }

    /**
     * Removes only the first equal element found by indexOf and reports whether there was one.
     */
    public boolean remove(Object element) {
        checkWritable();

        int index = this.indexOf(element);
        if (index >= 0) {
            this.removeAt(index);
        }

        return index >= 0;
    }

    public boolean removeAll(Collection c) {
        c.getClass();

        checkWritable();
        // false keeps the elements not in c; returns true only if at least one was dropped.
        int i = this.batchRemove(0, this.size, c, false);
        return i > 0;
    }

    public boolean retainAll(Collection c) {
        c.getClass();

        checkWritable();
        int i = this.batchRemove(0, this.size, c, true);
        return i > 0;
    }

    @Override
    public Object removeAt(int index) {
        checkWritable();
        int size = this.size;
        if (index < 0 || index >= size) {
            String message = ResourceLookup.outOfBoundsMessage(index, size, "index: ", ", size: ");
            throw new IndexOutOfBoundsException(message);
        }
        // Bounds are checked here so removeAt2 can skip them.
        return this.removeAt2(index);
    }


    public Object set(int index, Object element) {
        checkWritable();
        int size = this.size;
        if (index < 0 || index >= size) {
            String message = ResourceLookup.outOfBoundsMessage(index, size, "index: ", ", size: ");
            throw new IndexOutOfBoundsException(message);
        }

        // Replacing an element is not a structural change, so modCount stays the same.
        Object originalValue = this.elements[index];
        this.elements[index] = element;
        return originalValue;
    }

    public List subList(int fromIndex, int toIndex) {
        RuntimeChecks.checkRange(fromIndex, toIndex, this.size);
        // The sublist gets the current backing array with offset fromIndex and length toIndex -
        // fromIndex, plus this list as its last argument.
        return new ArraySubList(this.elements, fromIndex, toIndex - fromIndex, null, this);
    }

    public Object[] toArray() {
        // Copies only the first size slots, so the result's length equals size, not the capacity.
        return ArrayOps.copyOfRange(this.elements, 0, this.size);
    }

    public Object[] toArray(Object[] array) {
        array.getClass();

        int length = array.length;
        int size = this.size;
        // When the caller's array is too small, a new array of its runtime component type holding
        // exactly size elements is returned instead.
        if (length < size) {
            Object[] destArray = this.elements;

            Object[] newArray = Arrays.copyOfRange(destArray, 0, size, array.getClass());
            newArray.getClass();

            return newArray;
        } else {
            ArrayOps.copyObjects(this.elements, array, 0, 0, size);
            int size2 = this.size;
            // When the caller's array is longer, only the slot right after the last element is
            // nulled; e.g. length 5 with 3 elements nulls index 3 and leaves index 4 as it was.
            if (size2 < array.length) {
                array[size2] = null;
            }

            return array;
        }
    }

    public String toString() {
        // Formats only slots 0 to size, passing the list itself along to
        // ArraySetIndex.joinElements.
        return ArraySetIndex.joinElements(this.elements, 0, this.size, this);
    }
}
