/*
 * Drives a panel listing spoken phrases and recorded clips, kept in items and persisted as a JSON
 * array in preferences; recordings are entries of "rec:" plus a file path. The constructor loads
 * that list, falling back to built-in phrases, renders it and wires the buttons and TtsPlayer
 * callbacks; any change to items or playingIndex needs renderItems before it shows. stopRecording
 * shuts down the AudioRecord and its thread and adds the clip, and playRecording streams a clip
 * through an AudioTrack on a worker thread. show and hide animate the panel, and hide also stops
 * recording and playback.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivex.hey.R;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class TtsPanel {
    public final Context context;
    public final View panelView;
    public final LinearLayout itemsContainer;
    public final EditText inputText;
    public final ImageView addButton;
    public final ImageView recordButton;
    public final ImageView toggleButton;

    public final AudioSettings prefs;
    public final TtsPlayer player;

    public final ArrayList items;
    /**
     * Position in items whose row is drawn highlighted with a progress bar; -1 matches no row.
     */
    public int playingIndex;
    /**
     * Volatile because a worker thread shares it; stopPlayback and playRecording clear it before
     * waiting for playThread.
     */
    public volatile boolean playing;
    public java.lang.Thread playThread;
    /**
     * Volatile flag shared with the capture thread; stopRecording clears it before stopping the
     * recorder.
     */
    public volatile boolean recording;
    public AudioRecord recorder;
    public java.lang.Thread recordThread;
    /**
     * File of the recording in progress; stopRecording takes it and sets it back to null.
     */
    public java.lang.String recordPath;
    public AudioTrack audioTrack;
    /**
     * True while the panel is shown; show and hide return early when it already holds the value
     * they would set.
     */
    public boolean expanded;

    public final File recordingsDir;
    public final List defaultItems;

    /**
     * Run by show each time the panel opens, before the panel becomes visible.
     */
    public final MainActivityCommand callback;
    public final MainActivityCommand listener;

    public TtsPanel(View panel, ImageView toggleBtn, MainActivityCommand onToggle, MainActivityCommand onHide) {
        panelView = panel;
        toggleButton = toggleBtn;
        callback = onToggle;
        listener = onHide;
        Context ctx = panelView.getContext();
        context = ctx;
        prefs = new AudioSettings(context);
        player = new TtsPlayer(context);

        View containerView = panel.findViewById(R.id.ttsItemsContainer);
        itemsContainer = (LinearLayout) containerView;

        View inputView = panel.findViewById(R.id.ttsInputText);
        inputText = (EditText) inputView;

        View addButtonView = panel.findViewById(R.id.ttsAddButton);
        addButton = (ImageView) addButtonView;

        View recordButtonView = panel.findViewById(R.id.ttsRecordButton);
        recordButton = (ImageView) recordButtonView;

        items = new ArrayList();
        playingIndex = -1;

        // Recordings go in a subfolder of the public Downloads directory, created here; mkdirs
        // leaves an existing folder as it is.
        File recordings = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "Hey/recordings");
        recordings.mkdirs();
        recordingsDir = recordings;
        // Built-in phrases, used only when the stored list is empty or unreadable.
        defaultItems = ListFactory.asListOrEmpty(new java.lang.String[]{"\u6b22\u8fce\u4f7f\u7528Hey\uff01",
                "\u7a84\u8def\u4f1a\u8f66\uff0c\u8bf7\u51cf\u901f\u6162\u884c\uff0c\u4fdd\u6301\u5b89\u5168\u8ddd\u79bb",
                "\u8f66\u8f86\u6b63\u5728\u5012\u8f66\uff0c\u8bf7\u4fdd\u6301\u5b89\u5168\u8ddd\u79bb",
                "\u8f66\u8f86\u4e34\u65f6\u505c\u9760\uff0c\u8bf7\u5c0f\u5fc3\u907f\u8ba9",
                "\u8def\u53e3\u793c\u8ba9\u884c\u4eba\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85",
                "\u524d\u65b9\u65bd\u5de5\uff0c\u8bf7\u51cf\u901f\u6162\u884c",
                "\u65f6\u901f\u4f4e\u4e8e100\u8bf7\u52ff\u5360\u7528\u6700\u5de6\u4fa7\u8f66\u9053\uff0c\u8c22\u8c22\uff01",
                "\u6587\u660e\u884c\u8f66\uff0c\u8ddf\u8f66\u884c\u9a76\uff0c\u8bf7\u5173\u95ed\u8fdc\u5149\u706f\uff0c\u8c22\u8c22\uff01"});

        items.clear();
        // The stored list lives under "tts_items"; a null result is treated like an empty string,
        // which skips parsing.
        java.lang.String saved = prefs.prefs.getString("tts_items", "");
        java.lang.String json = saved == null ? "" : saved;
        if (json.length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    java.lang.String value = jsonArray.getString(i);
                    items.add(value);
                }
            } catch (java.lang.Exception e) {
                AppLogger.printLine(Log.ERROR, "TtsPanel", "Failed to load TTS items", e);
            }
        }

        // A list that is missing, empty or unparsable is replaced by the defaults and written back
        // at once, so an emptied list comes back as the defaults on the next construction.
        if (items.isEmpty()) {
            items.addAll(defaultItems);
            saveItems();
        }

        renderItems();
        // The integer tells PanelClickListener which action to run for the add, record and toggle
        // buttons.
        addButton.setOnClickListener(new PanelClickListener(this, 0));
        recordButton.setOnClickListener(new PanelClickListener(this, 1));
        toggleButton.setOnClickListener(new PanelClickListener(this, 2));

        // The player's done and error callbacks both lead back to this panel, told apart by codes
        // 0 and 1.
        player.doneCallback = new PlayerCallback(this, 0);
        player.errorCallback = new PlayerCallback(this, 1);
    }

    // 44-byte RIFF/WAVE header for 48 kHz mono 16-bit PCM data of the given size.
    public static byte[] createWavHeader(int dataSize) {
        // WAV fields are little-endian, and the 44 bytes hold the RIFF header, the fmt chunk and
        // the data chunk header.
        ByteBuffer buffer = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 82);
        buffer.put((byte) 73);
        buffer.put((byte) 70);
        buffer.put((byte) 70);
        // The RIFF size counts all bytes after its first 8: the 36 remaining header bytes plus the
        // data, so 96000 data bytes give 96036.
        buffer.putInt(dataSize + 36);
        buffer.put((byte) 87);
        buffer.put((byte) 65);
        buffer.put((byte) 86);
        buffer.put((byte) 69);
        buffer.put((byte) 102);
        buffer.put((byte) 109);
        buffer.put((byte) 116);
        buffer.put((byte) 32);
        // A 16-byte fmt body with format 1 (PCM) and 1 channel.
        buffer.putInt(16);
        buffer.putShort((short) 1);
        buffer.putShort((short) 1);
        buffer.putInt(48000);
        // Byte rate is 48000 samples × 2 bytes = 96000 per second; the following 2 and 16 are
        // bytes per sample frame and bits per sample.
        buffer.putInt(96000);
        buffer.putShort((short) 2);
        buffer.putShort((short) 16);
        buffer.put((byte) 100);
        buffer.put((byte) 97);
        buffer.put((byte) 116);
        buffer.put((byte) 97);
        // Data length; files holding only this header are what the length > 44 checks in
        // stopRecording and playRecording reject.
        buffer.putInt(dataSize);
        byte[] array = buffer.array();
        return array;
    }

    public final void stopRecording() {
        // Does nothing unless a recording is active, so a second call does nothing.
        if (recording) {
            boolean valid = false;
            // The flag and button change first, before the recorder is stopped and its thread is
            // waited for.
            recording = false;
            updateRecordButton(false);
            try {
                AudioRecord audioRecord = recorder;
                if (audioRecord != null) {
                    audioRecord.stop();
                }
                java.lang.Thread thread = recordThread;
                if (thread != null) {
                    // Waits at most 2 s; the recorder is released afterwards whether or not the
                    // thread has ended.
                    thread.join(2000L);
                }
                AudioRecord recorderToRelease = recorder;
                if (recorderToRelease != null) {
                    recorderToRelease.release();
                }
            } catch (java.lang.Exception e) {
                // Errors here are only logged; the fields are still cleared and the file is still
                // checked below.
                AppLogger.printLine(Log.ERROR, "TtsPanel", "Failed to stop recording", e);
            }
            recorder = null;
            recordThread = null;
            java.lang.String path = recordPath;
            recordPath = null;
            // A clip counts only when its file exists and holds more than the 44-byte header, i.e.
            // at least one data byte; a 44-byte file shows the failure toast and is not added.
            if (path != null && new File(path).exists() && new File(path).length() > 44) {
                valid = true;
            }
            if (path == null || !valid) {
                Toast.makeText(context, "\u5f55\u97f3\u5931\u8d25", Toast.LENGTH_SHORT).show();
                return;
            }
            // Clips join the phrase list as "rec:" plus their path, then the list is saved and
            // redrawn.
            items.add("rec:" + path);
            saveItems();
            renderItems();
            Toast.makeText(context, "\u5f55\u97f3\u5df2\u4fdd\u5b58", Toast.LENGTH_SHORT).show();
            AppLogger.printLine(Log.INFO, "TtsPanel", "Recording saved: " + path, null);
        }
    }

    /**
     * Rebuilds every row from scratch: each item becomes a vertical card holding a row of text, an
     * edit icon for recordings and a delete icon, plus a progress bar for the playing row.
     */
    public final void renderItems() {
        ViewGroup container = this.itemsContainer;
        container.removeAllViews();
        ArrayList itemList = this.items;
        int index = 0;
        int size = itemList.size();
        int position = 0;
        while (position < size) {
            java.lang.Object obj = itemList.get(position);
            position++;
            int nextIndex = index + 1;
            if (index < 0) {
                ListFactory.throwIndexOverflow();
                throw null;
            }
            java.lang.String item = (java.lang.String) obj;
            boolean isPlaying;
            // With playingIndex at -1 no row is highlighted.
            if (index == playingIndex) {
                isPlaying = true;
            } else {
                isPlaying = false;
            }
            boolean isRecording = StringUtils.startsWith(item, "rec:");
            java.lang.String formatted;
            if (isRecording) {
                java.lang.String recPath = Splitter.removePrefix(item, "rec:");
                java.lang.String recFileName = FileUtils.getName(new File(recPath));
                // Recording names look like rec_yyyyMMdd_HHmmss; anything else shows the plain name.
                try {
                    // The date piece is cut at characters 4, 6 and 8 and the time piece at 2, 4
                    // and 6; any exception, such as a piece that is too short or missing, falls
                    // back to the bare file name.
                    java.lang.String stamp = Splitter.removePrefix(recFileName, "rec_");
                    java.lang.String[] separators = {"_"};
                    List parts = Splitter.split(stamp, separators, 0, 6);
                    java.lang.String date = (java.lang.String) parts.get(0);
                    java.lang.String time = (java.lang.String) parts.get(1);
                    java.lang.String year = date.substring(0, 4);
                    java.lang.String month = date.substring(4, 6);
                    java.lang.String day = date.substring(6, 8);
                    formatted = "\ud83c\udfa4 " + year + "-" + month + "-" + day + " " + time.substring(0, 2) + ":"
                            + time.substring(2, 4) + ":" + time.substring(4, 6);
                } catch (java.lang.Exception e) {
                    formatted = "\ud83c\udfa4 " + recFileName;
                }
            } else {
                formatted = item;
            }
            Context context2 = this.context;
            Resources resources = context2.getResources();
            LinearLayout linearLayout = new LinearLayout(context2);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to content.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.tts_item_margin_bottom);
            linearLayout.setLayoutParams(layoutParams);
            // Playing rows swap background, text and icon colours to the on-primary set.
            linearLayout.setBackground(PermissionUtil.getDrawable(context2,
                    isPlaying ? R.drawable.bg_tts_item_playing : R.drawable.bg_tts_item));
            linearLayout.setPadding(
                    resources.getDimensionPixelSize(R.dimen.tts_item_padding_start),
                    resources.getDimensionPixelSize(R.dimen.tts_item_padding_v),
                    resources.getDimensionPixelSize(R.dimen.tts_item_padding_end),
                    resources.getDimensionPixelSize(R.dimen.tts_item_padding_v));
            linearLayout.setClickable(true);
            linearLayout.setFocusable(true);

            LinearLayout row = new LinearLayout(context2);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

            TextView textView = new TextView(context2);
            // Zero width with weight 1 gives the text all the space left beside the fixed-size
            // icons, shown on two lines at most with an ellipsis.
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
            textView.setText(formatted);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.tts_item_text_size));
            textView.setTextColor(PermissionUtil.getColor(context2, isPlaying ? R.color.on_primary : R.color.on_surface));
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            int iconSize = resources.getDimensionPixelSize(R.dimen.tts_item_delete_size);
            if (isRecording) {
                ImageView imageView = new ImageView(context2);
                ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                marginLayoutParams.setMarginStart(resources.getDimensionPixelSize(R.dimen.tts_item_delete_margin));
                imageView.setLayoutParams(marginLayoutParams);
                imageView.setImageResource(R.drawable.ic_edit);
                imageView.setColorFilter(PermissionUtil.getColor(context2, isPlaying ? R.color.on_primary : R.color.on_surface_muted));
                imageView.setAlpha(0.6f);
                // The argument order (item, index) selects a different ItemClickListener
                // constructor than the card's (index, item) listener below.
                imageView.setOnClickListener(new ItemClickListener(this, item, index));
                row.addView(textView);
                row.addView(imageView);
            } else {
                row.addView(textView);
            }
            ImageView imageView2 = new ImageView(context2);
            ViewGroup.MarginLayoutParams marginLayoutParams2 = new LinearLayout.LayoutParams(iconSize, iconSize);
            marginLayoutParams2.setMarginStart(resources.getDimensionPixelSize(R.dimen.tts_item_delete_margin));
            imageView2.setLayoutParams(marginLayoutParams2);
            imageView2.setImageResource(R.drawable.ic_delete);
            imageView2.setColorFilter(PermissionUtil.getColor(context2, isPlaying ? R.color.on_primary : R.color.on_surface_muted));
            imageView2.setAlpha(0.6f);
            // The delete listener gets the position, the recording flag and the raw stored string,
            // "rec:" prefix included.
            imageView2.setOnClickListener(new RecordingDeleteClickListener(this, index, isRecording, item));
            row.addView(imageView2);
            linearLayout.addView(row);
            if (isPlaying) {
                // The bar is 6 dp tall with a 4 dp top margin, converted by density and truncated;
                // at density 2.625 that is 15 px and 10 px.
                float density = resources.getDisplayMetrics().density;
                ProgressBar progressBar = new ProgressBar(context2, null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(-1, (int) (6 * density));
                progressParams.topMargin = (int) (4 * density);
                progressBar.setLayoutParams(progressParams);
                progressBar.setIndeterminate(true);
                linearLayout.addView(progressBar);
            }
            linearLayout.setOnClickListener(new ItemClickListener(this, index, item));
            container.addView(linearLayout);
            // index advances only at the end of each pass, so it always equals the item's position
            // in items.
            index = nextIndex;
        }
    }

    /**
     * An active recording gets the selected background and on-primary tint; otherwise the item
     * background and muted tint.
     */
    public final void updateRecordButton(boolean recording) {
        if (recording) {
            recordButton.setBackgroundResource(R.drawable.bg_ve_item_selected);
            recordButton.setColorFilter(PermissionUtil.getColor(context, R.color.on_primary));
            return;
        }
        recordButton.setBackgroundResource(R.drawable.bg_tts_item);
        recordButton.setColorFilter(PermissionUtil.getColor(context, R.color.on_surface_muted));
    }

    /**
     * Same pattern for the toggle: active background and on-primary tint while expanded.
     */
    public final void updateToggleButton(boolean expanded) {
        if (expanded) {
            toggleButton.setBackgroundResource(R.drawable.bg_func_button_active);
            toggleButton.setColorFilter(PermissionUtil.getColor(context, R.color.on_primary));
            return;
        }
        toggleButton.setBackgroundResource(R.drawable.bg_func_button_ripple);
        toggleButton.setColorFilter(PermissionUtil.getColor(context, R.color.ve_icon_tint));
    }

    /**
     * Writes the whole list, phrases and "rec:" entries alike, under the key the constructor
     * reads.
     */
    public final void saveItems() {
        JSONArray jsonArray = new JSONArray();
        ArrayList itemList = items;
        int size = itemList.size();
        int i = 0;
        while (i < size) {
            java.lang.Object obj = itemList.get(i);
            i++;
            jsonArray.put((java.lang.String) obj);
        }
        java.lang.String json = jsonArray.toString();
        prefs.prefs.edit().putString("tts_items", json).apply();
    }

    public final void show() {
        if (expanded) {
            return;
        }
        expanded = true;
        updateToggleButton(true);
        callback.run();
        View rootView = panelView;
        rootView.setVisibility(View.VISIBLE);
        // Starts invisible at 80% scale, then fades in and grows to full size over 250 ms with a
        // slight overshoot.
        rootView.setAlpha(0.0f);
        rootView.setScaleX(0.8f);
        rootView.setScaleY(0.8f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(rootView, "alpha", new float[]{0.0f, 1.0f}),
                ObjectAnimator.ofFloat(rootView, "scaleX", new float[]{0.8f, 1.0f}),
                ObjectAnimator.ofFloat(rootView, "scaleY", new float[]{0.8f, 1.0f}));
        animatorSet.setDuration(250L);
        animatorSet.setInterpolator(new OvershootInterpolator(1.1f));
        animatorSet.start();
    }

    public final void hide() {
        if (!expanded) {
            return;
        }
        expanded = false;
        updateToggleButton(false);
        // A running recording is stopped first, which still saves a valid clip to the list.
        if (recording) {
            stopRecording();
        }
        stopPlayback();
        playingIndex = -1;
        View rootView = panelView;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(rootView, "alpha", new float[]{1.0f, 0.0f}),
                ObjectAnimator.ofFloat(rootView, "scaleX", new float[]{1.0f, 0.8f}),
                ObjectAnimator.ofFloat(rootView, "scaleY", new float[]{1.0f, 0.8f}));
        animatorSet.setDuration(200L);
        // Visibility is not changed here; the end of the 200 ms fade and shrink is left to
        // AnimatorCallbacks with code 4.
        animatorSet.addListener(new AnimatorCallbacks(4, this));
        animatorSet.start();
    }

    /**
     * Stops both kinds of playback: the TTS engine, only when the player is ready, and then the
     * clip thread.
     */
    public final void stopPlayback() {
        try {
            TtsPlayer ttsPlayer = this.player;
            ttsPlayer.currentRequest = null;
            if (ttsPlayer.ready) {
                ttsPlayer.engine.stop();
                Context playerContext = ttsPlayer.context;
                AmpManager.releaseByPrefix(playerContext, null);
            }
            playing = false;
            java.lang.Thread thread = playThread;
            if (thread != null) {
                // Waits up to 1 s for the clip thread before dropping the thread and track
                // references.
                thread.join(1000);
            }
            playThread = null;
            audioTrack = null;
        } catch (java.lang.Throwable th) {
            // Any throwable, including InterruptedException from join, leaves unchanged through
            // rethrowUnchecked, so this method declares no exceptions.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Stops any previous clip the same way stopPlayback does, without touching the TTS engine,
     * checks the file, builds a streaming AudioTrack and hands the file to PlaybackTask on a new
     * thread.
     */
    public final void playRecording(int index, java.lang.String filePath) {
        try {
            playing = false;
            java.lang.Thread thread = playThread;
            if (thread != null) {
                thread.join(1000);
            }
            playThread = null;
            audioTrack = null;
            File file = new File(filePath);
            // Missing files and files no longer than the 44-byte header get a toast and no
            // playback.
            if (!file.exists() || file.length() <= 44) {
                Toast.makeText(context, "\u5f55\u97f3\u6587\u4ef6\u65e0\u6548", Toast.LENGTH_SHORT).show();
                return;
            }
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(prefs.getAudioUsageForTts()).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
            // The format matches what createWavHeader describes: 48 kHz, mono, 16-bit PCM.
            AudioFormat format = new AudioFormat.Builder().setSampleRate(48000).setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build();
            int minBufferSize = AudioTrack.getMinBufferSize(48000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // The buffer is the platform minimum or 4096 bytes, whichever is larger; a 1920-byte
            // minimum would become 4096.
            AudioTrack track = new AudioTrack.Builder().setAudioAttributes(attributes).setAudioFormat(format).setBufferSizeInBytes(java.lang.Math.max(minBufferSize, 4096)).setTransferMode(AudioTrack.MODE_STREAM).build();
            audioTrack = track;
            // Volume comes from "tts_volume" (default 1.0), limited by MathUtils.clamp with bounds
            // 0.1 and 3.0.
            track.setVolume(MathUtils.clamp(prefs.prefs.getFloat("tts_volume", 1.0f), 0.1f, 3.0f));
            playing = true;
            // The index is set and the rows redrawn before play, so the clip's row shows its
            // progress bar while it plays.
            playingIndex = index;
            renderItems();
            track.play();
            AppLogger.printLine(Log.INFO, "TtsPanel", "Playback started: " + filePath + ", size=" + file.length(), null);
            // PlaybackTask receives the file, the track, this panel and the path; the thread is
            // stored only after start.
            java.lang.Thread playbackThread = new java.lang.Thread(new PlaybackTask(file, track, this, filePath), "Hey-PlayWav");
            playbackThread.start();
            playThread = playbackThread;
        } catch (java.lang.Exception e) {
            // Any exception, including an interrupted join, is logged and its message shown in a
            // toast.
            AppLogger.printLine(Log.ERROR, "TtsPanel", "Failed to play recording: " + filePath, e);
            Toast.makeText(context, "\u64ad\u653e\u5931\u8d25: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // Rethrows any throwable (including checked ones) without declaring it.
    private static <T extends java.lang.Throwable> RuntimeException rethrowUnchecked(java.lang.Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException and the erased cast checks nothing,
        // so the original throwable propagates; the declared return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
