package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List helpers of the sequences.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** The values of the sequence, in order, in a new list. */
    public static List toList(IteratorSource sequence) {
        ArrayList list = new ArrayList();
        Iterator iterator = sequence.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
