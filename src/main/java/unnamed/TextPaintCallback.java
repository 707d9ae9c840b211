package unnamed;

import android.graphics.Typeface;

/**
 * Font callback of a TextState: once a font arrives (or fails), its host re-measures.
 */
public final class TextPaintCallback extends TypefaceCallback {
    public final TextState state;

    public TextPaintCallback(TextState state) {
        this.state = state;
    }

    @Override
    public void onFontApplied(Typeface typeface, boolean fontResolvedSynchronously) {
        // A font resolved during the request was already measured by the caller.
        if (fontResolvedSynchronously) {
            return;
        }
        notifyHost();
    }

    @Override
    public void onFontError(int reason) {
        notifyHost();
    }

    private void notifyHost() {
        TextHost host = (TextHost) state.viewRef.get();
        if (host != null) {
            host.onTextSizeChange();
        }
    }
}
