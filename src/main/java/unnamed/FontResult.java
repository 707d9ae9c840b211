/*
 * Carries either a loaded typeface with style 0, or only a style code with a null typeface.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontResult
{
    public final int style;
    public final Typeface typeface;
    
    public FontResult(final int style) {
        this.typeface = null;
        this.style = style;
    }
    
    public FontResult(final Typeface typeface) {
        this.typeface = typeface;
        this.style = 0;
    }
}
