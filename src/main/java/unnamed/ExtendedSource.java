/*
 * Declares an interface extending SourceBase that adds no members.
 */
package unnamed;

public interface ExtendedSource extends SourceBase {

}
