package unnamed;

import java.util.Arrays;

/**
 * Helpers of the sparse arrays: the marker of a removed value, and binary search over the first
 * size sorted keys, giving the index of value or ~insertionPoint when absent.
 */
public final class SparseSearch {
    public static final Object DELETED = new Object();

    private SparseSearch() {
    }

    public static int searchInts(int size, int value, int[] array) {
        return Arrays.binarySearch(array, 0, size, value);
    }

    public static int searchLongs(long[] array, int size, long value) {
        return Arrays.binarySearch(array, 0, size, value);
    }
}
