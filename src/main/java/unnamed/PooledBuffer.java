package unnamed;

/**
 * Retained state of a manager; clear() marks it cleared once its owner is gone for good.
 */
public final class PooledBuffer extends BufferBaseClass {
    public final boolean stateAutomaticallySaved;
    public boolean cleared;

    public PooledBuffer(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }

    @Override
    public void clear() {
        this.cleared = true;
    }
}
