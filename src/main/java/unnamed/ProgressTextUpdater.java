package unnamed;

/**
 * Mode 0 handles a track change; any other mode handles a position update.
 */
public final class ProgressTextUpdater implements Function2Like {
    public final int mode;
    public final MusicPlayerPanel holder;

    public ProgressTextUpdater(MusicPlayerPanel musicPlayerPanel, int i) {
        this.mode = i;
        this.holder = musicPlayerPanel;
    }

    @Override
    public final java.lang.Object apply(java.lang.Object first, java.lang.Object second) {
        switch (this.mode) {
            case 0:
                // Track changed: show its title and refresh the list
                Track track = (Track) first;
                java.lang.Integer num = (java.lang.Integer) second;
                // Throws NullPointerException on a null track before any view is touched.
                track.getClass();
                MusicPlayerPanel musicPlayerPanel = this.holder;
                musicPlayerPanel.trackTitleView.setText(track.name);
                musicPlayerPanel.refreshPlaylist();
                return ScopeMarker.KIND_8;
            default:
                // Position update: first is the position, second the duration
                int position = ((java.lang.Integer) first).intValue();
                int duration = ((java.lang.Integer) second).intValue();
                MusicPlayerPanel panel = this.holder;
                // Skipped while userSeeking is set or duration is zero, which avoids dividing by zero.
                if (!panel.userSeeking && duration > 0) {
                    // Scales to 0..1000 in long math to avoid overflow, e.g. 90000 of 180000 gives
                    // 500.
                    panel.progressBar.setProgress((int) ((((long) position) * 1000) / ((long) duration)));
                    panel.currentTimeView.setText(MusicPlayerPanel.formatTime(position));
                    panel.totalTimeView.setText(MusicPlayerPanel.formatTime(duration));
                }
                return ScopeMarker.KIND_8;
        }
    }
}
