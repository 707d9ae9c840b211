package unnamed;

/**
 * The emoji processor a loaded session hands out.
 */
public interface StateOwner {
}
