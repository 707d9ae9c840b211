package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Consumers waiting for a font request in flight, by request key; guarded by lock.
 */
public final class PendingFontRequests {
    public static final Object lock = new Object();
    public static final HashMap<String, ArrayList> pending = new HashMap<>();
}
