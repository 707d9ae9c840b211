package unnamed;

/**
 * Base of the navigation states.
 */
public abstract class AbstractBaseNode {
}
