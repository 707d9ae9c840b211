/*
 * Whitespace helpers for any CharSequence, testing each character with Character.isWhitespace.
 */
package unnamed;

public final class TextChecks {

    /**
     * True when the text holds only whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        // Empty text reaches here too, so it counts as blank.
        return true;
    }

    /**
     * The text without leading and trailing whitespace.
     */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        // For example, "  ab " gives start 2 and end 4, so "ab"; all-whitespace text gives an
        // empty subsequence.
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }
}
