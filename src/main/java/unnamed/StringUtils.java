package unnamed;

import java.util.Collection;

public final class StringUtils {

    /**
     * Joins the items' strings with the separator. Bit 2 of the mask drops the "[" prefix and bit
     * 4 the "]" postfix; the transform is always absent here.
     */
    public static String joinToString(Collection<?> items, String separator, Object transform, int mask) {
        StringBuilder builder = new StringBuilder((mask & 2) != 0 ? "" : "[");
        for (Object item : items) {
            if (builder.length() > ((mask & 2) != 0 ? 0 : 1)) {
                builder.append(separator);
            }
            builder.append(item);
        }
        return builder.append((mask & 4) != 0 ? "" : "]").toString();
    }

    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }
}
