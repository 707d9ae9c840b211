/*
 * Handles a MediaPlayer error for one track. It logs the what and extra codes, then posts a
 * FallbackRunnable for that track and manager to the manager's handler, so the fallback runs on
 * that handler's thread rather than inside the error callback.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final Track track;

    public final MusicPlayerManager manager;

    public PlayerErrorListener(MusicPlayerManager manager, Track track) {
        this.manager = manager;
        this.track = track;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        int len = extra;
        java.lang.String msg = new StringBuilder().append("MediaPlayer error: what=").append(what).append(" extra=").append(len).append(", falling back to software decoder").toString() ;
        AppLogger.printLine(Log.ERROR, "MusicPlayerManager", msg, null);
        Track track =this.track;
        FallbackRunnable runnable=new FallbackRunnable(manager, track, 8);
        manager.handler.post(runnable);
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call its
        // completion listener.
        return true;
    }
}
