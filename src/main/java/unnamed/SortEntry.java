package unnamed;

/**
 * An entry ordered by its order value (SortingComparator's modes past 2).
 */
public final class SortEntry {
    public int order;
}
