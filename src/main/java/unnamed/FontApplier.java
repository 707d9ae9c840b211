package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * A text appearance: style and size that a loaded font is applied with.
 */
public class FontApplier {
    public int textStyle;
    public float textSize;

    /**
     * Sets the typeface in the text style on the paint; a style the font lacks is faked (bold
     * stroke, italic skew).
     */
    public void apply(Context context, TextPaint paint, Typeface typeface) {
        Typeface styled = Typeface.create(typeface, textStyle);
        paint.setTypeface(styled);
        int fake = textStyle & ~styled.getStyle();
        paint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        paint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0.0f);
        paint.setTextSize(textSize);
    }
}
