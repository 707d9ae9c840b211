/*
 * Robolectric tests of the music panel. setUp makes a temporary music folder and stores it and a
 * usage in hey_config. track() registers each file's length with the MediaPlayer shadow. start()
 * builds MainActivity, granting READ_MEDIA_AUDIO or not. Clicks idle the main looper so posted
 * work runs before the checks, and tearDown stops any playback through ScopeMarker.instance. For
 * the software decoder, the test registers PCM with the stub decoder and compares it with the
 * bytes the AudioTrack shadow reports as written.
 */
package com.valrivex.hey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import stubs.RawAudioDecoder;
import unnamed.MusicPlayerManager;
import unnamed.ScopeMarker;
import unnamed.VoiceMode;

/**
 * The music panel and its playback, from the app's start: one test per job, with the
 * branches the jobs rest on. The media files are registered with Robolectric's MediaPlayer
 * shadow and the car's decoders (stubs.RawAudioDecoder).
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private File folder;
    private MainActivity activity;

    @Before
    public void setUp() throws IOException {
        // Robolectric's log goes to standard output, where test runs show it.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        app = RuntimeEnvironment.getApplication();
        // Clearing the static instance left by an earlier test means tearDown only stops playback
        // started by this one.
        ScopeMarker.instance = null;
        folder = tmp.newFolder("music");
        // 73, the car's vendor usage, is no valid usage on a stock framework: the media usage here.
        app.getSharedPreferences("hey_config", 0).edit().putString("music_folder", folder.getPath())
                .putInt("audio_usage_custom", 1).commit();
    }

    @After
    public void tearDown() {
        if (ScopeMarker.instance != null) {
            // Stopping here keeps a player from one test from running into the next.
            ScopeMarker.instance.stopPlayback();
        }
    }

    /** A file in the music folder that the MediaPlayer shadow plays for durationMs. */
    private File track(String name, int durationMs) throws IOException {
        File file = new File(folder, name);
        // The 16 bytes are placeholder content; the shadow plays for the registered duration.
        Files.write(file.toPath(), new byte[16]);
        // Media info is keyed by the absolute path, the same path the app later opens.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return file;
    }

    private void start(boolean storageGranted) {
        if (storageGranted) {
            // The grant comes before the activity is built so the music button can read the
            // folder.
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private MusicPlayerManager manager() {
        return activity.musicPlayerPanel.manager;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void clickRow(int index) {
        ((LinearLayout) activity.findViewById(R.id.musicPlaylistContainer)).getChildAt(index).performClick();
        // Rows are the children of musicPlaylistContainer, in playlist order.
        ShadowLooper.idleMainLooper();
    }

    private String title(int row) {
        LinearLayout r = (LinearLayout) ((LinearLayout) activity.findViewById(R.id.musicPlaylistContainer)).getChildAt(row);
        // Child 1 of a row holds the title text.
        return ((TextView) r.getChildAt(1)).getText().toString();
    }

    /** The 2 s guard reads the wall clock; the players run on the looper's clock. */
    private void wallClockPast2s() throws InterruptedException {
        // The 2100 ms real sleep passes the guard's 2 s, which looper time alone never advances.
        Thread.sleep(2100);
    }

    private void idle(long ms) {
        // Advances the looper clock by ms and runs every task that falls due.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void musicButtonOpensThePanelInMusicModeAndClosingKeepsPlaying() throws IOException {
        track("a.mp3", 60000);
        start(true);
        View panel = activity.findViewById(R.id.controls);
        // The first press opens the panel in MUSIC mode.
        click(R.id.playIcon);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(VoiceMode.MUSIC, activity.volumeType);
        clickRow(0);
        click(R.id.playIcon);
        // After a track is chosen, the second press closes the panel; 300 ms of looper time lets
        // delayed work run, and then the mode is TALK while the track keeps playing.
        idle(300);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(VoiceMode.TALK, activity.volumeType);
        assertTrue(manager().mediaPlayer.isPlaying());
    }

    @Test
    public void withoutStoragePermissionTheButtonAsksForIt() {
        start(false);
        click(R.id.playIcon);
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Instead of opening, the panel stays hidden while the permission is requested.
        assertFalse(activity.musicPlayerPanel.visible);
    }

    @Test
    public void playlistHoldsSupportedFilesSortedByName() throws IOException {
        track("b.MP3", 1000);
        track("A song.wav", 1000);
        Files.write(new File(folder, "notes.txt").toPath(), new byte[1]);
        // Two files pass: the upper-case .MP3 extension counts. The .txt file and the directory
        // named sub.mp3 do not.
        new File(folder, "sub.mp3").mkdir();
        start(true);
        click(R.id.playIcon);
        LinearLayout rows = activity.findViewById(R.id.musicPlaylistContainer);
        assertEquals(2, rows.getChildCount());
        assertEquals("A song", title(0));
        // Titles drop the extension and come in name order: "A song" before "b".
        assertEquals("b", title(1));
    }

    @Test
    public void emptyFolderSaysSo() {
        start(true);
        click(R.id.playIcon);
        // An empty folder gives a toast instead of a list.
        assertEquals(activity.getString(R.string.music_empty_folder), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowPlaysOnMediaPlayerWithTheSettingsAndTheServiceNotifies() throws IOException {
        track("one.mp3", 60000);
        track("two.mp3", 60000);
        // The settings under test are a music volume of 0.5 and usage 14, written before the
        // activity starts.
        app.getSharedPreferences("hey_config", 0).edit().putFloat("music_volume", 0.5f).putInt("audio_usage_custom", 14).commit();
        start(true);
        click(R.id.playIcon);
        clickRow(1);
        MediaPlayer player = manager().mediaPlayer;
        assertTrue(player.isPlaying());
        // The shadow reports the usage and left volume the app set on the player.
        assertEquals(14, shadowOf(player).getAudioAttributes().getUsage());
        assertEquals(0.5f, shadowOf(player).getLeftVolume(), 0.001f);
        assertEquals("two", ((TextView) activity.findViewById(R.id.musicNowPlayingText)).getText().toString());
        // While playing, the play/pause button shows the pause icon.
        assertEquals(R.drawable.ic_pause, shadowOf(((ImageView) activity.findViewById(R.id.musicPlayPauseButton)).getDrawable()).getCreatedFromResId());

        // Playing a row starts MusicPlaybackService, which is then built by hand with that same
        // intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MusicPlaybackService.class.getName(), started.getComponent().getClassName());
        MusicPlaybackService service = Robolectric.buildService(MusicPlaybackService.class, started).create().startCommand(0, 1).get();
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals("two", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification shows the track title, and its first action is Stop.
        assertEquals("Stop", n.actions[0].title.toString());

        click(R.id.musicNextButton);
        assertEquals(0, manager().currentIndex);
        click(R.id.musicPrevButton);
        // With two tracks, next from index 1 wraps to 0 and previous from 0 wraps to 1.
        assertEquals(1, manager().currentIndex);
        click(R.id.musicPlayPauseButton);
        assertFalse(manager().mediaPlayer.isPlaying());
        click(R.id.musicPlayPauseButton);
        // Play/pause pauses and then resumes the same player.
        assertTrue(manager().mediaPlayer.isPlaying());
    }

    @Test
    public void launchAutoPlayOpensThePanelAndPlaysTheChosenTrackAtTheStart() throws IOException {
        track("one.mp3", 60000);
        track("two.mp3", 60000);
        app.getSharedPreferences("hey_config", 0).edit().putBoolean("launch_auto_play", true)
                .putInt("launch_action", 2).putInt("launch_music_index", 1).commit();
        start(true);
        // Idling runs the auto-play the launch settings cause: panel open, index 1 playing.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.musicPlayerPanel.visible);
        assertEquals(1, manager().currentIndex);
        assertTrue(manager().mediaPlayer.isPlaying());
    }

    /** A file that the car's decoders (stubs.RawAudioDecoder) decode to pcm. */
    private File softTrack(String name, byte[] pcm) throws IOException {
        File file = track(name, 60000);
        // The stub decoder gives this PCM at 8000 Hz and 1 channel for the file.
        RawAudioDecoder.add(file.getAbsolutePath(), pcm, 8000, 1);
        return file;
    }

    private byte[] decodedBy(Runnable action, int expected) throws InterruptedException {
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Collects every byte written to any AudioTrack, locking because the writes come from the
        // decoder's thread.
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
            synchronized (written) {
                written.write(data, 0, data.length);
            }
        };
        ShadowAudioTrack.addAudioDataListener(listener);
        try {
            action.run();
            // Waits up to 200 × 10 ms, about 2 s, for the expected number of bytes.
            for (int i = 0; i < 200 && written.size() < expected; i++) {
                Thread.sleep(10);
            }
        } finally {
            // The listener is removed in finally so a failure cannot leave it attached for later
            // tests.
            ShadowAudioTrack.removeAudioDataListener(listener);
        }
        return written.toByteArray();
    }

    @Test
    public void theCarsUsageThatMediaPlayerRejectsPlaysThroughTheSoftwareDecoder() throws Exception {
        // With the custom usage removed, the app uses its default usage, 73, as checked below.
        app.getSharedPreferences("hey_config", 0).edit().remove("audio_usage_custom").commit();
        byte[] pcm = new byte[4096];
        for (int i = 0; i < pcm.length; i++) {
            // The bytes ramp from i mod 256, so any loss or reordering fails the comparison.
            pcm[i] = (byte) i;
        }
        softTrack("tone.wav", pcm);
        start(true);
        click(R.id.playIcon);
        java.util.List<ShadowMediaPlayer> players = new java.util.ArrayList<>();
        // Each MediaPlayer shadow created from now on is recorded, so the test can check that the
        // first one was released.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        byte[] out = decodedBy(() -> clickRow(0), pcm.length);
        // The first player ended up in END, released after the usage was rejected.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertTrue(manager().useSoftDecoder);
        assertEquals(73, manager().softDecoder.audioTrack.getAudioAttributes().getUsage());
        // The decoder's output reached the AudioTrack byte for byte.
        assertTrue(java.util.Arrays.equals(pcm, out));
    }

    @Test
    public void mediaPlayerErrorWhilePlayingFallsBackToTheSoftwareDecoder() throws Exception {
        File file = softTrack("err.mp3", new byte[2048]);
        // An error with what 1 (MEDIA_ERROR_UNKNOWN) and extra -1004 (MEDIA_ERROR_IO) is due at
        // 500 ms into playback.
        ShadowMediaPlayer.getMediaInfo(DataSource.toDataSource(file.getAbsolutePath())).scheduleErrorAtOffset(500, 1, -1004);
        start(true);
        click(R.id.playIcon);
        clickRow(0);
        // Before the error, playback is still on MediaPlayer.
        assertFalse(manager().useSoftDecoder);
        // 600 ms of looper time passes the 500 ms error. The manager drops the player and the
        // software decoder writes all 2048 bytes.
        byte[] out = decodedBy(() -> idle(600), 2048);
        assertTrue(manager().useSoftDecoder);
        assertNull(manager().mediaPlayer);
        assertEquals(2048, out.length);
    }

    @Test
    public void progressFollowsPlaybackAndDraggingSeeksOnRelease() throws IOException {
        track("long.mp3", 200000);
        start(true);
        click(R.id.playIcon);
        clickRow(0);
        // 2100 ms of a 200000 ms track is progress 10 (2100 / 200000 × 1000 rounds down to 10) and
        // shows 0:02; the total shows 3:20.
        idle(2100);
        SeekBar bar = activity.findViewById(R.id.musicSeekBar);
        TextView current = activity.findViewById(R.id.musicCurrentTime);
        assertEquals(10, bar.getProgress());
        assertEquals("0:02", current.getText().toString());
        assertEquals("3:20", ((TextView) activity.findViewById(R.id.musicTotalTime)).getText().toString());

        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        // While dragging, progress 500 shows 1:40 (500 / 1000 × 200 s = 100 s), and playback
        // updates do not overwrite it during the following second.
        drag.onProgressChanged(bar, 500, true);
        assertEquals("1:40", current.getText().toString());
        idle(1000);
        assertEquals("1:40", current.getText().toString());
        bar.setProgress(500);
        drag.onStopTrackingTouch(bar);
        ShadowLooper.idleMainLooper();
        // The seek happens only on release, to 100000 ms.
        assertEquals(100000, manager().mediaPlayer.getCurrentPosition());
    }

    @Test
    public void gainSliderInMusicModeSetsTheLiveMusicVolume() throws IOException {
        track("a.mp3", 60000);
        start(true);
        click(R.id.playIcon);
        clickRow(0);
        // In music mode the gain slider's value is stored as music_volume and set on the playing
        // player at once.
        activity.binding.gainSlider.listener.invoke(0.4f);
        assertEquals(0.4f, app.getSharedPreferences("hey_config", 0).getFloat("music_volume", 0), 0.001f);
        assertEquals(0.4f, shadowOf(manager().mediaPlayer).getLeftVolume(), 0.001f);
    }

    private int storedMode() {
        // An unset mode reads as 1.
        return app.getSharedPreferences("hey_config", 0).getInt("music_play_mode", 1);
    }

    @Test
    public void modeButtonCyclesTheThreeModes() {
        start(true);
        ImageView mode = activity.findViewById(R.id.musicPlayModeButton);
        click(R.id.musicPlayModeButton);
        assertEquals(2, storedMode());
        assertEquals(R.drawable.ic_repeat_one, shadowOf(mode.getDrawable()).getCreatedFromResId());
        click(R.id.musicPlayModeButton);
        assertEquals(0, storedMode());
        assertEquals(R.drawable.ic_repeat_off, shadowOf(mode.getDrawable()).getCreatedFromResId());
        click(R.id.musicPlayModeButton);
        assertEquals(1, storedMode());
        // Each press steps the mode 1 → 2 → 0 → 1, with icons repeat_one, repeat_off and then
        // repeat_all.
        assertEquals(R.drawable.ic_repeat_all, shadowOf(mode.getDrawable()).getCreatedFromResId());
    }

    private void playFirstWithMode(int mode) {
        app.getSharedPreferences("hey_config", 0).edit().putInt("music_play_mode", mode).commit();
        start(true);
        click(R.id.playIcon);
        clickRow(0);
    }

    @Test
    public void listLoopGoesOnToTheNextTrack() throws Exception {
        track("1.mp3", 3000);
        track("2.mp3", 3000);
        playFirstWithMode(1);
        wallClockPast2s();
        idle(3100);
        // In mode 1, once the 3000 ms track ends, the next index, 1, starts playing.
        assertEquals(1, manager().currentIndex);
        assertTrue(manager().mediaPlayer.isPlaying());
    }

    @Test
    public void repeatOneReplaysAndStopAfterTrackStops() throws Exception {
        track("1.mp3", 3000);
        track("2.mp3", 3000);
        playFirstWithMode(2);
        wallClockPast2s();
        idle(3100);
        assertEquals(0, manager().currentIndex);
        // Mode 2 replays the same index.
        assertTrue(manager().mediaPlayer.isPlaying());
        click(R.id.musicPlayModeButton);
        idle(3100);
        assertFalse(manager().playing);
        assertEquals(MusicPlaybackService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Pressing the mode button moves it from 2 to 0. When the track ends, playback stops, the
        // service is stopped and the button shows the play icon again.
        assertEquals(R.drawable.ic_play, shadowOf(((ImageView) activity.findViewById(R.id.musicPlayPauseButton)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTrackEndingWithinTwoSecondsStopsInsteadOfLooping() throws IOException {
        track("1.mp3", 1000);
        track("2.mp3", 1000);
        playFirstWithMode(1);
        idle(1100);
        assertEquals(0, manager().currentIndex);
        // The 1000 ms track ends before 2 s of wall-clock time have passed, so even in list-loop
        // mode playback stops at index 0 instead of advancing.
        assertFalse(manager().playing);
    }

    @Test
    public void stopActionOfTheNotificationStopsPlayback() throws IOException {
        track("a.mp3", 60000);
        start(true);
        click(R.id.playIcon);
        clickRow(0);
        ServiceController<MusicPlaybackService> service = Robolectric.buildService(MusicPlaybackService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Notification n = shadowOf(service.get()).getLastForegroundNotification();
        Intent stop = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        // The saved intent of the Stop action is delivered as the service's second start command.
        service.withIntent(stop).startCommand(0, 2);
        ShadowLooper.idleMainLooper();
        assertFalse(manager().playing);
        assertNull(manager().mediaPlayer);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(MusicPlaybackService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Stop releases the player, makes the service stop itself and restores the play icon.
        assertEquals(R.drawable.ic_play, shadowOf(((ImageView) activity.findViewById(R.id.musicPlayPauseButton)).getDrawable()).getCreatedFromResId());
    }
}
