package unnamed;

/**
 * Base type; declares no members.
 */
public abstract class AbstractBase {
}
