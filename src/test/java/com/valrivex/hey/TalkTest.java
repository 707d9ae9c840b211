/*
 * Robolectric tests drive MainActivity's talk area end to end. The shadow microphone plays a sine
 * tone, and a listener on every AudioTrack write measures the sound that reaches the speaker. The
 * audio threads add to shared volatile sums and counts. The test thread polls those values through
 * until(), and gainOut() compares output loudness with input loudness. setUp grants the microphone
 * permission and resets the process-wide amplifier state; tearDown destroys the activity and
 * unhooks both audio shadows, so no test sees another test's audio or sessions.
 */
package com.valrivex.hey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;

import stubs.VendorAmpControl;
import unnamed.AmpManager;
import unnamed.AudioEngine;
import unnamed.AudioSettings;
import unnamed.EngineTask;
import unnamed.TalkState;
import unnamed.VoiceMode;

/** The talk area, from MainActivity's start: the microphone is a 1 kHz tone. */
@RunWith(RobolectricTestRunner.class)
public class TalkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read on the recording thread at every sample, so a test can change the tone's pitch between
     * talks without rebuilding the source.
     */
    private volatile float toneHz = 1000;
    /**
     * Sums of squared samples, added by the recording and playback threads and reset only by
     * talk() and the pipe test; gainOut divides each sum by its count.
     */
    private volatile double inSum, outSum;
    private volatile int inCount, outCount;
    /**
     * Held in a field because each evaluation of a method reference makes a new object; tearDown
     * must remove the same instance that setUp added.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener output = this::onOutput;
    /**
     * Set by start(); tearDown uses it to tear down whichever activity the test built last.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // Without this grant a tap asks for the permission instead of talking, as the permission
        // test shows.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Marks the first-run guide as seen so it does not cover the screen; the guide test clears
        // this flag to see the guide.
        app.getSharedPreferences("hey_guide", 0).edit().putBoolean("guide_shown", true).commit();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Counts samples across calls, so each read continues the sine where the last one
            // stopped instead of restarting at zero.
            long phase;

            @Override
            public int readInShortArray(short[] a, int offset, int n, boolean blocking) {
                for (int i = 0; i < n; i++, phase++) {
                    // An amplitude of 1000 at 48000 samples per second: at 1000 Hz one cycle spans
                    // 48 samples, and the tone's RMS is about 707.
                    short s = (short) (1000 * Math.sin(2 * Math.PI * toneHz * phase / 48000));
                    a[offset + i] = s;
                    inSum += (double) s * s;
                    inCount++;
                }
                // Paces the reads at roughly real time for 48 kHz: 4800 samples sleep 100 ms.
                // Integer division means a read of fewer than 48 samples does not sleep.
                sleep(n / 48);
                return n;
            }
        });
        ShadowAudioTrack.addAudioDataListener(output);
        // The amplifier state is static, so an earlier test class or test could leave it powered
        // or holding sessions.
        AmpManager.activeSessions.clear();
        AmpManager.powered.set(false);
        VendorAmpControl.INSTANCE.on = false;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Pausing, stopping and destroying lets the activity end any talk and release the
            // engine before the next test.
            controller.pause().stop().destroy();
        }
        ShadowAudioTrack.removeAudioDataListener(output);
        ShadowAudioRecord.clearSource();
        // The amplifier's sessions are process-wide: none is left for the next test.
        AmpManager.handler.removeCallbacks(AmpManager.powerOffTask);
        AmpManager.activeSessions.clear();
        AmpManager.powered.set(false);
    }

    /**
     * Decodes 16-bit little-endian PCM. The low byte is masked to stop sign extension: bytes 0x18
     * and 0xFC give 0xFC18, which is -1000. A trailing odd byte is skipped.
     */
    private void onOutput(AudioTrack track, byte[] bytes, android.media.AudioFormat format) {
        for (int i = 0; i + 1 < bytes.length; i += 2) {
            double s = (short) ((bytes[i + 1] << 8) | (bytes[i] & 255));
            outSum += s * s;
            outCount++;
        }
    }

    private SharedPreferences prefs() {
        // Builds an AudioSettings first, so its preference set-up runs before the read; the
        // device-settings test depends on this.
        return new AudioSettings(app).prefs;
    }

    private MainActivity start(String action) {
        // The package's launcher intent; replacing its action lets a test launch straight into
        // starting, stopping or toggling a talk.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage("com.valrivex.hey");
        if (action != null) {
            intent.setAction(action);
        }
        // setup() takes the activity through create, start and resume; idling then runs any work
        // that was posted during those steps.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that Thread.sleep cleared, so callers can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds of wall clock. Each round first
     * idles the main looper, so callbacks posted by audio threads can run before the condition is
     * checked. On timeout it throws an AssertionError that names the condition.
     */
    private static void until(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(10);
        }
        throw new AssertionError("never: " + what);
    }

    private void untilTalking(MainActivity activity) {
        until("talking", () -> activity.audioEngine.running.get());
        // The count is taken only after the engine runs, so more than 4096 new samples prove that
        // this talk itself reached the track.
        int seen = outCount;
        until("sound out", () -> outCount > seen + 4096);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private double gainOut() {
        // The ratio of output RMS to input RMS. A 1000-amplitude tone played at 2000 gives mean
        // squares of 500000 and 2000000; the ratio 4 has a square root of 2.0.
        return Math.sqrt((outSum / outCount) / (inSum / inCount));
    }

    @Test
    public void tapTalksForTheCountdownThenReturnsToIdle() {
        MainActivity activity = start(null);
        activity.findViewById(R.id.frame).performClick();
        untilTalking(activity);
        assertEquals(TalkState.TALKING_COUNTDOWN, activity.talkState);
        assertNotNull(activity.countdownTimer);
        until("glow follows the voice", () -> activity.binding.glowView.smoothedLevel > 0);
        // Moves the looper's virtual clock past the countdown, so the countdown timer fires
        // without waiting in real time.
        ShadowLooper.idleMainLooper(MainActivity.COUNTDOWN_MS + 1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(TalkState.IDLE, activity.talkState);
        assertFalse(activity.audioEngine.running.get());
        assertEquals(activity.getString(R.string.status_idle), text(activity, R.id.messageText));
    }

    @Test
    public void heldPressTalksUntilTapped() {
        MainActivity activity = start(null);
        // A long press starts charging the ring rather than talking.
        activity.findViewById(R.id.frame).performLongClick();
        assertEquals(TalkState.CHARGING, activity.talkState);
        // The ring charges by the wall clock while the press is held.
        for (int i = 0; i < 200 && activity.talkState == TalkState.CHARGING; i++) {
            // Both a real sleep and a 16 ms looper step per round, up to 200 rounds (about 3.2 s);
            // the loop stops as soon as the state leaves CHARGING.
            sleep(16);
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        untilTalking(activity);
        assertEquals(TalkState.TALKING_CONTINUOUS, activity.talkState);
        // After a whole countdown has passed, the held talk is still running: continuous mode
        // ignores the countdown.
        ShadowLooper.idleMainLooper(MainActivity.COUNTDOWN_MS + 1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(activity.audioEngine.running.get());
        activity.findViewById(R.id.frame).performClick();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(TalkState.IDLE, activity.talkState);
        assertFalse(activity.audioEngine.running.get());
    }

    @Test
    public void stopIntentEngineErrorAndDeniedFocusEndTheTalk() {
        MainActivity activity = start(MainActivity.ACTION_START_TALK);
        untilTalking(activity);
        // Delivers the stop action to the running activity through onNewIntent rather than through
        // a new launch.
        controller.newIntent(new Intent(MainActivity.ACTION_STOP_TALK));
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(TalkState.IDLE, activity.talkState);
        assertFalse(activity.audioEngine.running.get());

        activity.findViewById(R.id.frame).performClick();
        untilTalking(activity);
        // Runs the engine's error task on the test thread. The status line then shows the fixed
        // error prefix followed by the message "boom".
        new EngineTask(activity.audioEngine, "boom", 5).run();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(TalkState.IDLE, activity.talkState);
        assertFalse(activity.audioEngine.running.get());
        assertEquals("音频流异常中断: boom", text(activity, R.id.statusText));

        AudioManager audio = app.getSystemService(AudioManager.class);
        // The shadow refuses only the next focus request, so the following tap falls back to IDLE
        // with the focus message.
        shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        activity.findViewById(R.id.frame).performClick();
        until("refused", () -> activity.talkState == TalkState.IDLE);
        assertEquals("无法获取音频焦点", text(activity, R.id.statusText));
        assertFalse(activity.audioEngine.running.get());
    }

    @Test
    public void toggleIntentAndBroadcastsDriveTheTalk() {
        MainActivity activity = start(MainActivity.ACTION_TOGGLE_TALK);
        untilTalking(activity);
        // A second toggle while talking ends the talk.
        controller.newIntent(new Intent(MainActivity.ACTION_TOGGLE_TALK));
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(TalkState.IDLE, activity.talkState);

        HeyCommandReceiver receiver = new HeyCommandReceiver();
        // The receiver turns the start broadcast into an activity launch. That launch carries
        // NEW_TASK because it starts from an application context, not from an activity.
        receiver.onReceive(app, new Intent("com.valrivex.hey.action.START_TALK"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.ACTION_START_TALK, started.getAction());
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // An action the receiver does not know starts nothing.
        receiver.onReceive(app, new Intent("com.valrivex.hey.action.OTHER"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // The engine as the talk starts it, on the tone or on a pipe: what reaches the track.
    private double talk(AudioEngine engine, float gain, boolean bandPass, boolean reverb) {
        // Clears both sides so gainOut measures only this run.
        inSum = outSum = 0;
        inCount = outCount = 0;
        // Within this helper only gain, the reverb flag and the two bandPass flags vary; the other
        // arguments are the same on every call.
        engine.startEngine(73, null, null, 7, gain, false, 0.5f, false, reverb, 0.6f, bandPass, 300, bandPass, 4000, false, 5f, 0, 0);
        // Waits for four 4096-sample blocks of output before stopping, so the filters have
        // settled.
        until("sound out", () -> outCount > 4 * 4096);
        engine.stopEngine();
        return gainOut();
    }

    @Test
    public void dspChainShapesTheToneOnItsWayToTheTrack() {
        AudioEngine engine = new AudioEngine(app);
        // With no filter and no reverb, a gain of 2 comes out as an RMS ratio of 2 within 0.05.
        assertEquals(2.0, talk(engine, 2f, false, false), 0.05);
        // With the band-pass on, the 1 kHz tone still comes through at about twice its input, with
        // a wider tolerance.
        assertEquals(2.0, talk(engine, 2f, true, false), 0.3);
        toneHz = 60;
        // Through the same band-pass a 60 Hz tone falls below 0.3 of its input level.
        assertTrue(talk(engine, 2f, true, false) < 0.3);
        // The field outlives each talk, so the tone is set back to 1 kHz for the reverb run.
        toneHz = 1000;
        double wet = talk(engine, 2f, false, true);
        // This only requires that reverb move the level more than 0.05 away from 0.8.
        assertTrue(Math.abs(wet - 2.0 * 0.4) > 0.05);

        // One second of 48 kHz 16-bit mono: 96000 bytes of alternating ±1000, written low byte
        // first, with an RMS of exactly 1000.
        byte[] pcm = new byte[48000 * 2];
        for (int i = 0; i < pcm.length / 2; i++) {
            short s = (short) (i % 2 == 0 ? 1000 : -1000);
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        // The pipe takes the microphone's place as the input, so only the output counters are
        // reset.
        engine.pipeInput = new ByteArrayInputStream(pcm);
        outSum = 0;
        outCount = 0;
        engine.startEngine(73, null, null, 7, 3f, false, 0.5f, false, false, 0f, false, 300, false, 4000, false, 5f, 0, 0);
        until("pipe played", () -> outCount >= 48000);
        engine.stopEngine();
        // A gain of 3 on an RMS of 1000 gives 3000, within 1%.
        assertEquals(3000.0, Math.sqrt(outSum / outCount), 30);
    }

    @Test
    public void aPipeThatEndsOrFailsEndsTheTalkAsAnError() {
        AudioEngine engine = new AudioEngine(app);
        java.util.List<Object> errors = new java.util.ArrayList<>();
        engine.errorCallback = errors::add;
        // 100 bytes followed by the end of the stream; the engine reports the -1 result of its
        // read as an error.
        engine.pipeInput = new ByteArrayInputStream(new byte[100]);
        engine.startEngine(73, null, null, 7, 1f, false, 0.5f, false, false, 0f, false, 300, false, 4000, false, 5f, 0, 0);
        until("ended", () -> errors.size() == 1);
        assertFalse(engine.running.get());
        assertEquals("pipe read 错误: -1", errors.get(0));

        // Only the single-byte read is overridden; InputStream's default bulk reads call it, so
        // any read the engine makes throws.
        engine.pipeInput = new java.io.InputStream() {
            @Override
            public int read() throws java.io.IOException {
                throw new java.io.IOException("broken pipe");
            }
        };
        engine.startEngine(73, null, null, 7, 1f, false, 0.5f, false, false, 0f, false, 300, false, 4000, false, 5f, 0, 0);
        until("failed", () -> errors.size() == 2);
        assertFalse(engine.running.get());
        engine.stopEngine();
    }

    private static void drag(View view, float x) {
        // Sends only an ACTION_DOWN. An x far past either edge pins the slider to its maximum or
        // its minimum.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
    }

    @Test
    public void gainSliderSetsTalkGainLiveThenPanelVolume() {
        MainActivity activity = start(null);
        activity.findViewById(R.id.frame).performClick();
        untilTalking(activity);
        View slider = activity.findViewById(R.id.gainSlider);
        drag(slider, 100000);
        // In talk mode the slider's maximum is 30; it is stored as volume_gain and also applied to
        // the running engine.
        assertEquals(30f, prefs().getFloat("volume_gain", 0), 0.001);
        assertEquals(30f, activity.audioEngine.gain, 0.001);

        activity.switchMode(VoiceMode.TTS);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        drag(slider, -100000);
        // In TTS mode the same slider writes tts_volume, with a minimum of 0.1, and leaves
        // volume_gain unchanged.
        assertEquals(0.1f, prefs().getFloat("tts_volume", 0), 0.001);
        assertEquals(30f, prefs().getFloat("volume_gain", 0), 0.001);
    }

    @Test
    public void voiceEffectChoiceReachesTheRunningEngine() {
        MainActivity activity = start(null);
        activity.findViewById(R.id.frame).performClick();
        untilTalking(activity);
        android.view.ViewGroup row = activity.findViewById(R.id.effectRow);
        // The effect buttons carry integer tags, so tag 2 selects effect 2; the choice is saved
        // and pushed to the engine that is already running.
        row.findViewWithTag(2).performClick();
        assertEquals(2, prefs().getInt("voice_effect_type", 0));
        assertEquals(2, activity.audioEngine.voiceEffectType);
        int seen = outCount;
        // More output after the switch shows the engine kept playing while the effect changed.
        until("still talking", () -> outCount > seen + 8192);
    }

    @Test
    public void amplifierIsOnForTheTalkAndOffAMinuteAfter() {
        // Usage 72 is the value that routes a talk through the amplifier control.
        prefs().edit().putInt("audio_usage_custom", 72).commit();
        MainActivity activity = start(null);
        activity.findViewById(R.id.frame).performClick();
        untilTalking(activity);
        assertTrue(VendorAmpControl.INSTANCE.on);
        assertTrue(AmpManager.activeSessions.containsKey(AudioEngine.AMP_SESSION));
        activity.findViewById(R.id.frame).performClick();
        // Thirty seconds after the talk ends, the amplifier is still on.
        ShadowLooper.idleMainLooper(30000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(VendorAmpControl.INSTANCE.on);
        // At 61 seconds in total the delayed power-off has run.
        ShadowLooper.idleMainLooper(31000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(VendorAmpControl.INSTANCE.on);
        assertFalse(AmpManager.powered.get());
    }

    @Test
    public void deviceSettingsFillOnlyUnsetPreferencesOnce() {
        SharedPreferences prefs = prefs();
        // A fresh install gets these device defaults.
        assertEquals(73, prefs.getInt("audio_usage_custom", 0));
        assertEquals(5.0f, prefs.getFloat("volume_gain", 0), 0.001);
        assertTrue(prefs.getBoolean("enable_bandpass", false));
        // The second read keeps a changed value and does not restore a removed key, so the
        // defaults are filled only once.
        prefs.edit().putFloat("volume_gain", 7f).remove("audio_source").commit();
        SharedPreferences again = prefs();
        assertEquals(7f, again.getFloat("volume_gain", 0), 0.001);
        assertFalse(again.contains("audio_source"));
    }

    @Test
    public void focusIsHeldForTheTalkAndGivenBack() {
        MainActivity activity = start(null);
        AudioManager audio = app.getSystemService(AudioManager.class);
        activity.findViewById(R.id.frame).performClick();
        untilTalking(activity);
        // A talk asks for transient exclusive focus.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE,
                shadowOf(audio).getLastAudioFocusRequest().durationHint);
        // A transient loss keeps the request: a new one replaces it on the focus stack.
        android.media.AudioFocusRequest first = shadowOf(audio).getLastAudioFocusRequest().audioFocusRequest;
        // Simulates a transient loss through the listener registered with the request.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertTrue(activity.audioFocusHelper.requestFocus());
        assertEquals(first, shadowOf(audio).getLastAbandonedAudioFocusRequest());
        activity.findViewById(R.id.frame).performClick();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Ending the talk gives the focus back.
        assertNotNull(shadowOf(audio).getLastAbandonedAudioFocusRequest());
    }

    @Test
    public void withoutMicPermissionATapAsksAndADenialSaysWhy() {
        // Denying the permission makes a tap ask for it instead of talking.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity activity = start(null);
        activity.findViewById(R.id.frame).performClick();
        assertEquals(TalkState.IDLE, activity.talkState);
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Passes back a denial (-1 is PERMISSION_DENIED) for request code 1; the activity explains
        // the denial in a toast.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        assertEquals("需要麦克风权限才能使用喊话功能", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guideShowsUntilDismissedOnce() {
        // Clearing the guide preferences makes the first-run guide appear.
        app.getSharedPreferences("hey_guide", 0).edit().clear().commit();
        MainActivity activity = start(null);
        View guide = activity.findViewById(R.id.guideView);
        assertNotNull(guide);
        guide.performClick();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(app.getSharedPreferences("hey_guide", 0).getBoolean("guide_shown", false));
        controller.pause().stop().destroy();
        // After the tap saved the flag, a new activity has no guide view at all.
        assertNull(start(null).findViewById(R.id.guideView));
    }

    @Test
    public void launchActionOpensTheTtsPanelAndAutoTalkStarts() {
        // launch_action 1 opens the TTS panel at start.
        prefs().edit().putInt("launch_action", 1).commit();
        assertEquals(View.VISIBLE, start(null).ttsPanel.panelView.getVisibility());
        controller.pause().stop().destroy();
        // With launch_action 0 and the auto-talk flag set, simply starting the activity begins a
        // countdown talk.
        prefs().edit().putInt("launch_action", 0).putBoolean("enable_auto_talk_on_foreground", true).commit();
        MainActivity activity = start(null);
        untilTalking(activity);
        assertEquals(TalkState.TALKING_COUNTDOWN, activity.talkState);
    }

    @Test
    public void insetsPadTheScreen() {
        MainActivity activity = start(null);
        View root = activity.binding.rootLayout;
        androidx.core.view.WindowInsetsCompat insets = new androidx.core.view.WindowInsetsCompat.Builder()
                .setSystemWindowInsets(androidx.core.graphics.Insets.of(1, 20, 3, 40)).build();
        androidx.core.view.ViewCompat.dispatchApplyWindowInsets(root, insets);
        assertEquals(1, root.getPaddingLeft());
        assertEquals(0, root.getPaddingTop());
        assertEquals(3, root.getPaddingRight());
        assertEquals(40, root.getPaddingBottom());
    }
}
