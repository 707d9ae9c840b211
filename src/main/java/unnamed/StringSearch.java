package unnamed;

/**
 * Text search over any CharSequence (Kotlin's CharSequence.indexOf and regionMatches).
 */
public final class StringSearch {
    private StringSearch() {
    }

    /** Where s first occurs in text at or after start, or -1 (the last argument is Kotlin's default-argument mask). */
    public static int indexOf(CharSequence text, String s, int start, boolean ignoreCase, int mask) {
        if (!ignoreCase && text instanceof String) {
            return ((String) text).indexOf(s, start);
        }
        for (int i = Math.max(start, 0); i <= text.length() - s.length(); i++) {
            if (regionMatches(s, text, i, s.length(), ignoreCase)) {
                return i;
            }
        }
        return -1;
    }

    /** Whether the first length chars of s equal text's chars from offset. */
    public static boolean regionMatches(String s, CharSequence text, int offset, int length, boolean ignoreCase) {
        if (offset < 0 || length > s.length() || offset + length > text.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char a = s.charAt(i);
            char b = text.charAt(offset + i);
            if (a != b && !(ignoreCase && (Character.toUpperCase(a) == Character.toUpperCase(b)
                    || Character.toLowerCase(a) == Character.toLowerCase(b)))) {
                return false;
            }
        }
        return true;
    }
}
