package unnamed;

import android.view.View;

/**
 * A playlist row: plays the track at its 0-based index. The panel follows through the manager's
 * listeners.
 */
public final class PlaylistItemClickListener implements View.OnClickListener {
    public final MusicPlayerPanel panel;
    public final int index;
    public final int kind;

    public PlaylistItemClickListener(MusicPlayerPanel panel, int index, int kind) {
        this.panel = panel;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.panel.manager.playTrack(this.index);
    }
}
