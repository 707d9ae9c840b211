package unnamed;

/**
 * Base of NestedScrollCallback: a listener of a nested scroll view.
 */
public interface NestedScrollListener {
}
