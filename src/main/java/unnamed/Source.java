package unnamed;

/**
 * Creates BufferBaseClass instances of a given class.
 */
public interface Source {
    BufferBaseClass createInstance(Class modelClass);
}
