package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class CollectionOps extends CollectionOpsBase {
    /**
     * Returns the element at the given index in the list or {@code null} if the index is out of bounds of this list.
     */
    public static java.lang.Object getOrNull(List list, int index) {
        if (index >= 0 && index < list.size()) {
            return list.get(index);
        }
        return null;
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(java.lang.Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Joins the elements with the separator between a prefix and a postfix.
     * Bits of the mask select defaults: 1 uses ", " as separator, 2 drops the "[" prefix,
     * 4 drops the "]" postfix and 0x20 drops the transform.
     */
    public static java.lang.String joinToString(Collection collection, java.lang.String separator, Function1Like transform, int mask) {
        try {
            // Example: mask 0x27 with a null transform joins [1, 'a', "b"] as "1, a, b", with no
            // brackets.
            if ((mask & 1) != 0) {
                separator = ", ";
            }
            java.lang.String postfix = "";
            java.lang.String prefix = (mask & 2) != 0 ? "" : "[";
            if ((mask & 4) == 0) {
                postfix = "]";
            }
            if ((mask & 0x20) != 0) {
                transform = null;
            }
            StringBuilder builder = new StringBuilder();
            ((Appendable) builder).append((CharSequence) prefix);
            Iterator iterator = collection.iterator();
            int count = 0;
            while (iterator.hasNext()) {
                java.lang.Object element = iterator.next();
                boolean isCharSequence = true;
                // The separator goes before every element except the first. One element gets no
                // separator, and an empty collection gives just prefix plus postfix, e.g. "[]".
                if (++count > 1) {
                    ((Appendable) builder).append((CharSequence) separator);
                }
                if (transform != null) {
                    ((Appendable) builder).append((CharSequence) transform.invoke(element));
                    continue;
                }
                // A null element keeps isCharSequence true and is appended as a null CharSequence,
                // which StringBuilder writes as "null".
                if (element != null) {
                    isCharSequence = element instanceof CharSequence;
                }
                if (isCharSequence) {
                    ((Appendable) builder).append((CharSequence) element);
                    continue;
                }
                if (element instanceof Character) {
                    ((Appendable) builder).append(((Character) element).charValue());
                    continue;
                }
                ((Appendable) builder).append((CharSequence) element.toString());
            }
            ((Appendable) builder).append((CharSequence) postfix);
            return builder.toString();
        } catch (java.lang.Throwable th) {
            // Any throwable, including the IOException that Appendable declares, leaves unwrapped
            // and unchecked.
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns a list with all elements of the collection.
     */
    public static List toList(Collection collection) {
        int size = collection.size();
        // Empty input returns the shared EMPTY list, not a fresh copy.
        if (size == 0) {
            return EmptyLists.EMPTY;
        }
        if (size != 1) {
            return new ArrayList(collection);
        }
        // A List is read by index to avoid creating an iterator.
        java.lang.Object obj = collection instanceof List ? ((List) collection).get(0) : collection.iterator().next();
        return CollectionsKt.listOf(obj);
    }

    /**
     * Returns a list of all elements sorted according to the specified comparator.
     *
     * The sort is stable: equal elements keep their order relative to each other.
     */
    public static List sortedWith(ArrayList list, Comparator comparator) {
        // Zero or one element needs no sort, so the input is copied through toList instead.
        if (list.size() <= 1) {
            return toList(list);
        }
        java.lang.Object[] array = list.toArray(new java.lang.Object[0]);
        if (array.length > 1) {
            Arrays.sort(array, comparator);
        }
        // The result wraps the sorted array: it has a fixed size, set is allowed, and add or
        // remove throws.
        List asList = Arrays.asList(array);
        return asList;
    }
}
