package com.valrivex.hey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.Adbd;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    private DebugActivity activity;
    private Adbd adbd;

    @Before
    public void start() throws Exception {
        adbd = Adbd.start(0);
        activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        activity.config.prefs.edit().putString("adb_address", "127.0.0.1:" + adbd.port()).commit();
    }

    @After
    public void stop() throws Exception {
        adbd.stop();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the log holds the text (ADB replies come from other threads). */
    private void awaitLog(String text, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!activity.logBuffer.toString().contains(text) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.logBuffer.toString(), activity.logBuffer.toString().contains(text));
    }

    @Test
    public void buttonsLogCopyClearAndTabs() {
        click(R.id.btnListDevices);
        assertTrue(activity.logBuffer.toString().contains("══ 输入设备 (麦克风) ══"));
        click(R.id.btnCopyLog);
        assertEquals("日志已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        click(R.id.btnClearLog);
        assertEquals("", activity.logBuffer.toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.logView)).getText().toString());
        click(R.id.btnCopyLog);
        assertEquals("日志为空", ShadowToast.getTextOfLatestToast());
        click(R.id.tabDsp);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pageDsp).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pageAdb).getVisibility());
        click(R.id.btnAmpStatus);
        assertTrue(activity.logBuffer.toString().contains("功放未上电，无活跃会话"));
    }

    @Test
    public void setVolumeNeedsAGroup() {
        click(R.id.btnSetVolume);
        assertTrue(activity.logBuffer.toString().contains("请先查询或手动填入音量组 ID"));
    }

    @Test
    public void switchesShowPanelsSaveAndReachTheEngine() {
        activity.bindingLeft.nativeSwitch.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.enabledFlagPanel).getVisibility());
        assertTrue(activity.config.prefs.getBoolean("enable_noise_gate", false));
        assertTrue(activity.audioEngine.enabledFlag);
        // Without READ_LOGS the logcat switch explains the grant and turns itself off.
        activity.bindingLeft.importSwitch.performClick();
        assertFalse(activity.bindingLeft.importSwitch.isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.logcatPanel).getVisibility());
    }

    @Test
    public void rawCommandRunsThroughAdbd() throws Exception {
        ((TextView) activity.findViewById(R.id.commandInput)).setText("echo hey-$((40+2))");
        click(R.id.btnRunCommand);
        awaitLog("hey-42", 10000);
    }

    @Test
    public void noAdbdMeansConnectionFailed() throws Exception {
        adbd.stop();
        click(R.id.btnWorkMode);
        awaitLog("连接失败", 10000);
        assertEquals("连接失败", ((TextView) activity.findViewById(R.id.statusText)).getText().toString());
    }

    @Test
    public void queryGroupRunsVolumeShellMainThroughAppProcess() throws Exception {
        ((TextView) activity.findViewById(R.id.groupIdInput)).setText("1");
        click(R.id.btnQueryGroup);
        assertTrue(activity.logBuffer.toString().contains("══ 查询音量组 1 ══"));
        // app_process (stubs/bin) starts VolumeShellMain in a JVM of its own: an answer is either
        // the group's line or the tool's ERROR= line.
        long end = System.currentTimeMillis() + 60000;
        while (!activity.logBuffer.toString().matches("(?s).*(组 1: 当前|✗ ).*") && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.logBuffer.toString(), activity.logBuffer.toString().matches("(?s).*(组 1: 当前|✗ ).*"));
    }
}
