package unnamed;

/**
 * Owner of events.
 */
public interface EventOwner {
}
