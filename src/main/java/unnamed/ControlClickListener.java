package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import java.util.List;

/**
 * The music panel's buttons: 0 the toggle button (asks for the storage permission first), 1
 * previous, 2 next, 3 play/pause, 4 the play mode.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final MusicPlayerPanel panel;
    public final int action;

    public ControlClickListener(MusicPlayerPanel panel, int action) {
        this.panel = panel;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        MusicPlayerPanel panel = this.panel;
        MusicPlayerManager state = panel.manager;
        List playlist = (List) state.playlist;
        switch (this.action) {
            case 0:
                // The activity asks for the storage permission first; with it, PermissionCallback 1
                // shows or hides the panel.
                panel.host.activity.toggleMusicPanel();
                return;
            case 1: {
                // Previous wraps from the first track (or from nothing played) to the last.
                if (playlist.isEmpty()) {
                    return;
                }
                int index = state.currentIndex - 1;
                state.playTrack(index < 0 ? playlist.size() - 1 : index);
                return;
            }
            case 2:
                state.playNext();
                return;
            case 3: {
                MediaPlayer mediaPlayer = state.mediaPlayer;
                SoftDecoder holder = state.softDecoder;
                if (state.playing) {
                    // Pause keeps the loaded track; the amplifier session and the notification go
                    // as on a stop.
                    if (state.useSoftDecoder && holder != null) {
                        holder.paused = true;
                    } else if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    state.playing = false;
                    AmpManager.release(state.context, "music");
                    state.stopService();
                } else if (!state.useSoftDecoder && mediaPlayer != null) {
                    mediaPlayer.start();
                    resumed(state);
                } else if (state.useSoftDecoder && holder != null && holder.thread != null && holder.thread.isAlive()) {
                    holder.paused = false;
                    resumed(state);
                } else {
                    // Nothing loaded: play the current track, or the first.
                    state.playTrack(state.currentIndex < 0 ? 0 : state.currentIndex);
                    return;
                }
                panel.updateTrackTitle();
                return;
            }
            default: {
                // Cycles stop after track -> list loop -> repeat one.
                int next = (state.getPlayMode().ordinal() + 1) % PlayMode.MODES.size();
                state.playbackSettings.prefs.edit().putInt("music_play_mode", next).apply();
                panel.updateRepeatIcon();
                return;
            }
        }
    }

    private static void resumed(MusicPlayerManager state) {
        state.playing = true;
        AmpManager.acquire(state.context, "music");
        List playlist = (List) state.playlist;
        int index = state.currentIndex;
        state.startMusicService(index >= 0 && index < playlist.size() ? ((Track) playlist.get(index)).name : "");
        if (!state.useSoftDecoder) {
            state.handler.removeCallbacks(state.progressTask);
            state.handler.post(state.progressTask);
        }
    }
}
