package unnamed;

/**
 * Marker interface adding no members to SourceBase.
 */
public interface TaggedMarker extends SourceBase {
}
