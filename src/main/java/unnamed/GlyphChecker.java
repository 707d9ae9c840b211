package unnamed;

import android.graphics.Paint;

/**
 * The glyph check: whether the system font draws a sequence, through Paint.hasGlyph.
 */
public final class GlyphChecker {
    public final Paint paint = new Paint();

    public static GlyphChecker createDefault() {
        return new GlyphChecker();
    }

    public boolean hasGlyph(CharSequence text, int start, int end) {
        return paint.hasGlyph(text.subSequence(start, end).toString());
    }
}
