package unnamed;

import android.util.Log;

/**
 * Play state changes of the music player. Kind 2 (target MusicPlayerPanel) is the manager's
 * stateListener: it shows the play/pause icon and the title. Kind 1 (target MusicPlayerManager)
 * is the software decoder's error callback, called on the decode thread: it ends the playback on
 * the main thread as a stop does.
 */
public final class PlayStateListener {
    public final int kind;
    public final java.lang.Object target;

    public PlayStateListener(int kind, java.lang.Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onStateChanged(java.lang.Boolean playing) {
        switch (this.kind) {
            case 1: {
                final MusicPlayerManager manager = (MusicPlayerManager) this.target;
                manager.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.printLine(Log.ERROR, "MusicPlayerManager", "Software decoder failed, stopping", null);
                        if (manager.playing) {
                            manager.playing = false;
                            AmpManager.release(manager.context, "music");
                        }
                        manager.stopService();
                        PlayStateListener listener = manager.stateListener;
                        if (listener != null) {
                            listener.onStateChanged(java.lang.Boolean.FALSE);
                        }
                    }
                });
                return;
            }
            default:
                ((MusicPlayerPanel) this.target).updateTrackTitle();
                return;
        }
    }
}
