/*
 * Plays a list of tracks with MediaPlayer, and falls back to a software decoder on its own thread
 * when setting up or starting the player throws. playTrack tears down any current playback through
 * stopPlayback, then starts the new track. On success it acquires "music" through AmpManager,
 * starts the foreground service, notifies the listeners and posts the progress task on the main
 * handler. The flag useSoftDecoder records which backend is live, and getDuration and
 * onTrackCompleted read it to choose between softDecoder and mediaPlayer. On completion, the
 * stored play mode decides whether playback stops, moves to the next track or repeats the same
 * one.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import com.valrivex.hey.MusicPlaybackService;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class MusicPlayerManager {
    /**
     * Extensions are stored lowercase and without a leading dot, and set lookup is case-sensitive,
     * so "MP3" does not match.
     */
    public static final Set SUPPORTED_EXTENSIONS = CollectionHelper.setOf(new java.lang.String[]{"mp3", "wav", "flac", "ogg", "m4a", "aac", "wma"});
    /**
     * Held as Object and cast to List at each use; it starts as EMPTY, so size checks see zero
     * until a list is assigned.
     */
    public java.lang.Object playlist;
    public ProgressTextUpdater trackChangeListener;
    public ProgressTextUpdater progressListener;
    public PlayStateListener stateListener;
    public MediaPlayer mediaPlayer;
    public SoftDecoder softDecoder;
    /**
     * Index of the track last passed to playTrack in range; -1 until then, which playNext turns
     * into 0.
     */
    public int currentIndex;
    public boolean playing;
    /**
     * True while the software decoder is the active backend; getDuration and onTrackCompleted use
     * it to pick softDecoder over mediaPlayer.
     */
    public boolean useSoftDecoder;
    /**
     * Wall-clock milliseconds when the current track started, compared in onTrackCompleted against
     * the two-second limit.
     */
    public long trackStartTime;
    public final Context context;
    public final AudioSettings playbackSettings;
    public final PlaybackProgressTask progressTask;
    /**
     * Bound to the main looper, so the progress task runs on the main thread.
     */
    public final Handler handler;

    public MusicPlayerManager(Context context) {
        // Keeps only the application context, so the manager does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.playbackSettings = new AudioSettings(context);
        this.handler = new Handler(Looper.getMainLooper());
        this.playlist = EmptyLists.EMPTY;
        this.currentIndex = -1;
        this.progressTask = new PlaybackProgressTask(5, this);
    }

    /**
     * Leaves the manager idle, with both mediaPlayer and softDecoder null; playTrack calls it
     * before building a new player.
     */
    public final void stopPlayback() {
        try {
            // Drops any queued progress update before the backends are torn down.
            this.handler.removeCallbacks(this.progressTask);
            SoftDecoder audioTrackHolder = this.softDecoder;
            if (audioTrackHolder != null) {
                audioTrackHolder.stopRequested = true;
                audioTrackHolder.running = false;
                java.lang.Thread decodeThread = audioTrackHolder.thread;
                if (decodeThread != null) {
                    // Waits at most two seconds for the decode thread; if it is still alive after
                    // that, the references below are cleared anyway.
                    decodeThread.join(2000L);
                }
                audioTrackHolder.thread = null;
                audioTrackHolder.extractor = null;
                audioTrackHolder.decoder = null;
                audioTrackHolder.paused = false;
            }
            this.softDecoder = null;
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                try {
                    // isPlaying and stop can throw IllegalStateException in some player states, so
                    // that is swallowed and release still runs.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                } catch (java.lang.Exception unused) {
                }
                mediaPlayer.release();
            }
            this.mediaPlayer = null;
            this.useSoftDecoder = false;
        } catch (java.lang.Throwable thrown) {
            // Thread.join's InterruptedException ends up here and is rethrown unchecked.
            throw sneakyThrow(thrown);
        }
    }

    public final void onTrackCompleted() {
        // Time the track actually played. For example, a start at 10000 and completion at 11500
        // gives 1500, which is under the 2000 limit, so playback stops.
        long jCurrentTimeMillis = java.lang.System.currentTimeMillis() - this.trackStartTime;
        Context context = this.context;
        // A track that ends almost immediately would otherwise restart in an endless loop.
        if (jCurrentTimeMillis < 2000L) {
            AppLogger.printLine(Log.WARN, "MusicPlayerManager", "Track completed too quickly (" + jCurrentTimeMillis + "ms), stopping to prevent loop", null);
            this.playing = false;
            // getClass() only forces a NullPointerException here if the context is null.
            context.getClass();
            // Pairs with the AmpManager.acquire(context, "music") call made when playback started.
            AmpManager.release(context, "music");
            stopService();
            PlayStateListener errorListener = this.stateListener;
            if (errorListener != null) {
                errorListener.onStateChanged(java.lang.Boolean.FALSE);
            }
        } else {
            // Ordinal 0 stops, 1 advances through playNext and 2 replays the same track; any other
            // ordinal throws NoWhenBranchMatchedException.
            int ordinal = getPlayMode().ordinal();
            if (ordinal == 0) {
                this.playing = false;
                context.getClass();
                AmpManager.release(context, "music");
                stopService();
                PlayStateListener errorListener2 = this.stateListener;
                if (errorListener2 != null) {
                    errorListener2.onStateChanged(java.lang.Boolean.FALSE);
                }
            } else if (ordinal == 1) {
                playNext();
            } else if (ordinal == 2) {
                // On the software path, the track repeats by rewinding the existing extractor
                // rather than building a new decoder.
                if (this.useSoftDecoder) {
                    SoftDecoder audioTrackHolder = this.softDecoder;
                    if (audioTrackHolder != null) {
                        try {
                            MediaExtractor mediaExtractor = audioTrackHolder.extractor;
                            if (mediaExtractor != null) {
                                // The position is in microseconds (milliseconds times 1000), so 0
                                // ms stays 0; mode 2 is MediaExtractor.SEEK_TO_CLOSEST_SYNC.
                                mediaExtractor.seekTo(((long) 0) * 1000, 2);
                                return;
                            }
                            return;
                        } catch (java.lang.Exception unused) {
                            return;
                        }
                    }
                    return;
                }
                MediaPlayer mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    // The completion listener stays attached, so the next end of the track calls
                    // this method again.
                    mediaPlayer.seekTo(0);
                }
                MediaPlayer mediaPlayer2 = this.mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.start();
                }
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Failures to stop the service are ignored so the caller carries on.
     */
    public final void stopService() {
        try {
            Context context = this.context;
            context.getClass();
            context.stopService(new Intent(context, (Class<?>) MusicPlaybackService.class));
        } catch (java.lang.Exception unused) {
        }
    }

    /**
     * An out-of-range index, which includes every index when the playlist is empty, returns
     * without changing any state.
     */
    public final void playTrack(int index) {
        AudioSettings playbackSettings = this.playbackSettings;
        if (index < 0 || index >= ((List) this.playlist).size()) {
            return;
        }
        // Updated before the teardown, so it names the requested track even if both backends then
        // fail.
        this.currentIndex = index;
        Track track = (Track) ((List) this.playlist).get(index);
        stopPlayback();
        this.useSoftDecoder = false;
        MediaPlayer mediaPlayer = null;
        try {
            int outputDeviceId = playbackSettings.getOutputDeviceId();
            Context context = this.context;
            AudioDeviceInfo deviceById = null;
            // A stored id of 0 or less means no preferred device. Otherwise the output devices are
            // searched by id, and no match leaves deviceById null.
            if (outputDeviceId > 0) {
                java.lang.Object systemService = context.getSystemService("audio");
                systemService.getClass();
                AudioDeviceInfo[] devices = ((AudioManager) systemService).getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                devices.getClass();
                int length = devices.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    AudioDeviceInfo audioDeviceInfo = devices[i];
                    if (audioDeviceInfo.getId() == outputDeviceId) {
                        deviceById = audioDeviceInfo;
                        break;
                    }
                    i++;
                }
            }
            // With a matched device the usage is 0 (AudioAttributes.USAGE_UNKNOWN) and routing
            // comes from setPreferredDevice; without one, the stored usage applies.
            int audioUsage = deviceById == null ? playbackSettings.getAudioUsage() : 0;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(audioUsage).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            // A partial wake lock keeps the CPU running during playback with the screen off.
            mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
            if (deviceById != null) {
                mediaPlayer.setPreferredDevice(deviceById);
                AppLogger.printLine(Log.DEBUG, "MusicPlayerManager", "Music output device: id=" + deviceById.getId() + " addr=" + deviceById.getAddress(), null);
            }
            mediaPlayer.setOnErrorListener(new PlayerErrorListener(this, track));
            mediaPlayer.setDataSource(track.path);
            // Prepares synchronously; a failure here or in setDataSource jumps to the catch and
            // then to the software decoder.
            mediaPlayer.prepare();
            float musicVolume = playbackSettings.getMusicVolume();
            // Volume is capped at 1.0, so a stored 1.3 plays at 1.0; the log line below still
            // prints the stored value.
            if (musicVolume > 1.0f) {
                musicVolume = 1.0f;
            }
            mediaPlayer.setVolume(musicVolume, musicVolume);
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            // Set just before start, so onTrackCompleted measures from the real start of playback.
            this.trackStartTime = java.lang.System.currentTimeMillis();
            mediaPlayer.start();
            this.mediaPlayer = mediaPlayer;
            this.playing = true;
            context.getClass();
            AmpManager.acquire(context, "music");
            startMusicService(track.name);
            ProgressTextUpdater progressTextUpdater = this.trackChangeListener;
            if (progressTextUpdater != null) {
                progressTextUpdater.apply(track, index);
            }
            PlayStateListener errorListener = this.stateListener;
            if (errorListener != null) {
                errorListener.onStateChanged(java.lang.Boolean.TRUE);
            }
            // Starts the periodic progress task on the main handler; stopPlayback removes it.
            this.handler.post(this.progressTask);
            AppLogger.printLine(Log.DEBUG, "MusicPlayerManager", "Playing: " + track.name + " (usage=" + audioUsage + ", vol=" + playbackSettings.getMusicVolume() + ")", null);
        } catch (java.lang.Exception e) {
            AppLogger.printLine(Log.WARN, "MusicPlayerManager", StringUtil.concat("MediaPlayer failed for: ", track.name, ", trying software decoder"), e);
            // The player made here, whether or not it reached the field.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            this.mediaPlayer = null;
            // Any exception from the device lookup through to the listener callbacks leads here to
            // software decoding.
            playWithSoftwareDecoder(track);
        }
    }

    /**
     * Starts the track on a background decode thread with callbacks wired back to this manager. It
     * then sends the same service start and listener notifications as playTrack, passing
     * currentIndex as the index.
     */
    public final void playWithSoftwareDecoder(Track track) {
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            this.mediaPlayer = null;
            this.useSoftDecoder = true;
            SoftDecoder audioTrackHolder = new SoftDecoder(Objects.requireNonNull(this.context));
            // Stored before the thread starts, so getDuration and onTrackCompleted can find it
            // through softDecoder.
            this.softDecoder = audioTrackHolder;
            audioTrackHolder.dispatcher = new DispatchFunction(2, this);
            audioTrackHolder.callbackNode = new CallbackNode(0, this);
            audioTrackHolder.errorListener = new PlayStateListener(1, this);
            this.trackStartTime = java.lang.System.currentTimeMillis();
            java.lang.String path = track.path;
            int audioUsage = this.playbackSettings.getAudioUsage();
            float musicVolume = this.playbackSettings.getMusicVolume();
            // Capped the same way as in playTrack.
            float volume = musicVolume > 1.0f ? 1.0f : musicVolume;
            int outputDeviceId = this.playbackSettings.getOutputDeviceId();
            // Stop whatever the holder is still decoding before starting a new decode thread.
            audioTrackHolder.stopRequested = true;
            audioTrackHolder.running = false;
            java.lang.Thread decodeThread = audioTrackHolder.thread;
            if (decodeThread != null) {
                decodeThread.join(2000L);
            }
            audioTrackHolder.thread = null;
            audioTrackHolder.extractor = null;
            audioTrackHolder.decoder = null;
            audioTrackHolder.paused = false;
            audioTrackHolder.stopRequested = false;
            // The settings read above are handed to the task as plain values, along with the path
            // and the holder.
            java.lang.Thread thread = new java.lang.Thread(new SoftDecodeTask(path, audioTrackHolder, outputDeviceId, audioUsage, volume), "Hey-SoftDecode");
            thread.start();
            audioTrackHolder.thread = thread;
            this.playing = true;
            Context context = this.context;
            context.getClass();
            AmpManager.acquire(context, "music");
            startMusicService(track.name);
            ProgressTextUpdater progressTextUpdater = this.trackChangeListener;
            if (progressTextUpdater != null) {
                progressTextUpdater.apply(track, this.currentIndex);
            }
            PlayStateListener errorListener = this.stateListener;
            if (errorListener != null) {
                errorListener.onStateChanged(java.lang.Boolean.TRUE);
            }
            AppLogger.printLine(Log.INFO, "MusicPlayerManager", "Fallback: software decode for ".concat(track.name), null);
        } catch (java.lang.Throwable thrown) {
            // Failures are rethrown unchecked; when playTrack's fallback calls this method, they
            // propagate out of playTrack.
            throw sneakyThrow(thrown);
        }
    }

    public final void playNext() {
        if (((List) this.playlist).isEmpty()) {
            return;
        }
        // Wraps to the start: with 3 tracks, index 2 goes to 0, and the initial -1 also goes to 0.
        playTrack(this.currentIndex + 1 >= ((List) this.playlist).size() ? 0 : this.currentIndex + 1);
    }

    public final int getDuration() {
        // Returns 0 when there is no backend or when any exception occurs.
        try {
            if (this.useSoftDecoder) {
                SoftDecoder audioTrackHolder = this.softDecoder;
                if (audioTrackHolder != null) {
                    // The long millisecond duration is narrowed to int.
                    return (int) audioTrackHolder.durationMs;
                }
                return 0;
            }
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            }
            return 0;
        } catch (java.lang.Exception unused) {
            return 0;
        }
    }

    /**
     * Starts the foreground service with the track name as the "track" extra; failures are logged,
     * and playback goes on without the service.
     */
    public final void startMusicService(java.lang.String trackName) {
        try {
            Context context = this.context;
            context.getClass();
            Intent intentPutExtra = new Intent(context, (Class<?>) MusicPlaybackService.class).putExtra("track", trackName);
            intentPutExtra.getClass();
            PermissionUtil.startForegroundService(context, intentPutExtra);
        } catch (java.lang.Exception e) {
            AppLogger.printLine(Log.WARN, "MusicPlayerManager", "Unable to start music foreground service", e);
        }
    }

    public final PlayMode getPlayMode() {
        java.lang.Object next;
        // The stored mode defaults to 1 and is clamped to 0..2, so a stored 7 becomes 2; an index
        // past the end of PlayMode.MODES falls back to LIST_LOOP.
        int i = MathUtils.clamp(this.playbackSettings.prefs.getInt("music_play_mode", 1), 0, 2);
        if (i >= 0) {
            List list = PlayMode.MODES;
            if (i < list.size()) {
                next = list.get(i);
            } else {
                next = PlayMode.LIST_LOOP;
            }
        } else {
            next = PlayMode.LIST_LOOP;
        }
        return (PlayMode) next;
    }

    // Rethrows checked exceptions (such as from Thread.join) without declaring them.
    private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(java.lang.Throwable thrown) throws T {
        throw (T) thrown;
    }
}
