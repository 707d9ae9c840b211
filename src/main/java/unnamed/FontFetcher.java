package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.LruCache;

import java.util.List;

public abstract class FontFetcher {
    public static final LruCache<String, Typeface> cache = new LruCache<>(16);

    /**
     * Makes the typeface of the first font query, cached under key. A query with a nonzero
     * result code fails the request (-3 for negative codes); no typeface also gives -3.
     */
    public static FontResult fetch(String key, Context context, List fonts, int style) {
        Typeface cached = cache.get(key);
        if (cached != null) {
            return new FontResult(cached);
        }
        if (fonts.isEmpty()) {
            return new FontResult(-3);
        }
        for (Object item : fonts) {
            int resultCode = ((FontQuery) item).resultCode;
            if (resultCode != 0) {
                return new FontResult(resultCode < 0 ? -3 : resultCode);
            }
        }
        FontQuery font = (FontQuery) fonts.get(0);
        Typeface typeface = Typeface.create(Typeface.create(font.family, style), font.weight, font.italic);
        if (typeface == null) {
            return new FontResult(-3);
        }
        cache.put(key, typeface);
        return new FontResult(typeface);
    }
}
