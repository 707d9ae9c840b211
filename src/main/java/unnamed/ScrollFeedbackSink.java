package unnamed;

/**
 * Receives scroll feedback events: a scroll hitting its limit, and scroll progress.
 */
public interface ScrollFeedbackSink {
    void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart);

    void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);
}
