/*
 * Delegates to String.startsWith; a null text throws NullPointerException.
 */
package unnamed;

public final class StringUtils {

    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }
}
