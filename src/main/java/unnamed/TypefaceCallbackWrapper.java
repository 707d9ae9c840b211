/*
 * Wraps another typeface callback so that a loaded typeface is first applied to the stored
 * TextPaint through the FontApplier and only then passed on. Font errors go straight to the
 * delegate.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TypefaceCallbackWrapper extends TypefaceCallback {
    public final TypefaceCallback delegate;

    public final Context context;

    public final FontApplier callbackOwner;

    public final TextPaint paint;

    public TypefaceCallbackWrapper(FontApplier callbackOwner, Context context, TextPaint paint, TypefaceCallback typefaceCallback) {
        this.callbackOwner = callbackOwner;
        this.context = context;
        this.paint = paint;
        this.delegate = typefaceCallback;
    }

    @Override
    public final void onFontError(int i) {
        this.delegate.onFontError(i);
    }

    @Override
    public final void onFontApplied(Typeface typeface, boolean z) {
        Context context = this.context;
        TextPaint textPaint = this.paint;
        // Because the typeface is applied before the delegate is notified, the delegate sees a
        // paint that is already updated.
        this.callbackOwner.apply(context, textPaint, typeface);
        this.delegate.onFontApplied(typeface, z);
    }
}
