/*
 * Pairs a history list with a current index, checked at construction so that the index points into
 * a non-empty list or is -1 for an empty one. Equality, hash and string form all use both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationEventHistory {
    public final List mergedHistory;
    public final int currentIndex;

    public NavigationEventHistory(List list, int i) {
        this.mergedHistory = list;
        this.currentIndex = i;
        // Accepted states are an empty list with -1, or a non-empty list with 0 to size minus 1.
        // An empty list with 0 fails, as does a list of 3 with index 3, whose message includes an
        // IntRange from 0 to 2.
        if (!list.isEmpty() || i != -1) {
            if (!list.isEmpty()) {
                int size = list.size();
                if (i >= 0 && i < size) {
                    return;
                }
            }
            throw new IllegalArgumentException("Invalid 'NavigationEventHistory' state:  'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). Received: currentIndex = '" + i + "', bounds = '" + new IntRange(0, list.size() - 1, 1) + "'.");
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NavigationEventHistory.class != obj.getClass()) {
            return false;
        }
        NavigationEventHistory navigationEventHistory = (NavigationEventHistory) obj;
        if (this.currentIndex != navigationEventHistory.currentIndex) {
            return false;
        }
        return Intrinsics.areEqual(this.mergedHistory, navigationEventHistory.mergedHistory);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The index times 31 is added to the list's hash, covering the same two fields that equals
        // compares.
        return this.mergedHistory.hashCode() + (this.currentIndex * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "NavigationEventHistory(currentIndex=" + this.currentIndex + ", mergedHistory=" + this.mergedHistory + ")";
    }

    public NavigationEventHistory() {
        this(EmptyLists.INSTANCE, -1);
    }
}
