package unnamed;

/**
 * A host of a collapsible action view.
 */
public interface ActionHost {
}
