package unnamed;

import java.util.Collection;

public final class CollectionUtils {

    /**
     * The collection's size, used as the initial capacity of a list mapped from it.
     */
    public static int sizeOrDefault(Collection<?> items) {
        return items.size();
    }

    /**
     * The size of a collection, or 10 for another iterable.
     */
    public static int sizeOrDefault(Iterable<?> items) {
        return items instanceof Collection ? ((Collection<?>) items).size() : 10;
    }
}
