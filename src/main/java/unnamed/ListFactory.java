package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class ListFactory {
    /**
     * Returns the given values as a list, or the shared empty list when there are none.
     */
    public static List asListOrEmpty(java.lang.Object... values) {
        // A non-empty result is backed by the values array; no values returns the shared EMPTY.
        return values.length > 0 ? Arrays.asList(values) : EmptyLists.EMPTY;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

}
