/*
 * Produces a new Element from a given one.
 */
package unnamed;

public interface Transform {
    Element apply(Element element);
}
