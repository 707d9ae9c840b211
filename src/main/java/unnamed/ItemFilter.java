/*
 * Predicate deciding whether an ActionProviderHolder item matches.
 */
package unnamed;

public interface ItemFilter {
    boolean matches(ActionProviderHolder item);
}
