package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class CoreUtils {

    /**
     * Null-safe equality.
     */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * An immutable list of the one element.
     */
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
