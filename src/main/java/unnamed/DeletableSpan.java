package unnamed;

/**
 * A span that is deleted only as a whole.
 */
public interface DeletableSpan {
}
