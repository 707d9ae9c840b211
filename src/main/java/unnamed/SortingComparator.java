/*
 * Orders either File objects or SortEntry objects, depending on a mode fixed at construction.
 * Callers must pass the type that the mode expects, or the casts throw ClassCastException.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

public final class SortingComparator implements Comparator {
    public final int mode;

    public SortingComparator(int i) {
        this.mode = i;
    }

    // Modes 0-2 compare file names case-insensitively; any other mode compares entry order.
    @Override 
    public final int compare(Object a, Object b) {
        File entry1;
        File entry2;
        String string1;
        String string2;
        switch (this.mode) {
            case 0:
                entry1 = (File) a;
                entry2 = (File) b;
                string1 = entry1.getName();
                // The getClass calls throw NullPointerException early if a name or its lowercased
                // form is null.
                string1.getClass();
                // Locale.ROOT makes lowercasing the same on every device locale, so "I" becomes
                // "i" even under Turkish rules.
                Locale locale = Locale.ROOT;
                string2 = string1.toLowerCase(locale);
                string2.getClass();
                string1 = entry2.getName();
                string1.getClass();
                String string3 = string1.toLowerCase(locale);
                string3.getClass();
                // "Beta.txt" against "alpha.txt" compares "beta.txt" with "alpha.txt" and gives a
                // positive result, so alpha sorts first. "A" and "a" tie at 0.
                return string2.compareTo(string3);
            case 1:
                entry1 = (File) a;
                entry2 = (File) b;
                string1 = entry1.getName();
                string1.getClass();
                locale = Locale.ROOT;
                string2 = string1.toLowerCase(locale);
                string2.getClass();
                string1 = entry2.getName();
                string1.getClass();
                string3 = string1.toLowerCase(locale);
                string3.getClass();
                return string2.compareTo(string3);
            case 2:
                entry1 = (File) a;
                entry2 = (File) b;
                string1 = entry1.getName();
                string1.getClass();
                locale = Locale.ROOT;
                string2 = string1.toLowerCase(locale);
                string2.getClass();
                string1 = entry2.getName();
                string1.getClass();
                string3 = string1.toLowerCase(locale);
                string3.getClass();
                return string2.compareTo(string3);
            default:
                SortEntry entry3 = (SortEntry) a;
                SortEntry entry4 = (SortEntry) b;
                // Entries with order 3 and 7 give -4, so the entry with order 3 comes first. Equal
                // orders return 0.
                return entry3.order - entry4.order;
        }
    }
}
