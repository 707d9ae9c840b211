package unnamed;

public final class StringSearch {

    /**
     * The first index at or after startIndex where text holds string, or -1. Bit 4 of the mask
     * leaves ignoreCase unset (false).
     */
    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        if (!ignoreCase && text instanceof String) {
            return ((String) text).indexOf(string, startIndex);
        }
        for (int index = Math.max(startIndex, 0); index <= text.length() - string.length(); index++) {
            if (regionMatches(string, text, index, string.length(), ignoreCase)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * True when the first length chars of string equal those of other from otherOffset.
     */
    public static boolean regionMatches(String string, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        if (otherOffset < 0 || length < 0 || length > string.length() || otherOffset > other.length() - length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char a = string.charAt(i);
            char b = other.charAt(otherOffset + i);
            if (a != b && !(ignoreCase && (Character.toUpperCase(a) == Character.toUpperCase(b)
                    || Character.toLowerCase(a) == Character.toLowerCase(b)))) {
                return false;
            }
        }
        return true;
    }
}
