/*
 * Declares an interface extending SourceBase that adds no members of its own.
 */
package unnamed;

public interface ExtendedMarker extends SourceBase {
}
