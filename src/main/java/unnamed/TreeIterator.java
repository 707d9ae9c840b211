package unnamed;

import java.util.Iterator;

/**
 * Walks gi nodes from cursor up to last inclusive. Direction 0 follows try__2, any other follows
 * case__2.
 */
public final class TreeIterator extends ii implements Iterator {
    public final int direction;

    public gi last;
    public gi cursor;

    public TreeIterator(gi startNode, gi lastNode, int direction) {
        this.direction = direction;
        this.last = lastNode;
        this.cursor = startNode;
    }

    // Keeps the iterator valid when an entry is removed while iterating.
    @Override
    public void for__2(gi removed) {
        java.lang.Object newCursor;
        // Removing the only remaining node ends iteration.
        if (this.last == removed && removed == this.cursor) {
            this.cursor = null;
            this.last = null;
        }

        // A removed end node is replaced by its neighbour against the walk direction, so iteration
        // stops one node earlier.
        if ((gi)this.last == removed) {
            switch (this.direction) {
                case 0:
                    newCursor = removed.case__2;
                    break;
                default:
                    newCursor = removed.try__2;
                    break;
            }
            this.last = (gi)newCursor;
        }

        newCursor = this.cursor;
        // If the node due next is removed, skip to its successor. Stop if it was also the end.
        if (newCursor == removed) {
            newCursor = this.cursor;
            if (newCursor == this.last) {
                newCursor = null;
            } else {
                gi cursor = this.last;
                newCursor = cursor != null ? this.successorOf((gi)newCursor) : null;
            }

            this.cursor = (gi)newCursor;
        }

    }

    @Override
    public boolean hasNext() {
        return this.cursor != null;
    }

    /**
     * Direction 0 follows try__2; any other value follows case__2.
     */
    public gi successorOf(gi node) {
        switch (this.direction) {
            case 0:
                return node.try__2;
            default:
                return node.case__2;
        }
    }

    @Override
    public java.lang.Object next() {
        gi currentCursor=this.cursor;
        // Returning last, or having no last, leaves cursor null, which ends hasNext.
        gi cursor = currentCursor != last && last != null ? successorOf(currentCursor) : null;
        this.cursor = cursor;
        return currentCursor;
    }
}
