package unnamed;

/**
 * Marks an observer of lifecycle events.
 */
public interface EventSource {
}
