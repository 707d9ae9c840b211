package unnamed;

public final class BaseUtils {

    /**
     * Parses a decimal int, or returns null when the text is not one.
     */
    public static Integer parseIntOrNull(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
