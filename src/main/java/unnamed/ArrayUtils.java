package unnamed;

public final class ArrayUtils {

    /**
     * The element at index, or null outside the array.
     */
    public static Object getOrNull(String[] array, int index) {
        return index >= 0 && index < array.length ? array[index] : null;
    }
}
