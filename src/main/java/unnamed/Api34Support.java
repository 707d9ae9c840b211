package unnamed;

import android.graphics.Paint;

/**
 * Glyph check of API 34: whether the system font draws a sequence, through Paint.hasGlyph.
 */
public final class Api34Support {
    public final Paint paint = new Paint();

    public static Api34Support createDefault() {
        return new Api34Support();
    }

    public boolean hasGlyph(CharSequence text, int start, int end) {
        return paint.hasGlyph(text.subSequence(start, end).toString());
    }
}
