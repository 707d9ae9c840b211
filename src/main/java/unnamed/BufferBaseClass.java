package unnamed;

/**
 * State kept across configuration changes; clear() releases it when its owner is gone for good.
 */
public abstract class BufferBaseClass {
    public abstract void clear();
}
