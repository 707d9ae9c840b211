package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CollectionHelper {

    /**
     * A set of the elements in their first-seen order.
     */
    public static Set setOf(String[] elements) {
        return new LinkedHashSet<>(Arrays.asList(elements));
    }
}
