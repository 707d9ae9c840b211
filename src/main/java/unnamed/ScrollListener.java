package unnamed;

/**
 * Receives scroll progress and the hitting of a scroll limit.
 */
public interface ScrollListener {
    void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);

    void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart);
}
