/*
 * Declares a final LockFreeQueue subclass that adds no members.
 */
package unnamed;

public final class DefaultLinkedBuffer extends LockFreeQueue {
}
