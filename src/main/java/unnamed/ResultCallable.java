/*
 * Runs a font fetch as a Callable. The kind decides how the payload becomes the request list that
 * is passed to FontFetcher.fetch with the key, context and size.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final int kind;
    public final String key;
    public final Context context;
    public final Object payload;
    public final int size;

    public ResultCallable(String key, Context context, Object payload, int size, int kind) {
        this.kind = kind;
        this.key = key;
        this.context = context;
        this.payload = payload;
        this.size = size;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                // Kind 0 expects a single FontQuery and wraps it in a one-element unmodifiable
                // list. A null payload fails at requireNonNull.
                Object[] fontFiles = {(FontQuery) payload};
                List mutableFontFamilies = new ArrayList(1);
                Object first = fontFiles[0];
                Objects.requireNonNull(first);
                mutableFontFamilies.add(first);
                List fontFiles2 = Collections.unmodifiableList(mutableFontFamilies);
                int maxTries = this.size;
                return FontFetcher.fetch(this.key, this.context, fontFiles2, maxTries);
            default:
                // Other kinds take the payload as a ready ArrayList. Unlike kind 0, any failure
                // here, including a wrong payload type, returns FontResult(-3) instead of
                // throwing.
                try {
                    return FontFetcher.fetch(this.key, this.context, (ArrayList) payload, this.size);
                } catch (Throwable e) {
                    return new FontResult(-3);
                }
        }
    }
}
