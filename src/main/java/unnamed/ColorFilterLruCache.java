package unnamed;

import android.graphics.PorterDuffColorFilter;
import android.util.LruCache;

/**
 * Least-recently-used cache of colour filters keyed by an int.
 */
public class ColorFilterLruCache extends LruCache<Integer, PorterDuffColorFilter> {
    public ColorFilterLruCache(int maxSize) {
        super(maxSize);
    }
}
