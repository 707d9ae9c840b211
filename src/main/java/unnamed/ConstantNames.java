/*
 * Turns an integer code into readable names through a shared map read from lookup, which is set up
 * once in the static block.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class ConstantNames {

    public static final LazySupplier lookup;

    static {
        LookupSupplier supplier = new LookupSupplier(1);
        lookup = new LazySupplier(supplier);
    }

    /**
     * Returns the names known for a code joined with " | ", or "UNKNOWN(code)".
     */
    public static java.lang.String describe(int n) {
        // The map holds a list of names per code; a code with no list or an empty one, say 5,
        // falls through to "UNKNOWN(5)".
        Collection names = (List) ((Map) lookup.get()).get(n);
        if (names != null && !names.isEmpty()) {
            return CollectionOps.joinToString(names, " | ", null, 62);
        }
        return "UNKNOWN(" + n + ")";
    }
}
