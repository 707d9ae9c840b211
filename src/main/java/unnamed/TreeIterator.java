/*
 * Iterator that stays valid while entries are removed. next returns the cursor and advances it
 * with successorOf, stopping once last has been returned. supportRemove moves cursor and last off
 * a removed node so the walk goes on over the remaining range.
 */
package unnamed;

import java.util.Iterator;

/**
 * Walks LinkedEntry nodes from cursor up to last inclusive. Direction 0 follows previous, any other follows
 * next.
 */
public final class TreeIterator extends RemovalSafeIterator implements Iterator {
    public final int direction;

    /**
     * When cursor is null, iteration has finished; hasNext checks only cursor.
     */
    public LinkedEntry last;
    public LinkedEntry cursor;

    public TreeIterator(LinkedEntry startNode, LinkedEntry lastNode, int direction) {
        this.direction = direction;
        this.last = lastNode;
        this.cursor = startNode;
    }

    // Keeps the iterator valid when an entry is removed while iterating.
    @Override
    public void supportRemove(LinkedEntry removed) {
        java.lang.Object newCursor;
        // Removing a node that is both cursor and last leaves nothing to visit, so iteration ends.
        if (this.last == removed && removed == this.cursor) {
            this.cursor = null;
            this.last = null;
        }

        if (this.last == removed) {
            // last steps one node back toward the cursor, against successorOf's direction, so the
            // range shrinks only by the removed node.
            switch (this.direction) {
                case 0:
                    newCursor = removed.next;
                    break;
                default:
                    newCursor = removed.previous;
                    break;
            }
            this.last = (LinkedEntry)newCursor;
        }

        newCursor = this.cursor;
        if (newCursor == removed) {
            newCursor = this.cursor;
            // If the removed cursor was also last, nothing is left; otherwise the cursor moves to
            // the node after it, or to null when last is null.
            if (newCursor == this.last) {
                newCursor = null;
            } else {
                LinkedEntry cursor = this.last;
                newCursor = cursor != null ? this.successorOf((LinkedEntry)newCursor) : null;
            }

            this.cursor = (LinkedEntry)newCursor;
        }

    }

    @Override
    public boolean hasNext() {
        return this.cursor != null;
    }

    /**
     * Direction 0 follows previous; any other value follows next.
     */
    public LinkedEntry successorOf(LinkedEntry node) {
        switch (this.direction) {
            case 0:
                return node.previous;
            default:
                return node.next;
        }
    }

    @Override
    public java.lang.Object next() {
        LinkedEntry currentCursor=this.cursor;
        // With cursor A and last B, next returns A and moves the cursor to A's successor. When
        // cursor equals last, next returns it and sets the cursor to null, so hasNext becomes
        // false.
        LinkedEntry cursor = currentCursor != last && last != null ? successorOf(currentCursor) : null;
        this.cursor = cursor;
        return currentCursor;
    }
}
