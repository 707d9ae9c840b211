/*
 * Runnable that clears TtsPanel playback state and re-renders its items, to a degree chosen by
 * mode.
 */
package unnamed;

public final class PlaybackResetRunnable implements java.lang.Runnable {
    public final int mode;
    public final TtsPanel panel;

    public PlaybackResetRunnable(TtsPanel panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final void run() {
        // Mode 0 re-renders only if an item was marked playing, mode 1 always clears and
        // re-renders, and any other mode also clears the playing flag and audioTrack.
        switch (mode) {
            case 0:
                if (panel.playingIndex >= 0) {
                    panel.playingIndex = -1;
                    panel.renderItems();
                }
                break;
            case 1:
                panel.playingIndex = -1;
                panel.renderItems();
                break;
            default:
                panel.playing = false;
                panel.audioTrack = null;
                panel.playingIndex = -1;
                panel.renderItems();
                break;
        }
    }
}
