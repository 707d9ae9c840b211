/*
 * MediaPlayer completion listener that calls the manager's onTrackCompleted and ignores which
 * player finished.
 */
package unnamed;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicPlayerManager manager;

    public PlaybackCompletionListener(MusicPlayerManager musicPlayerManager) {
        this.manager = musicPlayerManager;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.manager.onTrackCompleted();
    }
}
