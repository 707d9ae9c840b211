package unnamed;

import android.media.MediaPlayer;

/**
 * Posted when MediaPlayer starts: reports position and duration to the panel every 500 ms while
 * the MediaPlayer path is current. stopPlayback removes it; after a fallback to the software
 * decoder it finds no MediaPlayer and stops itself.
 */
public final class PlaybackProgressTask implements Runnable {
    public final int kind;
    public final MusicPlayerManager manager;

    public PlaybackProgressTask(int kind, MusicPlayerManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        MusicPlayerManager manager = this.manager;
        MediaPlayer mediaPlayer = manager.mediaPlayer;
        if (mediaPlayer == null || manager.useSoftDecoder) {
            return;
        }
        try {
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            ProgressTextUpdater listener = manager.progressListener;
            if (listener != null) {
                listener.apply(position, duration);
            }
        } catch (IllegalStateException e) {
            // A released or failed player has no position.
            return;
        }
        manager.handler.postDelayed(this, 500L);
    }
}
