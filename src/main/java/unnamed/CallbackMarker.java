/*
 * Declares no members of its own and only extends SourceBase.
 */
package unnamed;

public interface CallbackMarker extends SourceBase {

}
