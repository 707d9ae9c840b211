package unnamed;

/**
 * The value a callback returns when it has nothing to return (Kotlin's Unit in DispatchFunction).
 */
public final class BufferConfig implements ScrollFeedbackSink {
    public static final BufferConfig INSTANCE = new BufferConfig();

    public int kind;

    private BufferConfig() {
    }

    /**
     * The scroll feedback of releases before API 35, which have no feedback provider: the events
     * are dropped.
     */
    public BufferConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
    }

    @Override
    public void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
    }
}
