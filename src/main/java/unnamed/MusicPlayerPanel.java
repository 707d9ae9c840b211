/*
 * Drives a music player panel whose controls and seek bar are wired to a shared MusicPlayerManager
 * in the constructor. show scans the stored music folder for supported audio files, stores them as
 * the manager's playlist, rebuilds the playlist rows and animates the panel in. The panel reads
 * the manager's playlist, currentIndex, playing flag and play mode to draw the title, the play or
 * pause icon, the repeat icon and the highlighted row. The visible flag makes repeated calls to
 * show or hide do nothing. setButtonActive mirrors that flag on the toggle button.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivex.hey.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.io.FilesKt;

public final class MusicPlayerPanel {
    public final View rootView;
    public final ImageView toggleButton;
    public final MainActivityCommand host;
    public final MainActivityCommand secondaryHost;
    public final Context context;
    public final MusicPlayerManager manager;
    public final TextView trackTitleView;
    public final SeekBar progressBar;
    public final TextView currentTimeView;
    public final TextView totalTimeView;
    public final ImageView playPauseButton;
    public final LinearLayout playlistContainer;
    public final ImageView playModeButton;
    /**
     * This is set before any animation starts, so a second show or hide call made during the
     * animation returns at once.
     */
    public boolean visible;
    public boolean userSeeking;

    public MusicPlayerPanel(View rootView, ImageView toggleButton, MainActivityCommand host, MainActivityCommand secondaryHost) {
        this.rootView = rootView;
        this.toggleButton = toggleButton;
        this.host = host;
        this.secondaryHost = secondaryHost;
        this.context = rootView.getContext();
        new AudioSettings(this.context);

        // The manager listener fields below are overwritten on whatever instance this call
        // returns.
        this.manager = ScopeMarker.KIND_4.getInstance(this.context);

        this.trackTitleView = (TextView) rootView.findViewById(R.id.musicNowPlayingText);

        this.progressBar = (SeekBar) rootView.findViewById(R.id.musicSeekBar);

        this.currentTimeView = (TextView) rootView.findViewById(R.id.musicCurrentTime);

        this.totalTimeView = (TextView) rootView.findViewById(R.id.musicTotalTime);

        ImageView prevButton = (ImageView) rootView.findViewById(R.id.musicPrevButton);

        this.playPauseButton = (ImageView) rootView.findViewById(R.id.musicPlayPauseButton);

        ImageView nextButton = (ImageView) rootView.findViewById(R.id.musicNextButton);

        this.playlistContainer = (LinearLayout) rootView.findViewById(R.id.musicPlaylistContainer);

        this.playModeButton = (ImageView) rootView.findViewById(R.id.musicPlayModeButton);

        // The second argument tells the buttons apart: 0 for the toggle, 1 for previous, 2 for
        // next, 3 for play or pause, and 4 for the play-mode button wired further down.
        toggleButton.setOnClickListener(new ControlClickListener(this, 0));
        prevButton.setOnClickListener(new ControlClickListener(this, 1));
        nextButton.setOnClickListener(new ControlClickListener(this, 2));
        this.playPauseButton.setOnClickListener(new ControlClickListener(this, 3));

        this.progressBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(4, this));

        // Assigning these fields on the manager routes its track-change, progress and play-state
        // events back into this panel.
        this.manager.trackChangeListener = new ProgressTextUpdater(this, 0);
        this.manager.progressListener = new ProgressTextUpdater(this, 1);
        this.manager.stateListener = new PlayStateListener(2, this);

        this.playModeButton.setOnClickListener(new ControlClickListener(this, 4));
        // Draws the repeat icon to match the manager's current play mode before any user input.
        this.updateRepeatIcon();
    }

    // Formats milliseconds as m:ss.
    public static String formatTime(int milliseconds) {
        // Integer division truncates. For example, 65999 ms becomes 65 s, which gives 1 minute and
        // "5", padded to "1:05". Minutes are not capped, so 3,600,000 ms shows as "60:00".
        int seconds = milliseconds / 1000;
        int minutes = seconds / 60;
        String secs = String.valueOf(seconds % 60);
        CharSequence padded;
        // Single-digit seconds get a leading zero so that the seconds field is always at least two
        // characters wide.
        if (2 <= secs.length()) {
            padded = secs.subSequence(0, secs.length());
        } else {
            StringBuilder builder = new StringBuilder(2);
            for (int missing = 2 - secs.length(); missing > 0; missing--) {
                builder.append('0');
            }
            builder.append((CharSequence) secs);
            padded = builder;
        }
        return minutes + ":" + padded.toString();
    }

    public final void show() {
        if (this.visible) {
            return;
        }
        this.visible = true;
        this.setButtonActive(true);
        // The host command runs before the folder scan and the opening animation.
        this.host.run();
        MusicPlayerManager state = this.manager;
        SharedPreferences prefs = state.playbackSettings.prefs;

        // AudioSettings.musicDirectory is the default. A "music_folder" preference overrides it,
        // and a null result keeps the default.
        String folder = AudioSettings.musicDirectory;
        String stored = prefs.getString("music_folder", folder);
        if (stored != null) {
            folder = stored;
        }

        File dir = new File(folder);

        AppLogger.printLine(Log.DEBUG, "MusicPlayerManager", "Scanning music folder: " + folder, null);

        boolean exists = dir.exists();
        List tracks = EmptyLists.EMPTY;
        // A folder that is missing or is not a directory leaves the playlist as the empty list and
        // logs a warning instead of the track count.
        if (exists && dir.isDirectory()) {
            File[] files = dir.listFiles();
            // listFiles can return null, for example on an I/O error. In that case tracks stays
            // empty, but it is still stored and "Found 0 tracks" is logged.
            if (files != null) {
                ArrayList audioFiles = new ArrayList<>();
                // Only regular files directly in the folder are kept, so subfolders are not
                // scanned. The extension is lower-cased first, so "Song.MP3" is checked as "mp3".
                for (File file : files) {
                    if (file.isFile()) {
                        Set extensions = MusicPlayerManager.SUPPORTED_EXTENSIONS;
                        String extension = FilesKt.getExtension(file).toLowerCase(Locale.ROOT);
                        if (extensions.contains(extension)) {
                            audioFiles.add(file);
                        }
                    }
                }

                // Sorted files become Track entries named without their extension and carrying the
                // absolute path. The list is presized from the sorted collection.
                Iterable sorted = CollectionOps.sortedWith(audioFiles, new SortingComparator(2));
                ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(sorted));
                tracks = list;
                for (File file : (Iterable<File>) sorted) {
                    String name = FilesKt.getNameWithoutExtension(file);
                    String path = file.getAbsolutePath();
                    list.add(new Track(name, path));
                }
            }

            // The manager's playlist is replaced, but currentIndex is left as it was.
            // updateTrackTitle therefore reads the track through getOrNull, which tolerates an
            // index past the new list.
            state.playlist = tracks;

            AppLogger.printLine(Log.DEBUG, "MusicPlayerManager", "Found " + tracks.size() + " tracks", null);
        } else {
            AppLogger.printLine(Log.WARN, "MusicPlayerManager", "Music folder not found: " + folder, null);
            state.playlist = tracks;
        }

        // An empty folder only shows a short toast, and the panel still opens.
        if (((List) state.playlist).isEmpty()) {
            Context context = this.context;
            Toast.makeText(context, context.getString(R.string.music_empty_folder), Toast.LENGTH_SHORT).show();
        }

        this.refreshPlaylist();
        this.updateTrackTitle();
        View root = this.rootView;
        root.setVisibility(View.VISIBLE);
        // The panel starts transparent at 80% scale and grows to full size over 250 ms. The 1.1
        // overshoot briefly carries it past full size before it settles.
        root.setAlpha(0.0F);
        root.setScaleX(0.8F);
        root.setScaleY(0.8F);
        this.updateTrackTitle();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(root, "alpha", new float[]{0.0F, 1.0F}),
                ObjectAnimator.ofFloat(root, "scaleX", new float[]{0.8F, 1.0F}),
                ObjectAnimator.ofFloat(root, "scaleY", new float[]{0.8F, 1.0F}));
        animatorSet.setDuration(250L);
        animatorSet.setInterpolator(new OvershootInterpolator(1.1F));
        animatorSet.start();
    }

    public final void updateTrackTitle() {
        MusicPlayerManager state = this.manager;

        // getOrNull yields null when currentIndex is outside the playlist, for example -1 or an
        // index at or beyond its size, and the no-track string is shown instead.
        Track track = (Track) CollectionOps.getOrNull((List) state.playlist, state.currentIndex);

        String title;
        if (track != null) {
            title = track.name;
        } else {
            title = this.context.getString(R.string.music_no_track);
        }

        this.trackTitleView.setText(title);
        // The button shows the pause icon while the manager is playing and the play icon
        // otherwise.
        this.playPauseButton.setImageResource(state.playing ? R.drawable.ic_pause : R.drawable.ic_play);
        // Rebuilding the rows here moves the highlight to the new currentIndex.
        this.refreshPlaylist();
    }

    public final void updateRepeatIcon() {
        Integer onSurface = R.color.on_surface;

        Pair iconAndTint;
        // The mapping depends on ordinal order: 0 is repeat off with a muted tint, 1 is repeat
        // all, and 2 is repeat one. Reordering the mode constants would change the icons, and any
        // other ordinal throws.
        switch (this.manager.getPlayMode().ordinal()) {
            case 0:
                iconAndTint = new Pair(R.drawable.ic_repeat_off, R.color.on_surface_muted);
                break;
            case 1:
                iconAndTint = new Pair(R.drawable.ic_repeat_all, onSurface);
                break;
            case 2:
                iconAndTint = new Pair(R.drawable.ic_repeat_one, onSurface);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The pair holds boxed resource ids, which are unboxed here.
        int iconRes = ((Number) iconAndTint.getFirst()).intValue();

        int tintRes = ((Number) iconAndTint.getSecond()).intValue();

        ImageView button = this.playModeButton;
        button.setImageResource(iconRes);

        button.setColorFilter(PermissionUtil.getColor(this.context, tintRes));
    }

    public final void hide() {
        if (!this.visible) {
            return;
        }
        this.visible = false;
        this.setButtonActive(false);
        AnimatorSet animatorSet = new AnimatorSet();
        View root = this.rootView;

        animatorSet.playTogether(ObjectAnimator.ofFloat(root, "alpha", new float[]{1.0F, 0.0F}),
                ObjectAnimator.ofFloat(root, "scaleX", new float[]{1.0F, 0.8F}),
                ObjectAnimator.ofFloat(root, "scaleY", new float[]{1.0F, 0.8F}));
        animatorSet.setDuration(200L);
        // Unlike show, this method never calls setVisibility on the root. The work after the 200
        // ms animation goes to the listener added here.
        animatorSet.addListener(new AnimatorCallbacks(3, this));
        animatorSet.start();
    }

    public final void setButtonActive(boolean active) {
        Context context = this.context;

        ImageView button = this.toggleButton;

        // The active style pairs the highlighted background with the on_primary tint, and the
        // inactive style restores the ripple background and the default icon tint.
        if (active) {
            button.setBackgroundResource(R.drawable.bg_func_button_active);
            button.setColorFilter(PermissionUtil.getColor(context, R.color.on_primary));
            return;
        }
        button.setBackgroundResource(R.drawable.bg_func_button_ripple);
        button.setColorFilter(PermissionUtil.getColor(context, R.color.ve_icon_tint));
    }

    public final void refreshPlaylist() {
        ViewGroup container = this.playlistContainer;
        // Every call removes all rows and builds one new row per track, so the cost grows with the
        // playlist length.
        container.removeAllViews();
        Context context = this.context;

        Resources resources = context.getResources();
        MusicPlayerManager state = this.manager;

        int index = 0;

        for (Iterator iterator = ((Iterable) state.playlist).iterator(); iterator.hasNext(); ++index) {
            Object item = iterator.next();

            // The index would only turn negative after wrapping past Integer.MAX_VALUE, and that
            // case throws.
            if (index < 0) {
                ListFactory.throwIndexOverflow();
                throw null;
            }

            Track track = (Track) item;
            // Only the row at the manager's currentIndex gets the playing background and
            // on_primary text colours.
            boolean current = index == state.currentIndex;
            int paddingH = resources.getDimensionPixelSize(R.dimen.music_item_padding_h);

            int paddingV = resources.getDimensionPixelSize(R.dimen.music_item_padding_v);

            LinearLayout row = new LinearLayout(context);

            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);

            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans the container width
            // and wraps its height.
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);

            rowParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.music_item_margin_bottom);

            row.setLayoutParams(rowParams);
            row.setBackground(PermissionUtil.getDrawable(context,
                    current ? R.drawable.bg_music_item_playing : R.drawable.bg_music_item));

            row.setPadding(paddingH, paddingV, paddingH, paddingV);
            row.setClickable(true);
            row.setFocusable(true);

            TextView indexView = new TextView(context);

            indexView.setLayoutParams(new LinearLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.music_item_index_width), -2));

            // The number shown starts at 1, while the click listener receives the 0-based index.
            indexView.setText(String.valueOf(index + 1));
            // COMPLEX_UNIT_PX is used because getDimension already returns pixels. The default
            // unit would scale the size a second time.
            indexView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.music_item_index_text_size));

            indexView.setTextColor(PermissionUtil.getColor(context, current ? R.color.on_primary : R.color.on_surface_muted));

            TextView titleView = new TextView(context);

            // A width of 0 with weight 1 gives the title all the space left after the fixed-width
            // index column. Long names are cut to one line ending in an ellipsis.
            titleView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));

            titleView.setText(track.name);

            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.music_item_text_size));

            titleView.setMaxLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);

            titleView.setTextColor(PermissionUtil.getColor(context, current ? R.color.on_primary : R.color.on_surface));

            row.addView(indexView);
            row.addView(titleView);

            row.setOnClickListener(new PlaylistItemClickListener(this, index, 0));
            container.addView(row);
        }
    }
}
