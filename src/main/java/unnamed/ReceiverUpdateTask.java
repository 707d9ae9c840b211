package unnamed;

/**
 * Carries a software decoder position (ms) and duration (ms) onto the main thread, to the panel's
 * progress listener.
 */
public final class ReceiverUpdateTask implements Runnable {
    public final MusicPlayerManager receiver;
    public final int positionMs;
    public final int durationMs;

    public ReceiverUpdateTask(MusicPlayerManager receiver, int positionMs, int durationMs) {
        this.receiver = receiver;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
    }

    @Override
    public final void run() {
        ProgressTextUpdater listener = this.receiver.progressListener;
        if (listener != null) {
            listener.apply(this.positionMs, this.durationMs);
        }
    }
}
