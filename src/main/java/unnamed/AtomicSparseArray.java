/*
 * Stores values by index in atomic reference slots and replaces the backing array with a larger
 * copy when put targets an index past the end. get returns null for any index beyond the current
 * length, which is the same result as an empty slot.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class AtomicSparseArray {
    private volatile AtomicReferenceArray<java.lang.Object> array;

    public AtomicSparseArray(int i) {
        this.array = new AtomicReferenceArray<>(i);
    }

    public final int size() {
        return this.array.length();
    }

    public final java.lang.Object get(int i) {
        AtomicReferenceArray<java.lang.Object> current = this.array;
        if (i < current.length()) {
            return current.get(i);
        }
        return null;
    }

    // Grows the backing array to at least twice its size when the index is out of range.
    public final void put(int i, StoredValue storedValue) {
        AtomicReferenceArray<java.lang.Object> current = this.array;
        int length = current.length();
        if (i < length) {
            current.set(i, storedValue);
            return;
        }
        // Example: with length 4, a put at index 5 gives 6, which is raised to the doubled size 8;
        // a put at index 20 keeps 21.
        int newSize = i + 1;
        int doubled = length * 2;
        if (newSize < doubled) {
            newSize = doubled;
        }
        AtomicReferenceArray<java.lang.Object> grown = new AtomicReferenceArray<>(newSize);
        for (int j = 0; j < length; j++) {
            grown.set(j, current.get(j));
        }
        grown.set(i, storedValue);
        this.array = grown;
    }
}
