package unnamed;

/**
 * A continuation: where a suspended computation goes on with its result.
 */
public interface ContinuationLike {
}
