package unnamed;

import android.graphics.Typeface;

/**
 * Told when a requested font was loaded, or why it could not be.
 */
public abstract class TypefaceCallback {
    public abstract void onFontApplied(Typeface typeface, boolean fontResolvedSynchronously);

    public abstract void onFontError(int reason);
}
