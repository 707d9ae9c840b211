/*
 * ListDescriptor holding an item list, start and end ints, and a label. All references are final,
 * but the list itself stays mutable.
 */
package unnamed;

import java.util.ArrayList;

public final class LabeledRangeList implements ListDescriptor {
    public final ArrayList items;
    public final int start;
    public final int end;
    public final String label;

    public LabeledRangeList(ArrayList arrayList, int start, int end, String string) {
        this.items = arrayList;
        this.start = start;
        this.end = end;
        this.label = string;
    }
}
