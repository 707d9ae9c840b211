/*
 * Holds the paint, text size, text appearance and enabled flag for one text host.
 */
package unnamed;

import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextState {
    public FontApplier textAppearance;
    public float textSize;
    public final TextPaint paint = new TextPaint(1);
    public final TextPaintCallback callback = new TextPaintCallback(this);
    public boolean enabled = true;
    /**
     * The host is referenced weakly, so this state does not keep the host alive.
     */
    public WeakReference viewRef = new WeakReference(null);

    public TextState(TextHost textHost) {
        this.viewRef = new WeakReference(textHost);
    }
}
