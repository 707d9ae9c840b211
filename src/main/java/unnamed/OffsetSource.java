package unnamed;

/**
 * Supplies the offset ChainFactory applies.
 */
public interface OffsetSource {
    int getOffset();
}
