package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class MapBuilder {

    /**
     * A map of the pairs' first to second in the pairs' order; a later pair with the same key wins.
     */
    public static Map mapOf(Pair[] pairs) {
        Map map = new LinkedHashMap<>(pairs.length * 2);
        for (Pair pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
