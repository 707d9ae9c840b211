package unnamed;

import java.util.Collection;

public final class CollectionUtils {

    /**
     * The collection's size, used as the initial capacity of a list mapped from it.
     */
    public static int sizeOrDefault(Collection<?> items) {
        return items.size();
    }
}
