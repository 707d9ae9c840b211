package unnamed;

public final class ArrayUtils {

    /**
     * The element at index, or null outside the array.
     */
    public static Object getOrNull(String[] array, int index) {
        return index >= 0 && index < array.length ? array[index] : null;
    }

    /**
     * Copies [startIndex, endIndex) of source into destination at destinationOffset.
     */
    public static void arraycopy(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * A copy of [fromIndex, toIndex); a toIndex past the end throws rather than padding.
     */
    public static Object[] copyRange(Object[] array, int fromIndex, int toIndex) {
        if (toIndex > array.length) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + array.length + ").");
        }
        return java.util.Arrays.copyOfRange(array, fromIndex, toIndex);
    }
}
