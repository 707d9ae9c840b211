package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapBuilder {

    /**
     * A map of the pairs' first to second in the pairs' order; a later pair with the same key wins.
     */
    public static Map mapOf(Match[] pairs) {
        Map map = new LinkedHashMap<>(pairs.length * 2);
        for (Match pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
