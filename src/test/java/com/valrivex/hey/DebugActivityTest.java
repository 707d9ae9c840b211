/*
 * Robolectric tests of the debug screen. Before each test, an ADB daemon stub starts on a free
 * port and its address is stored in the activity's settings. Each test clicks buttons, switches or
 * sliders and idles the main looper. It then checks the log buffer, toasts, which pages and panels
 * are shown, the stored preferences and fields of the audio engine. Tests that go through the
 * daemon poll the log, because replies arrive on other threads.
 */
package com.valrivex.hey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.slider.RangeSlider;
import com.valrivex.hey.audio.WaveformView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.Adbd;
import stubs.ShadowPcm16AudioTrack;

/**
 * The AudioTrack shadow from the test stubs is in force for every test here, including the tone
 * test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPcm16AudioTrack.class)
public class DebugActivityTest {
    private DebugActivity activity;
    private Adbd adbd;

    @Before
    public void start() throws Exception {
        // Port 0 asks for any free port; port() then reports the one taken, and the address below
        // is built from it.
        adbd = Adbd.start(0);
        activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        // commit() writes synchronously, so the address is stored before the first click of any
        // test.
        activity.config.prefs.edit().putString("adb_address", "127.0.0.1:" + adbd.port()).commit();
    }

    @After
    public void stop() throws Exception {
        // Shuts down this test's daemon so the next test starts one of its own.
        adbd.stop();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted to the main looper before the assertions read its
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the log holds the text (ADB replies come from other threads). */
    private void awaitLog(String text, long ms) throws InterruptedException {
        // The deadline is wall-clock time; between checks the loop sleeps 50 ms and then runs any
        // posted UI work.
        long end = System.currentTimeMillis() + ms;
        while (!activity.logBuffer.toString().contains(text) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On timeout the assertion fails with the whole log as its message, which shows what did
        // arrive.
        assertTrue(activity.logBuffer.toString(), activity.logBuffer.toString().contains(text));
    }

    @Test
    public void buttonsLogCopyClearAndTabs() {
        click(R.id.btnListDevices);
        assertTrue(activity.logBuffer.toString().contains("══ 输入设备 (麦克风) ══"));
        click(R.id.btnCopyLog);
        assertEquals("日志已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        click(R.id.btnClearLog);
        // Clearing empties both the buffer and the text view, so the next copy reports an empty
        // log instead of copying.
        assertEquals("", activity.logBuffer.toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.logView)).getText().toString());
        click(R.id.btnCopyLog);
        assertEquals("日志为空", ShadowToast.getTextOfLatestToast());
        // Switching tabs shows the DSP page and hides the ADB page.
        click(R.id.tabDsp);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pageDsp).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pageAdb).getVisibility());
        click(R.id.btnAmpStatus);
        assertTrue(activity.logBuffer.toString().contains("功放未上电，无活跃会话"));
    }

    @Test
    public void setVolumeNeedsAGroup() {
        // With no group ID entered, the button only logs a prompt and sends nothing.
        click(R.id.btnSetVolume);
        assertTrue(activity.logBuffer.toString().contains("请先查询或手动填入音量组 ID"));
    }

    @Test
    public void switchesShowPanelsSaveAndReachTheEngine() {
        // One click shows the switch's panel, stores the preference and turns the setting on in
        // the engine.
        activity.bindingLeft.noiseGateSwitch.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.enabledFlagPanel).getVisibility());
        assertTrue(activity.config.prefs.getBoolean("enable_noise_gate", false));
        assertTrue(activity.audioEngine.noiseGateEnabled);
        // Without READ_LOGS the logcat switch explains the grant and turns itself off.
        activity.bindingLeft.logcatSwitch.performClick();
        assertFalse(activity.bindingLeft.logcatSwitch.isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.logcatPanel).getVisibility());
    }

    @Test
    public void rawCommandRunsThroughAdbd() throws Exception {
        ((TextView) activity.findViewById(R.id.commandInput)).setText("echo hey-$((40+2))");
        // The shell works out $((40+2)), so finding hey-42 in the log shows the command really ran
        // in a shell through the daemon and was not just echoed back.
        click(R.id.btnRunCommand);
        awaitLog("hey-42", 10000);
    }

    @Test
    public void noAdbdMeansConnectionFailed() throws Exception {
        // Nothing listens on port 1 (a freed ephemeral port may be taken again by another adbd).
        activity.config.prefs.edit().putString("adb_address", "127.0.0.1:1").commit();
        // The work-mode connection to port 1 fails, and the failure appears in both the log and
        // the status text.
        click(R.id.btnWorkMode);
        awaitLog("连接失败", 10000);
        assertEquals("连接失败", ((TextView) activity.findViewById(R.id.statusText)).getText().toString());
    }

    @Test
    public void queryGroupRunsVolumeShellMainThroughAppProcess() throws Exception {
        ((TextView) activity.findViewById(R.id.groupIdInput)).setText("1");
        // The header is logged at once, before the slow query through app_process.
        click(R.id.btnQueryGroup);
        assertTrue(activity.logBuffer.toString().contains("══ 查询音量组 1 ══"));
        // app_process (stubs/bin) starts VolumeShellMain in a JVM of its own, with the car audio
        // stand-in's groups (each 0..39).
        awaitLog("组 1: 当前", 120000);
        // The range comes from the stub's volume groups, each 0 to 39.
        assertTrue(activity.logBuffer.toString().contains("范围 0~39"));
    }

    @Test
    public void testToneLogsItsEndAndFeedsTheMeter() throws Exception {
        // A typed usage is in force at the press, before the screen is left.
        ((TextView) activity.findViewById(R.id.usageInput)).setText("1");
        // The tone is 440 Hz for 2 s, and 96000 samples over 2 s means 48000 samples per second.
        click(R.id.btnTestTone);
        awaitLog("测试播放: 440.0Hz, 2s, usage=1\n", 20000);
        awaitLog("✓ 测试播放完成, 写入 96000 采样 (2s)", 20000);
        // The waveform view received samples from the playback.
        assertTrue(((WaveformView) activity.findViewById(R.id.valueView)).sampleCount > 0);
    }

    @Test
    public void slidersSaveShowAndReachTheEngine() {
        SeekBar gate = activity.findViewById(R.id.seekGateStrength);
        gate.setProgress(45);
        // setProgress alone does not stand for a drag, so the listener is called by hand with
        // fromUser true.
        shadowOf(gate).getOnSeekBarChangeListener().onProgressChanged(gate, 45, true);
        assertEquals("45%", ((TextView) activity.findViewById(R.id.percentText)).getText().toString());
        assertEquals(0.45f, activity.config.prefs.getFloat("noise_gate_strength", 0), 1e-6);
        // Progress 45 shows as 45%, is stored as 0.45 and reaches the engine as 0.45.
        assertEquals(0.45f, activity.audioEngine.noiseGateStrength, 1e-6);
        SeekBar volume = activity.findViewById(R.id.volumeSlider);
        // Here setProgress alone updates the text, with no listener call by hand.
        volume.setProgress(12);
        assertEquals("12", ((TextView) activity.findViewById(R.id.flagText)).getText().toString());
        // The band-pass slider from the keyboard: pick the high thumb, step it down by 10 Hz.
        RangeSlider band = activity.findViewById(R.id.bandpassSlider);
        // Value 1 is the high thumb, which the screen stores as the low-pass cutoff.
        float lowPass = band.getValues().get(1);
        band.setFocusedThumbIndex(1);
        band.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        band.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        // Enter selects the focused thumb and DPAD_LEFT moves it down one step; for example, a
        // thumb at 3000 Hz gives a stored and engine cutoff of 2990.
        assertEquals(Math.round(lowPass) - 10, activity.config.prefs.getInt("low_pass_cutoff", 0));
        assertEquals(Math.round(lowPass) - 10, activity.audioEngine.lowPassHz);
    }
}
