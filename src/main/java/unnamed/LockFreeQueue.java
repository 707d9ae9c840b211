/*
 * Lock-free task queue built over a chain of Node segments, with CUR pointing at the current
 * segment. removeFirstOrNull, offer and close each act on the node CUR holds; when that node
 * refuses, they move CUR to node.next() and retry. Every method reads CUR afresh on each pass, so
 * concurrent callers cooperate in advancing it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue {

    public static final AtomicReferenceFieldUpdater CUR = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeQueue.class,
            Object.class,
            "_cur$volatile"
    );

    private volatile Object _cur$volatile;

    {
        this._cur$volatile = new Node(8, false);
    }

    /**
     * Removes and returns the first element; a frozen node is skipped and the read retried.
     */
    public final Object removeFirstOrNull() {
        AtomicReferenceFieldUpdater updater;

        while (true) {
            updater = CUR;
            Node node2 = (Node) updater.get(this);
            Object obj = node2.removeFirstOrNull();
            if (obj != Node.REMOVE_FROZEN) {
                return obj;
            }

            Node next = node2.next();

            // Stop as soon as this CAS wins or another thread has already moved CUR off node2;
            // either way the outer loop retries on whatever node CUR holds now.
            while (true) {
                if (updater.compareAndSet(this, node2, next)) {
                    break;
                }

                if (updater.get(this) != node2) {
                    break;
                }
            }
        }

    }

    public final boolean offer(Runnable runnable) {
        AtomicReferenceFieldUpdater updater;

        while (true) {
            updater = CUR;
            Node node2 = (Node) updater.get(this);
            int result = node2.tryAddTask(runnable);
            // Code 0 means added; 1 advances to the next node and retries; 2 rejects with false;
            // any other code retries the same read.
            if (result == 0) {
                return true;
            } else if (result == 1) {
                Node next = node2.next();

                while (true) {
                    if (updater.compareAndSet(this, node2, next)) {
                        break;
                    }

                    if (updater.get(this) != node2) {
                        break;
                    }
                }
            } else if (result == 2) {
                return false;
            }
        }

    }

    public final void close() {
        AtomicReferenceFieldUpdater updater;

        while (true) {
            updater = CUR;
            Node node2 = (Node) updater.get(this);
            // A false result makes the node advance the same way as a frozen removal.
            if (node2.tryClose()) {
                return;
            }

            Node next = node2.next();

            while (true) {
                if (updater.compareAndSet(this, node2, next)) {
                    break;
                }

                if (updater.get(this) != node2) {
                    break;
                }
            }
        }

    }

    public final int size() {
        Node node2 = (Node) CUR.get(this);
        // Only the current node's state is counted; with upper index 9 and lower 5 the size is 4,
        // and the final mask keeps wrapped indices positive, so 2 minus 0x3ffffffe gives 4.
        long state = Node._state.get(node2);
        // difference of the two 30-bit indices packed into the node's state
        return (int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state) & 0x3fffffff;
    }

}
