package unnamed;

/**
 * Marks the constructors that take a mask of defaulted arguments; never instantiated.
 */
public final class DefaultArgsMarker {
    private DefaultArgsMarker() {
    }
}
