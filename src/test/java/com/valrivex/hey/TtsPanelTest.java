/*
 * Robolectric tests drive the TTS phrases and recordings panel inside a started MainActivity. The
 * panel loads its list from the JSON array "tts_items" in the hey_config preferences. It speaks
 * phrases through the shadow TextToSpeech, records WAV files from the shadow microphone, and plays
 * recordings on an AudioTrack in its own thread. Helpers walk the item views by child position:
 * item, row, label, buttons. After each test the static amplifier sessions and power state are
 * reset.
 */
package com.valrivex.hey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrivex.hey.ui.GainSliderView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import unnamed.AmpManager;
import unnamed.TtsPanel;
import unnamed.PlaybackTask;
import unnamed.VoiceMode;

/** The TTS phrases and recordings panel, each job from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class TtsPanelTest {
    private MainActivity activity;
    private TtsPanel panel;

    @After
    public void clearSessions() {
        AmpManager.activeSessions.clear();
        // The amplifier stand-in powers on for usage 72: no power state is left for later tests.
        AmpManager.handler.removeCallbacks(AmpManager.powerOffTask);
        AmpManager.powered.set(false);
    }

    private SharedPreferences prefs() {
        // Read directly, unlike TalkTest, so no settings object fills in defaults before the test
        // writes its items.
        return RuntimeEnvironment.getApplication().getSharedPreferences("hey_config", 0);
    }

    /**
     * Items are written before the activity is built, so the panel loads them when it is created.
     * With no arguments, whatever is already stored stays.
     */
    private void start(String... items) {
        if (items.length > 0) {
            prefs().edit().putString("tts_items", new JSONArray(java.util.Arrays.asList(items)).toString()).commit();
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        panel = activity.ttsPanel;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Advances the main looper 300 ms of virtual time, enough for the panel's posted updates
        // to run.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private ViewGroup row(int i) {
        // Each item view holds the row as its first child. The label is the row's first child, the
        // delete button its last, and a recording's edit icon sits at index 1.
        return (ViewGroup) ((ViewGroup) panel.itemsContainer.getChildAt(i)).getChildAt(0);
    }

    private String label(int i) {
        return ((TextView) row(i).getChildAt(0)).getText().toString();
    }

    private boolean highlighted(int i) {
        ViewGroup item = (ViewGroup) panel.itemsContainer.getChildAt(i);
        // A playing item gets a ProgressBar as its second child; a quiet item has only its row.
        return item.getChildCount() == 2 && item.getChildAt(1) instanceof ProgressBar;
    }

    private void tapRow(int i) {
        panel.itemsContainer.getChildAt(i).performClick();
    }

    private void tapDelete(int i) {
        row(i).getChildAt(row(i).getChildCount() - 1).performClick();
    }

    private ShadowTextToSpeech engineReady() {
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow engine calls nothing by itself, so the test reports a successful init before
        // any phrase can be spoken.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    private static File wav(String name, int dataSize) throws Exception {
        // The same Downloads folder that the recorder writes to, as the record test checks.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Hey/recordings");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The panel's own header followed by dataSize zero bytes; a dataSize of 0 makes a file
            // the panel rejects.
            out.write(TtsPanel.createWavHeader(dataSize));
            out.write(new byte[dataSize]);
        }
        return file;
    }

    private void finishWav() throws Exception {
        // Waits up to five seconds for the playback thread, then idles so its posted
        // end-of-playback updates run.
        panel.playThread.join(5000);
        idle();
    }

    @Test
    public void ttsButtonOpensThePanelInTtsModeAndClosingStopsAndRestores() throws Exception {
        start();
        View contents = activity.findViewById(R.id.contents);
        // Opening the panel switches the volume mode to TTS.
        click(R.id.arrowView);
        assertEquals(View.VISIBLE, contents.getVisibility());
        assertSame(VoiceMode.TTS, activity.volumeType);

        ShadowTextToSpeech tts = engineReady();
        tapRow(0);
        click(R.id.arrowView);
        // Closing while a phrase speaks stops the engine, clears the playing index and gives the
        // volume back to talk mode.
        assertTrue(tts.isStopped());
        assertEquals(View.GONE, contents.getVisibility());
        assertEquals(-1, panel.playingIndex);
        assertSame(VoiceMode.TALK, activity.volumeType);
    }

    @Test
    public void phrasesComeFromTtsItemsAndDefaultsReplaceAnUnreadableList() throws Exception {
        start("a", "rec:/x/rec_20240102_030405.wav", "rec:/x/other.wav");
        assertEquals(3, panel.itemsContainer.getChildCount());
        assertEquals("a", label(0));
        // A rec_ file name is shown as its timestamp, written with dashes and colons, after the
        // microphone sign; any other file name is shown as it is.
        assertEquals("\ud83c\udfa4 2024-01-02 03:04:05", label(1));
        assertEquals("\ud83c\udfa4 other.wav", label(2));

        // Text that is not JSON is replaced by the eight default phrases, which are written back
        // to the preferences.
        prefs().edit().putString("tts_items", "not json").commit();
        start();
        assertEquals(8, panel.itemsContainer.getChildCount());
        assertEquals("\u6b22\u8fce\u4f7f\u7528Hey\uff01", label(0));
        assertEquals(8, new JSONArray(prefs().getString("tts_items", "")).length());
    }

    @Test
    public void addButtonAddsTheTrimmedPhraseAndSkipsAnEmptyOne() throws Exception {
        start("a");
        ((EditText) activity.findViewById(R.id.ttsInputText)).setText("  hello  ");
        // The phrase is trimmed before it is stored. The second, whitespace-only entry adds
        // nothing.
        click(R.id.ttsAddButton);
        ((EditText) activity.findViewById(R.id.ttsInputText)).setText("   ");
        click(R.id.ttsAddButton);
        assertEquals(2, panel.itemsContainer.getChildCount());
        assertEquals("hello", label(1));
        assertEquals("[\"a\",\"hello\"]", prefs().getString("tts_items", ""));
    }

    @Test
    public void tappingAPhraseSpeaksItHighlightedUntilDoneAndATapStopsIt() throws Exception {
        prefs().edit().putInt("audio_usage_custom", 72).putFloat("tts_volume", 0.5f).commit();
        start("one", "two");
        ShadowTextToSpeech tts = engineReady();
        tapRow(1);
        assertEquals("two", tts.getLastSpokenText());
        android.os.Bundle engineParams = ReflectionHelpers.getField(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams");
        // 72 is a vendor usage that AudioAttributes rejects: the amp session is held, the engine plays on media.
        assertEquals(AudioAttributes.USAGE_MEDIA, ((AudioAttributes) engineParams.getParcelable("audioAttributes")).getUsage());
        // The speaking volume comes from tts_volume.
        assertEquals(0.5f, ShadowTextToSpeech.getLastParams().getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME), 0f);
        assertTrue(highlighted(1));
        // The amplifier session is keyed "tts:" plus the row index and held only while that row
        // speaks.
        assertTrue(AmpManager.activeSessions.containsKey("tts:1"));
        idle(); // the engine reports the utterance done
        assertFalse(highlighted(1));
        assertFalse(AmpManager.activeSessions.containsKey("tts:1"));

        tapRow(0);
        // Tapping the row that is speaking stops it instead of speaking it again.
        tapRow(0);
        assertTrue(tts.isStopped());
        assertFalse(highlighted(0));
    }

    @Test
    public void editIconRenamesARecording() throws Exception {
        File file = wav("rec_20240102_030405.wav", 100);
        start("a", "rec:" + file.getAbsolutePath());
        assertEquals(2, row(0).getChildCount()); // a phrase row has no edit icon
        // Index 1 of a recording's row is the edit icon; the dialog opens with the file's current
        // name.
        row(1).getChildAt(1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals("rec_20240102_030405.wav", input.getText().toString());
        input.setText("greeting");
        // The new name gets .wav appended, and both the file and the stored path are updated.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        File renamed = new File(file.getParentFile(), "greeting.wav");
        assertTrue(renamed.exists());
        assertEquals("\ud83c\udfa4 greeting.wav", label(1));
        assertEquals(new JSONArray(java.util.Arrays.asList("a", "rec:" + renamed.getAbsolutePath())).toString(),
                prefs().getString("tts_items", ""));
    }

    @Test
    public void deleteKeepsTheHighlightOnThePlayingRowAndDeletesARecordingsFile() throws Exception {
        File file = wav("rec_20240102_030405.wav", 100);
        start("a", "rec:" + file.getAbsolutePath(), "b", "c");
        ShadowTextToSpeech tts = engineReady();
        tapRow(3);
        // Row 3 ("c") is playing; deleting row 0 moves it to index 2, and the highlight moves with
        // it.
        tapDelete(0);
        assertEquals(2, panel.playingIndex);
        assertTrue(highlighted(2));
        assertEquals("c", label(2));

        // Deleting a recording row also deletes its file.
        tapDelete(0);
        assertFalse(file.exists());
        assertEquals("[\"b\",\"c\"]", prefs().getString("tts_items", ""));

        // With the items now "b" and "c", row 1 is the phrase that is playing, so deleting it
        // stops the engine.
        tapDelete(1);
        assertTrue(tts.isStopped());
        assertEquals(-1, panel.playingIndex);
    }

    @Test
    public void recordButtonRecordsAWavAndListsIt() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        start("a");
        click(R.id.ttsRecordButton);
        assertTrue(panel.recording);
        // Real time for the recording thread to gather some data before the second tap stops it.
        Thread.sleep(100);
        click(R.id.ttsRecordButton);
        assertFalse(panel.recording);
        assertEquals("\u5f55\u97f3\u5df2\u4fdd\u5b58", ShadowToast.getTextOfLatestToast());
        String item = new JSONArray(prefs().getString("tts_items", "")).getString(1);
        File file = new File(item.substring("rec:".length()));
        assertTrue(file.getName(), file.getName().matches("rec_\\d{8}_\\d{6}\\.wav"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Hey/recordings"), file.getParentFile());
        // The data-size field at offset 40 of the 44-byte header is little-endian, so it is
        // byte-reversed to compare with the file length minus 44.
        assertTrue(file.length() > 44);
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(40);
            assertEquals(file.length() - 44, Integer.reverseBytes(in.readInt()));
        }
        assertTrue(label(1).startsWith("\ud83c\udfa4 20"));
    }

    @Test
    public void aRecordingWithNoSoundFails() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Every read fails, so no sound is ever captured.
                return -1;
            }
        });
        start("a");
        click(R.id.ttsRecordButton);
        // Waits for the recording thread to give up before the stop tap, so the failure is decided
        // by then.
        panel.recordThread.join(5000);
        click(R.id.ttsRecordButton);
        assertEquals("\u5f55\u97f3\u5931\u8d25", ShadowToast.getTextOfLatestToast());
        // A failed recording adds no item.
        assertEquals(1, panel.items.size());
    }

    @Test
    public void tappingARecordingPlaysItOnAnAudioTrackUntilItsEnd() throws Exception {
        // The custom usage is applied to the playback track's audio attributes.
        prefs().edit().putInt("audio_usage_custom", AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE).commit();
        File file = wav("rec_20240102_030405.wav", 9600);
        // A recording with no data bytes is refused with the invalid-file toast and is never
        // highlighted.
        File bad = wav("rec_20240102_030406.wav", 0);
        start("rec:" + file.getAbsolutePath(), "rec:" + bad.getAbsolutePath());
        // The usage is read while the track plays: the playback thread releases it at the end.
        int[] usage = {-1};
        // Captures the usage of each track that has data written to it.
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> usage[0] = track.getAudioAttributes().getUsage();
        ShadowAudioTrack.addAudioDataListener(listener);
        tapRow(0);
        assertTrue(highlighted(0));
        finishWav();
        ShadowAudioTrack.removeAudioDataListener(listener);
        assertEquals(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE, usage[0]);
        assertFalse(highlighted(0));
        assertFalse(panel.playing);

        tapRow(1);
        assertEquals("\u5f55\u97f3\u6587\u4ef6\u65e0\u6548", ShadowToast.getTextOfLatestToast());
        assertFalse(highlighted(1));
    }

    @Test
    public void aLateEndOfAnOlderPlaybackLeavesTheNewerOneAlone() throws Exception {
        File file = wav("rec_20240102_030405.wav", 960);
        start("rec:" + file.getAbsolutePath(), "b");
        AudioTrack newer = new AudioTrack.Builder().setBufferSizeInBytes(4096).build();
        // Puts the panel into the state of a newer playback on track "newer" at row 0.
        panel.audioTrack = newer;
        panel.playing = true;
        panel.playingIndex = 0;
        panel.renderItems();
        // Runs an older playback to its end on the test thread. Its track is not the panel's, so
        // the panel's track and highlight stay.
        new PlaybackTask(file, new AudioTrack.Builder().setBufferSizeInBytes(4096).build(), panel, file.getPath()).run();
        idle();
        assertSame(newer, panel.audioTrack);
        assertTrue(highlighted(0));

        // The end of the playback that owns the panel's current track clears that track and the
        // highlight.
        new PlaybackTask(file, newer, panel, file.getPath()).run();
        idle();
        assertEquals(null, panel.audioTrack);
        assertFalse(highlighted(0));
    }

    @Test
    public void gainSliderInTtsModeSetsTheRecordingVolumeLive() throws Exception {
        start();
        click(R.id.arrowView);
        AudioTrack track = new AudioTrack.Builder().setBufferSizeInBytes(4096).build();
        panel.audioTrack = track;
        ((GainSliderView) activity.findViewById(R.id.gainSlider)).listener.invoke(0.5f);
        assertEquals(0.5f, prefs().getFloat("tts_volume", 0f), 0f);
        assertEquals(0.5f, (float) ReflectionHelpers.getField(track, "mLeftVolume"), 0f);
    }
}
