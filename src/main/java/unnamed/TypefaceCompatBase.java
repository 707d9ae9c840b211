/*
 * An abstract base for creating typefaces from font family resources, font infos and family XML;
 * the fallback variant refuses every call. It also provides static helpers: parsing a long system
 * property with a default and an allowed range, an int variant with narrower bounds, a search of a
 * view's children by id, and setting a TextView's line height through extra line spacing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TypefaceCompatBase {
    public static Method sGetTypefaceMethod;
    public static boolean sInitialized;

    {
        new ConcurrentHashMap();
    }

    /**
     * Returns the default j when the property is absent or unreadable. Otherwise it parses a
     * signed decimal long and requires it to lie in [j2, j3], throwing IllegalStateException for a
     * value that is unparseable or out of range.
     */
    public static final long getSystemPropertyLong(String str, long j, long j2, long j3) {
        String str2;
        Long valueOf = null;
        try {
            str2 = System.getProperty(str);
        } catch (SecurityException unused) {
            str2 = null;
        }
        if (str2 == null) {
            return j;
        }
        int length = str2.length();
        parse:
        if (length != 0) {
            int index = 0;
            char firstChar = str2.charAt(0);
            // Lower bound for the accumulator: -Long.MAX_VALUE for positive input, or
            // Long.MIN_VALUE once a minus sign allows one more.
            long limit = -9223372036854775807L;
            boolean negative;
            // A lone sign, or any other leading character below '0', makes the value unparseable.
            if (firstChar < '0') {
                if (length == 1) {
                    break parse;
                }
                if (firstChar == '+') {
                    negative = false;
                } else if (firstChar == '-') {
                    negative = true;
                    limit = Long.MIN_VALUE;
                } else {
                    break parse;
                }
                index = 1;
            } else {
                negative = false;
            }
            // The digits are accumulated as a non-positive number so that Long.MIN_VALUE can be parsed.
            long j4 = 0;
            // j5 starts as a sentinel. The first time the accumulator drops below it, j5 is
            // replaced by limit / 10, which then serves as the overflow check before each
            // multiplication by 10.
            long j5 = -256204778801521550L;
            while (true) {
                if (index >= length) {
                    // Positive input flips the accumulator's sign back; negative input keeps it as
                    // is.
                    valueOf = negative ? j4 : -j4;
                    break;
                }
                int digit = Character.digit((int) str2.charAt(index), 10);
                if (digit < 0) {
                    // Any character that is not a digit rejects the whole value.
                    break;
                }
                if (j4 < j5) {
                    if (j5 != -256204778801521550L) {
                        break;
                    }
                    j5 = limit / 10;
                    if (j4 < j5) {
                        break;
                    }
                }
                j4 *= 10;
                // Checks that subtracting the digit stays within the limit. For
                // "-9223372036854775808" the last step has j4 = -9223372036854775800, which equals
                // limit + 8, so the digit is accepted.
                if (j4 < limit + digit) {
                    break;
                }
                j4 -= digit;
                index++;
            }
        }
        // valueOf is still null after an empty string, a bad character or an overflow.
        if (valueOf == null) {
            throw new IllegalStateException(("System property '" + str + "' has unrecognized value '" + str2 + "'").toString());
        }
        long longValue = valueOf.longValue();
        if (j2 <= longValue && longValue <= j3) {
            return longValue;
        }
        throw new IllegalStateException(("System property '" + str + "' should be in range " + j2 + ".." + j3 + ", but is '" + longValue + "'").toString());
    }

    public abstract Typeface createFromFontFamilyFilesResourceEntry(Context context, FontFamilyFilesEntry entry, Resources resources, int i);

    public abstract Typeface createFromFontInfo(Context context, FontQuery[] fontInfos, int i);

    public Typeface createFromFontInfoWithFallback(Context context, List list, int i) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public abstract Typeface createFromResourcesFamilyXml(Context context, Resources resources, int i, String str);

    public static int getSystemPropertyInt(String str, int i, int i2) {
        // The lower bound is always 1. The upper bound is Integer.MAX_VALUE when the flag value 8
        // is set in i2, and 2097150 otherwise. The default i is returned unchecked when the
        // property is absent.
        return (int) getSystemPropertyLong(str, i, 1, (i2 & 8) != 0 ? Integer.MAX_VALUE : 2097150);
    }

    /**
     * Searches each child subtree in order with findViewById, so the view's own id is never
     * matched. A view that is not a ViewGroup returns null.
     */
    public static View findDescendantView(View view, int i) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View findViewById = viewGroup.getChildAt(i2).findViewById(i);
            if (findViewById != null) {
                return findViewById;
            }
        }
        return null;
    }

    /**
     * Adds the difference between the wanted height and the font's line spacing as extra spacing;
     * a wanted height of 24 over font metrics of 19 adds 5. A negative height throws.
     */
    public static void setFontLineHeight(TextView textView, int i) {
        if (i >= 0) {
            int fontMetricsInt = textView.getPaint().getFontMetricsInt(null);
            if (i != fontMetricsInt) {
                textView.setLineSpacing(i - fontMetricsInt, 1.0f);
                return;
            }
            return;
        }
        throw new IllegalArgumentException();
    }
}
