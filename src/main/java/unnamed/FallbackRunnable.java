package unnamed;

/**
 * Posted by PlayerErrorListener: plays the track again on the software decoder.
 */
public final class FallbackRunnable implements Runnable {
    public final MusicPlayerManager manager;
    public final Track track;
    public final int kind;

    public FallbackRunnable(MusicPlayerManager manager, Track track, int kind) {
        this.manager = manager;
        this.track = track;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.manager.playWithSoftwareDecoder(this.track);
    }
}
