package unnamed;

/**
 * Carries a software decoder position (ms) and duration (ms) onto the main thread, to the panel's
 * progress listener.
 */
public final class ReceiverUpdateTask implements Runnable {
    public final MusicPlayerManager receiver;
    public final int first;
    public final int second;

    public ReceiverUpdateTask(MusicPlayerManager receiver, int first, int second) {
        this.receiver = receiver;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        ProgressTextUpdater listener = this.receiver.secondaryListener;
        if (listener != null) {
            listener.apply(this.first, this.second);
        }
    }
}
