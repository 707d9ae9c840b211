package unnamed;

/**
 * Base of the collection helpers; holds nothing itself.
 */
public abstract class CollectionOpsBase {
}
