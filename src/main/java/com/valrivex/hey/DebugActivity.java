/*
 * Runs a debug screen over the stored audio settings. onCreate builds the bindings, points the
 * engine's status and log callbacks at this screen, and calls loadViews to copy preferences onto
 * the controls before any listener is attached. It then routes each button, switch and seek bar to
 * a shared listener class, chosen by its position in a local array. Each button click, the run
 * toggle, the band-pass slider when moved by the user and each radio change first call
 * updateViews, so those listeners read what is on screen from the preferences. Log lines from any
 * thread reach the buffer and the log view through appendLog, and shell commands run as coroutines
 * through AdbCommandContinuation.
 */
package com.valrivex.hey;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valrivex.hey.audio.WaveformView;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityBinding;
import unnamed.AdbCommandContinuation;
import unnamed.AdbHelper;
import unnamed.AudioEngine;
import unnamed.AudioSettings;
import unnamed.BaseUtils;
import unnamed.CoroutineLauncher;
import unnamed.DebugActivityBinding;
import unnamed.DebugButtonListener;
import unnamed.DispatchFunction;
import unnamed.Extensions;
import unnamed.Function1Like;
import unnamed.DebugSwitchListener;
import unnamed.PaddingInsetsListener;
import unnamed.RunToggle;
import unnamed.SeekBarChangeHandler;

/**
 * The debug screen: four tabs (ADB, audio, DSP, other), the level meter, the run toggle and the
 * log. Its buttons go through DebugButtonListener (ids 0-21), its switches through
 * DebugSwitchListener (cases 0-7), its seek bars through SeekBarChangeHandler (modes
 * 0-3). Reached by a long press on the main screen's logo.
 */
public class DebugActivity extends AppCompatActivity {
    /**
     * The settings whose prefs loadViews reads and updateViews writes; launch-state and list
     * helpers also read them.
     */
    public AudioSettings config;
    public AudioEngine audioEngine;
    public AdbHelper adbHelper;
    /** The log, the level meter and the run toggle. */
    public DebugActivityBinding binding;
    /** The settings panel. */
    public ActivityBinding bindingLeft;
    /**
     * Every line shown in the log, kept alongside the TextView; appendLog only appends to it on
     * the UI thread.
     */
    public final StringBuilder logBuffer = new StringBuilder();
    /**
     * Stays -1 until rememberGroupId stores an id; getSelectedGroupId returns it.
     */
    private int selectedGroupId = -1;
    /**
     * The tab pages, indexed as selectTab expects.
     */
    private View[] pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        config = new AudioSettings(this);
        audioEngine = new AudioEngine(this);
        adbHelper = new AdbHelper(this);
        binding = new DebugActivityBinding((WaveformView) findViewById(R.id.valueView),
                (TextView) findViewById(R.id.logView), (RunToggle) findViewById(R.id.runToggle));
        bindingLeft = new ActivityBinding(button(R.id.btnWorkMode), button(R.id.btnAutoMatch), button(R.id.btnQueryGroup),
                button(R.id.btnSetVolume), button(R.id.btnRunCommand), button(R.id.btnListDevices), button(R.id.btnTestTone),
                button(R.id.btnTestTalk), (ImageView) findViewById(R.id.btnBack), button(R.id.btnStop), button(R.id.btnSweep),
                button(R.id.btnStopSweep), button(R.id.btnAmpOn), button(R.id.btnAmpOff), button(R.id.btnAmpStatus),
                button(R.id.btnLaunchChoice),
                sw(R.id.logcatSwitch), sw(R.id.noiseGateSwitch), sw(R.id.agcSwitch), sw(R.id.freqShiftSwitch),
                sw(R.id.bandpassSwitch), sw(R.id.autoTalkSwitch), sw(R.id.floatingSwitch), sw(R.id.launchAutoPlaySwitch),
                input(R.id.groupIdInput), input(R.id.commandInput), input(R.id.logcatKeywordInput), input(R.id.usageInput),
                input(R.id.outputDeviceInput), input(R.id.inputDeviceInput), input(R.id.audioSourceInput),
                input(R.id.ampCodeInput), input(R.id.musicFolderInput), input(R.id.gainInput),
                (LinearLayout) findViewById(R.id.logcatPanel), (LinearLayout) findViewById(R.id.enabledFlagPanel),
                (LinearLayout) findViewById(R.id.preferredFlagPanel), (LinearLayout) findViewById(R.id.streamingPanel),
                (LinearLayout) findViewById(R.id.launchRow),
                (RadioGroup) findViewById(R.id.launchActionGroup), (RadioGroup) findViewById(R.id.reverbGroup),
                bar(R.id.seekGateStrength), bar(R.id.seekFreqShift), bar(R.id.seekFloatingSize), bar(R.id.seekFloatingAlpha),
                bar(R.id.volumeSlider), (RangeSlider) findViewById(R.id.bandpassSlider),
                text(R.id.percentText), text(R.id.frequencyText), text(R.id.sizeText), text(R.id.alphaText),
                text(R.id.flagText), text(R.id.statusText));
        // Index 0 is ADB, 1 audio, 2 DSP and 3 other, matching the order of the four tab buttons
        // at positions 18 to 21 of the button array.
        pages = new View[]{findViewById(R.id.pageAdb), findViewById(R.id.pageAudio), findViewById(R.id.pageDsp), findViewById(R.id.pageOther)};
        // The level meter (DispatchFunction 0) and the engine's lines in the log.
        audioEngine.statusListener = new DispatchFunction(0, this);
        // Returns kotlin.Unit because the listener is a Kotlin function type; appendLog does the
        // thread switch.
        audioEngine.logListener = line -> {
            appendLog((String) line);
            return kotlin.Unit.INSTANCE;
        };
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.debugRoot), new PaddingInsetsListener(0));
        // Must run before the listeners below are attached, so that setting checked states,
        // progress and radio choices here cannot fire listeners that save half-loaded values.
        loadViews();

        ActivityBinding b = bindingLeft;
        // The array position is the DebugButtonListener id: workModeButton is 0, backImage 5,
        // btnClearLog 6, btnCopyLog 7, launchChoiceButton 17, tabAdb to tabOther 18 to 21;
        // reordering entries changes what every button does.
        View[] buttons = {b.workModeButton, b.autoMatchButton, b.queryGroupButton, b.setVolumeButton, b.runCommandButton, b.backImage,
                findViewById(R.id.btnClearLog), findViewById(R.id.btnCopyLog), b.listDevicesButton, b.testToneButton, b.testTalkButton,
                b.stopButton, b.sweepButton, b.stopSweepButton, b.ampOnButton, b.ampOffButton, b.ampStatusButton, b.launchChoiceButton,
                findViewById(R.id.tabAdb), findViewById(R.id.tabAudio), findViewById(R.id.tabDsp), findViewById(R.id.tabOther)};
        for (int i = 0; i < buttons.length; i++) {
            // Created once per index, outside the click lambda, and captured by it.
            DebugButtonListener listener = new DebugButtonListener(this, i);
            // The listener reads the stored settings: what is on screen is stored first.
            buttons[i].setOnClickListener(v -> {
                updateViews();
                listener.onClick(v);
            });
        }
        // Position is the DebugSwitchListener case: logcat 0 through launch auto play 7.
        SwitchMaterial[] switches = {b.logcatSwitch, b.noiseGateSwitch, b.agcSwitch, b.freqShiftSwitch, b.bandpassSwitch,
                b.autoTalkSwitch, b.floatingSwitch, b.launchAutoPlaySwitch};
        for (int i = 0; i < switches.length; i++) {
            switches[i].setOnCheckedChangeListener(new DebugSwitchListener(this, i));
        }
        // Gate strength, shift Hz, floating size and alpha, the group volume label.
        b.gateStrengthBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(0, this));
        b.freqShiftBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(1, this));
        b.floatingSizeBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(2, this));
        b.floatingAlphaBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(2, this));
        b.groupVolumeBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(3, this));
        // The band-pass cut-offs.
        b.bandpassSlider.addOnChangeListener((slider, value, fromUser) -> {
            // Only user drags save; the engine then takes its cut-offs back from config after
            // updateViews has stored them.
            if (fromUser) {
                updateViews();
                audioEngine.highPassHz = config.getHighPassCutoff();
                audioEngine.lowPassHz = config.getLowPassCutoff();
            }
        });
        // One listener for both groups: the choice is saved, then the launch row is refreshed,
        // because the launch action decides which list and index it shows.
        RadioGroup.OnCheckedChangeListener saver = (group, id) -> {
            updateViews();
            refreshLaunchState();
        };
        b.launchActionGroup.setOnCheckedChangeListener(saver);
        b.reverbGroup.setOnCheckedChangeListener(saver);
        // The run toggle starts the engine with the settings (id 10) and stops it (id 11).
        binding.runToggle.setOnCheckedChangeListener((button, checked) -> {
            updateViews();
            // The run toggle reuses the ids of btnTestTalk (10) and btnStop (11).
            new DebugButtonListener(this, checked ? 10 : 11).onClick(button);
        });
        // Sets the launch row from the stored state once the listeners are in place.
        refreshLaunchState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves text fields edited without a later click, so leaving the screen keeps them.
        updateViews();
    }

    @Override
    protected void onDestroy() {
        // Stops the engine and clears the test-tone and sweep flags before the activity is torn
        // down.
        audioEngine.stopEngine();
        audioEngine.testTonePlaying.set(false);
        audioEngine.sweepRunning.set(false);
        super.onDestroy();
    }

    private Button button(int id) {
        return (Button) findViewById(id);
    }

    private SwitchMaterial sw(int id) {
        return (SwitchMaterial) findViewById(id);
    }

    private EditText input(int id) {
        return (EditText) findViewById(id);
    }

    private SeekBar bar(int id) {
        return (SeekBar) findViewById(id);
    }

    private TextView text(int id) {
        return (TextView) findViewById(id);
    }

    /** Puts the stored settings on the controls (before any listener is attached). */
    private void loadViews() {
        ActivityBinding b = bindingLeft;
        android.content.SharedPreferences p = config.prefs;
        b.logcatSwitch.setChecked(p.getBoolean("enable_logcat_trigger", false));
        b.noiseGateSwitch.setChecked(p.getBoolean("enable_noise_gate", false));
        b.agcSwitch.setChecked(p.getBoolean("enable_agc", false));
        b.freqShiftSwitch.setChecked(p.getBoolean("enable_freq_shift", false));
        // The band-pass switch reads through config rather than the raw key that updateViews
        // writes.
        b.bandpassSwitch.setChecked(config.isBandpassEnabled());
        b.autoTalkSwitch.setChecked(p.getBoolean("enable_auto_talk_on_foreground", false));
        b.floatingSwitch.setChecked(p.getBoolean("enable_floating", false));
        b.launchAutoPlaySwitch.setChecked(p.getBoolean("launch_auto_play", false));
        // Each option panel is visible only while its switch is on.
        b.logcatPanel.setVisibility(b.logcatSwitch.isChecked() ? View.VISIBLE : View.GONE);
        b.noiseGatePanel.setVisibility(b.noiseGateSwitch.isChecked() ? View.VISIBLE : View.GONE);
        b.freqShiftPanel.setVisibility(b.freqShiftSwitch.isChecked() ? View.VISIBLE : View.GONE);
        b.bandpassPanel.setVisibility(b.bandpassSwitch.isChecked() ? View.VISIBLE : View.GONE);
        b.logcatKeywordInput.setText(p.getString("logcat_trigger_keyword", ""));
        b.usageInput.setText(String.valueOf(config.getAudioUsage()));
        b.outputDeviceInput.setText(String.valueOf(config.getOutputDeviceId()));
        b.inputDeviceInput.setText(String.valueOf(p.getInt("input_device_id", 0)));
        b.audioSourceInput.setText(String.valueOf(p.getInt("audio_source", 7)));
        b.ampCodeInput.setText(String.valueOf(p.getInt("amp_transaction_code", 55)));
        b.musicFolderInput.setText(p.getString("music_folder", AudioSettings.musicDirectory));
        b.gainInput.setText(String.valueOf(config.getVolumeGain()));
        // Strength is stored as a fraction and shown as a percent, for example 0.35 gives progress
        // 35 and "35%".
        int gate = Math.round(config.getNoiseGateStrength() * 100);
        b.gateStrengthBar.setProgress(gate);
        b.gateStrengthText.setText(gate + "%");
        float shift = config.getFreqShiftHz();
        // Progress counts half-hertz steps above 1 Hz: 3.5 Hz gives (3.5 - 1) * 2 = 5, and
        // updateViews turns 5 back into 1 + 5 / 2 = 3.5.
        b.freqShiftBar.setProgress(Math.round((shift - 1) * 2));
        b.freqShiftText.setText(String.format("%.1fHz", shift));
        // Clamped to 32 to 120 dp with progress measured from 32, so the default 56 gives progress
        // 24 and updateViews adds 32 back.
        int size = Math.max(32, Math.min(120, p.getInt("floating_size", 56)));
        b.floatingSizeBar.setProgress(size - 32);
        b.floatingSizeText.setText(size + "dp");
        // Clamped to 0.1 to 1 and stored in tenths above 0.1: 0.7 gives progress 6, and
        // updateViews restores 6 * 0.1 + 0.1 = 0.7.
        float alpha = Math.max(0.1f, Math.min(1f, p.getFloat("floating_alpha", 0.7f)));
        b.floatingAlphaBar.setProgress(Math.round((alpha - 0.1f) * 10));
        b.floatingAlphaText.setText(String.format("%.1f", alpha));
        b.bandpassSlider.setValues((float) config.getHighPassCutoff(), (float) config.getLowPassCutoff());
        // Launch action 1 selects TTS and any other value music; updateViews writes back 1 or 2.
        b.launchActionGroup.check(config.getLaunchAction() == 1 ? R.id.launchTts : R.id.launchMusic);
        int reverb = p.getInt("reverb_mode", 0);
        // Reverb mode 1 is small, 2 large and anything else off, the same mapping updateViews
        // writes.
        b.reverbGroup.check(reverb == 1 ? R.id.reverbSmall : reverb == 2 ? R.id.reverbLarge : R.id.reverbOff);
        // Seeds the engine's DSP fields from the loaded controls so it matches the screen before
        // any control changes.
        audioEngine.noiseGateEnabled = b.noiseGateSwitch.isChecked();
        audioEngine.noiseGateStrength = config.getNoiseGateStrength();
        audioEngine.freqShiftEnabled = b.freqShiftSwitch.isChecked();
        audioEngine.freqShiftHz = shift;
        audioEngine.bandPassEnabled = b.bandpassSwitch.isChecked();
        audioEngine.highPassHz = config.getHighPassCutoff();
        audioEngine.lowPassHz = config.getLowPassCutoff();
    }

    /** Saves every control of the settings panel to the preferences. */
    public void updateViews() {
        ActivityBinding b = bindingLeft;
        // All keys go into one editor and are applied together at the end.
        android.content.SharedPreferences.Editor e = config.prefs.edit()
                .putBoolean("enable_logcat_trigger", b.logcatSwitch.isChecked())
                .putBoolean("enable_noise_gate", b.noiseGateSwitch.isChecked())
                .putBoolean("enable_agc", b.agcSwitch.isChecked())
                .putBoolean("enable_freq_shift", b.freqShiftSwitch.isChecked())
                .putBoolean("enable_bandpass", b.bandpassSwitch.isChecked())
                .putBoolean("enable_auto_talk_on_foreground", b.autoTalkSwitch.isChecked())
                .putBoolean("enable_floating", b.floatingSwitch.isChecked())
                .putBoolean("launch_auto_play", b.launchAutoPlaySwitch.isChecked())
                .putString("logcat_trigger_keyword", b.logcatKeywordInput.getText().toString().trim())
                .putString("music_folder", b.musicFolderInput.getText().toString().trim())
                .putFloat("noise_gate_strength", b.gateStrengthBar.getProgress() / 100f)
                .putFloat("freq_shift_hz", 1 + b.freqShiftBar.getProgress() / 2f)
                .putInt("floating_size", b.floatingSizeBar.getProgress() + 32)
                .putFloat("floating_alpha", b.floatingAlphaBar.getProgress() * 0.1f + 0.1f)
                .putInt("launch_action", b.launchActionGroup.getCheckedRadioButtonId() == R.id.launchTts ? 1 : 2)
                .putInt("reverb_mode", b.reverbGroup.getCheckedRadioButtonId() == R.id.reverbSmall ? 1
                        : b.reverbGroup.getCheckedRadioButtonId() == R.id.reverbLarge ? 2 : 0);
        // The first thumb is the high-pass cut-off and the last the low-pass, each rounded to
        // whole hertz.
        List<Float> cutoffs = b.bandpassSlider.getValues();
        e.putInt("high_pass_cutoff", Math.round(cutoffs.get(0))).putInt("low_pass_cutoff", Math.round(cutoffs.get(cutoffs.size() - 1)));
        // Integer fields that do not parse leave their stored value as it was.
        putInt(e, "audio_usage_custom", b.usageInput);
        putInt(e, "output_device_id", b.outputDeviceInput);
        putInt(e, "input_device_id", b.inputDeviceInput);
        putInt(e, "audio_source", b.audioSourceInput);
        putInt(e, "amp_transaction_code", b.ampCodeInput);
        try {
            e.putFloat("volume_gain", Float.parseFloat(b.gainInput.getText().toString().trim()));
        } catch (NumberFormatException ignored) {
            // a blank or partial number keeps the stored gain
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        e.apply();
    }

    private static void putInt(android.content.SharedPreferences.Editor e, String key, EditText input) {
        // A null result, for text that is not a whole number, skips the key.
        Integer value = BaseUtils.parseIntOrNull(input.getText().toString().trim());
        if (value != null) {
            e.putInt(key, value);
        }
    }

    /** Shows the launch choice row while auto play is on, with what is chosen. */
    public void refreshLaunchState() {
        ActivityBinding b = bindingLeft;
        // Visibility follows the stored flag, so updateViews must run first for a change to show.
        b.launchRow.setVisibility(config.prefs.getBoolean("launch_auto_play", false) ? View.VISIBLE : View.GONE);
        boolean tts = config.getLaunchAction() == 1;
        List<String> list = tts ? getTtsList() : getMusicList();
        // Each action keeps its own index key, defaulting to the first entry.
        int index = config.prefs.getInt(tts ? "launch_tts_index" : "launch_music_index", 0);
        // An index outside the current list, for example after files were removed, shows the
        // prompt label instead of a name.
        b.launchChoiceButton.setText(index >= 0 && index < list.size() ? "启动播放: " + list.get(index) : "选择启动播放内容");
    }

    public void showStatus(String message) {
        bindingLeft.statusText.setText(message);
        // Every status message also lands in the log.
        appendLog(message);
    }

    /** Appends one line to the log (any thread). */
    public void appendLog(String line) {
        // Posted to the UI thread so engine and coroutine callbacks may call this from any thread.
        runOnUiThread(() -> {
            logBuffer.append(line).append('\n');
            binding.logView.append(line + "\n");
            ScrollView scroll = findViewById(R.id.logScroll);
            // Posted so the scroll runs after the new text has been laid out; scrolling at once
            // could stop short of the last line.
            scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
        });
    }

    /**
     * Runs a VolumeShellMain command (usage N, device_group ADDR, get N, dump, set G V) as the shell
     * user through the ADB helper; the callback gets its output on the UI thread.
     */
    public void sendCommand(String args, Function1Like callback) {
        // CLASSPATH points at this app's own APK so app_process can load VolumeShellMain from it;
        // args are appended as given and split into words by the shell.
        String command = "CLASSPATH='" + getApplicationInfo().sourceDir
                + "' app_process /system/bin com.valrivex.hey.audio.VolumeShellMain " + args;
        // The command and callback travel in AdbCommandContinuation, launched as a coroutine in
        // the activity's lifecycle scope.
        CoroutineLauncher.launch(Extensions.getLifecycleScope(this), null, new AdbCommandContinuation(this, command, callback, null), 3);
    }

    public void rememberGroupId(Integer id) {
        // The Integer is unboxed, so a null id throws NullPointerException.
        selectedGroupId = id;
    }

    public int getSelectedGroupId() {
        return selectedGroupId;
    }

    /** The TTS entries (tts_items, a JSON array of texts; "rec:" marks a recording). */
    public List<String> getTtsList() {
        List<String> list = new ArrayList<>();
        try {
            // A missing key parses as an empty array; a parse failure keeps whatever entries were
            // read before it.
            JSONArray items = new JSONArray(config.prefs.getString("tts_items", "[]"));
            for (int i = 0; i < items.length(); i++) {
                list.add(items.getString(i));
            }
        } catch (Exception ignored) {
            // no entries
        }
        return list;
    }

    /** The audio files of the music folder, sorted by name as the music panel's playlist is. */
    public List<String> getMusicList() {
        String folder = config.prefs.getString("music_folder", AudioSettings.musicDirectory);
        // listFiles returns null for a missing or unreadable folder, which leaves the list empty.
        File[] files = new File(folder == null ? AudioSettings.musicDirectory : folder).listFiles();
        List<String> list = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                // dot > 0 skips names that only start with a dot, and the extension is compared in
                // lower case, so "Song.MP3" is kept.
                if (file.isFile() && dot > 0 && Arrays.asList("mp3", "wav", "ogg", "flac", "m4a", "aac", "wma")
                        .contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                    list.add(name);
                }
            }
        }
        // Case is ignored when sorting, so "a.mp3" comes before "B.mp3".
        list.sort(Comparator.comparing(name -> name.toLowerCase(Locale.ROOT)));
        return list;
    }

    public void selectTab(int index) {
        for (int i = 0; i < pages.length; i++) {
            // An index outside the pages hides every page.
            pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }
}
