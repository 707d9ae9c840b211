package unnamed;

/**
 * Told by TtsProgressListener (on the engine's thread) when an utterance ends: kind 0 when it is
 * done, 1 on an error. The panel's highlight is then cleared on the UI thread.
 */
public final class PlayerCallback {
    public final TtsPanel panel;
    public final int kind;

    public PlayerCallback(TtsPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    public final void onUtteranceFinished(String utteranceId) {
        panel.panelView.post(new PlaybackResetRunnable(panel, kind));
    }
}
