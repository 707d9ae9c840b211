/*
 * Empty abstract subclass of AbstractBase with no members of its own.
 */
package unnamed;

public abstract class BaseLayoutState extends AbstractBase {
}
