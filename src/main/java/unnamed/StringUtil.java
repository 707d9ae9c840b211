/*
 * String concatenation helpers; a null argument appears as "null" in the result, since Java's
 * string concatenation writes it that way.
 */
package unnamed;

public final class StringUtil {

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Builds firstLabel + first + secondLabel + second, e.g. "written=3, expected=4".
     */
    public static String concatValues(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }
}
