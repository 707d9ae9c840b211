package unnamed;

import android.graphics.PorterDuffColorFilter;
import android.util.LruCache;

/**
 * Least-recently-used cache of colour filters keyed by an int.
 */
public class BaseHolder extends LruCache<Integer, PorterDuffColorFilter> {
    public BaseHolder(int maxSize) {
        super(maxSize);
    }
}
