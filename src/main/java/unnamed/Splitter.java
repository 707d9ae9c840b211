package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Splitter {

    /**
     * Splits text around any of the (non-empty) delimiters, trying them in order at each position. Bit 4 of
     * the mask leaves the limit unset (0, no limit); otherwise at most limit parts come back, the
     * last holding the rest of the text.
     */
    public static List split(String text, String[] delimiters, int limit, int mask) {
        if ((mask & 4) != 0) {
            limit = 0;
        }
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
        List<String> parts = new ArrayList<>();
        int start = 0;
        int index = 0;
        while (index < text.length() && (limit == 0 || parts.size() < limit - 1)) {
            String found = null;
            for (String delimiter : delimiters) {
                if (text.startsWith(delimiter, index)) {
                    found = delimiter;
                    break;
                }
            }
            if (found == null) {
                index++;
                continue;
            }
            parts.add(text.substring(start, index));
            start = index + found.length();
            index = start;
        }
        parts.add(text.substring(start));
        return parts;
    }

    /**
     * The text without the prefix when it starts with it, else the text itself.
     */
    public static String removePrefix(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }
}
