package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The fragments a manager knows: active ones by id, and the added ones in order.
 */
public final class FragmentStore {
    public final HashMap active = new HashMap();
    public final ArrayList added = new ArrayList();
}
