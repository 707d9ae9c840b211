package unnamed;

import java.util.Objects;

public final class ObjectUtils {

    /**
     * Null-safe equality.
     */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
