package unnamed;

import java.util.Collection;

/**
 * Collection size hint (kotlin.collections): the size of a Collection, else 10.
 */
public final class world {
    public static int Long(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
