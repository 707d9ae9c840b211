package unnamed;

/**
 * A list source whose contents can change.
 */
public interface MutableListSource extends ListSource {
}
