package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * One fixed-size ring segment of LockFreeQueue. Head and tail indices, the frozen bit and the
 * closed bit are packed in one long state. A full segment is frozen and copied into next(), twice
 * as large.
 */
public final class Node {
    /** Returned by removeFirstOrNull() when the node is frozen and the read must move to next(). */
    public static final Object REMOVE_FROZEN = new Object();

    public static final AtomicLongFieldUpdater<Node> _state = AtomicLongFieldUpdater.newUpdater(Node.class, "state");
    private static final AtomicReferenceFieldUpdater<Node, Node> NEXT =
            AtomicReferenceFieldUpdater.newUpdater(Node.class, Node.class, "nextNode");

    private static final int MAX_CAPACITY_MASK = (1 << 30) - 1;
    private static final long HEAD_MASK = MAX_CAPACITY_MASK;
    private static final int TAIL_SHIFT = 30;
    private static final long TAIL_MASK = HEAD_MASK << TAIL_SHIFT;
    private static final long FROZEN_MASK = 1L << 60;
    private static final long CLOSED_MASK = 1L << 61;
    private static final int MIN_ADD_SPIN_CAPACITY = 1024;

    private final int capacity;
    private final boolean singleConsumer;
    private final int mask;
    private final AtomicReferenceArray<Object> array;
    private volatile long state;
    private volatile Node nextNode;

    /** Marks a slot copied before its writer stored the element. */
    private static final class Placeholder {
        final int index;

        Placeholder(int index) {
            this.index = index;
        }
    }

    public Node(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.mask = capacity - 1;
        this.array = new AtomicReferenceArray<>(capacity);
    }

    private static int head(long state) {
        return (int) (state & HEAD_MASK);
    }

    private static int tail(long state) {
        return (int) ((state & TAIL_MASK) >> TAIL_SHIFT);
    }

    /** 0 when added, 1 when this node is frozen (move to next()), 2 when the queue is closed. */
    public int tryAddTask(Runnable element) {
        while (true) {
            long state = this.state;
            if ((state & (FROZEN_MASK | CLOSED_MASK)) != 0) {
                return (state & CLOSED_MASK) != 0 ? 2 : 1;
            }
            int head = head(state);
            int tail = tail(state);
            if (((tail + 2) & mask) == (head & mask)) {
                return 1;
            }
            if (!singleConsumer && array.get(tail & mask) != null) {
                if (capacity < MIN_ADD_SPIN_CAPACITY || ((tail - head) & MAX_CAPACITY_MASK) > capacity >> 1) {
                    return 1;
                }
                continue;
            }
            int newTail = (tail + 1) & MAX_CAPACITY_MASK;
            if (_state.compareAndSet(this, state, (state & ~TAIL_MASK) | ((long) newTail << TAIL_SHIFT))) {
                array.set(tail & mask, element);
                // A copy made before the element was stored holds a placeholder: fill it in.
                Node cur = this;
                while ((cur.state & FROZEN_MASK) != 0) {
                    cur = cur.next().fillPlaceholder(tail, element);
                    if (cur == null) {
                        break;
                    }
                }
                return 0;
            }
        }
    }

    /** Removes and returns the first element, null when empty, or REMOVE_FROZEN when frozen. */
    public Object removeFirstOrNull() {
        while (true) {
            long state = this.state;
            if ((state & FROZEN_MASK) != 0) {
                return REMOVE_FROZEN;
            }
            int head = head(state);
            int tail = tail(state);
            if ((tail & mask) == (head & mask)) {
                return null;
            }
            Object element = array.get(head & mask);
            if (element == null) {
                if (singleConsumer) {
                    return null;
                }
                continue;
            }
            if (element instanceof Placeholder) {
                return null;
            }
            int newHead = (head + 1) & MAX_CAPACITY_MASK;
            if (_state.compareAndSet(this, state, (state & ~HEAD_MASK) | newHead)) {
                array.set(head & mask, null);
                return element;
            }
        }
    }

    /** True when closed now or before; false when frozen, so the close must go to next(). */
    public boolean tryClose() {
        while (true) {
            long state = this.state;
            if ((state & CLOSED_MASK) != 0) {
                return true;
            }
            if ((state & FROZEN_MASK) != 0) {
                return false;
            }
            if (_state.compareAndSet(this, state, state | CLOSED_MASK)) {
                return true;
            }
        }
    }

    /** Freezes this node and returns its copy, allocated once. */
    public Node next() {
        long state;
        while (true) {
            state = this.state;
            if ((state & FROZEN_MASK) != 0 || _state.compareAndSet(this, state, state | FROZEN_MASK)) {
                state |= FROZEN_MASK;
                break;
            }
        }
        while (true) {
            Node next = this.nextNode;
            if (next != null) {
                return next;
            }
            NEXT.compareAndSet(this, null, copy(state));
        }
    }

    private Node copy(long state) {
        Node next = new Node(capacity * 2, singleConsumer);
        int head = head(state);
        int tail = tail(state);
        for (int index = head; (index & mask) != (tail & mask); index++) {
            Object value = array.get(index & mask);
            next.array.set(index & next.mask, value != null ? value : new Placeholder(index));
        }
        next.state = state & ~FROZEN_MASK;
        return next;
    }

    private Node fillPlaceholder(int index, Object element) {
        Object old = array.get(index & mask);
        if (old instanceof Placeholder && ((Placeholder) old).index == index) {
            array.set(index & mask, element);
            return this;
        }
        return null;
    }
}
