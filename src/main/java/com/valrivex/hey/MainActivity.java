package com.valrivex.hey;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioDeviceInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.valrivex.hey.ui.GainSliderView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.ActivityActionRunnable;
import unnamed.AppLogger;
import unnamed.AudioControlAction;
import unnamed.AudioEngine;
import unnamed.AudioFocusManager;
import unnamed.AudioSettings;
import unnamed.ButtonColorAnimator;
import unnamed.DispatchFunction;
import unnamed.GainAnimatorUpdateListener;
import unnamed.GuideDismissClickListener;
import unnamed.ItemClickListener;
import unnamed.TtsPanel;
import unnamed.LayoutHolder;
import unnamed.MainActivityCommand;
import unnamed.MainScreen;
import unnamed.MusicPlayerPanel;
import unnamed.PaddingInsetsListener;
import unnamed.PermissionCallback;
import unnamed.RingMode;
import unnamed.ScreenBinding;
import unnamed.StartTalkingContinuation;
import unnamed.TalkState;
import unnamed.UiUpdateTask;
import unnamed.VoiceEffect;
import unnamed.VoiceEffectEvent;
import unnamed.VoiceMode;
import unnamed.WorkModeContinuation;

/**
 * The main screen: the talk button, the gain slider and the TTS and music panels.
 *
 * <p>A tap on the button talks for a countdown; a press held until the ring is charged talks until
 * stopped. The intents START_TALK, STOP_TALK and TOGGLE_TALK do the same from outside.
 */
public class MainActivity extends AppCompatActivity {
    public static final String ACTION_START_TALK = "com.valrivex.hey.START_TALK";
    public static final String ACTION_STOP_TALK = "com.valrivex.hey.STOP_TALK";
    public static final String ACTION_TOGGLE_TALK = "com.valrivex.hey.TOGGLE_TALK";
    /** How long a tap talks. */
    public static final long COUNTDOWN_MS = 15000L;
    /** How long a held press takes to charge the ring. */
    public static final long CHARGE_MS = 1200L;
    private static final int REQUEST_MIC = 1;
    private static final int REQUEST_STORAGE = 2;

    /** The live instance, for the services and callbacks that reach the screen. */
    public static MainActivity instance;
    /** Set while a talk may not be toggled from the floating button (nothing sets it now). */
    public static boolean talkBlocked;

    public TalkState talkState = TalkState.IDLE;
    public CountDownTimer countdownTimer;
    public boolean chargingStarted;
    public long chargingStartTime;
    /** Fills the ring while the button is held; a full ring starts a continuous talk. */
    public final Runnable chargingRunnable = this::chargeStep;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The talk button's colour animation. */
    public ValueAnimator animator;
    /** The view shown while talking and the one shown while idle (the function buttons). */
    public View labelFrom;
    public View labelTo;
    public int glowColor;
    public GradientDrawable buttonDrawable;
    public int currentFillColor;
    public int currentStrokeColor;
    /** What the gain slider sets: the talk gain, the TTS volume or the music volume. */
    public VoiceMode volumeType = VoiceMode.TALK;

    public ScreenBinding binding;
    public AudioSettings config;
    public AudioEngine audioEngine;
    public AudioFocusManager audioFocusHelper;
    public TtsPanel ttsPanel;
    public MusicPlayerPanel musicPlayerPanel;
    private LinearLayout effectRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        binding = new ScreenBinding(findViewById(R.id.main), findViewById(R.id.glowView),
                findViewById(R.id.countdownRing), findViewById(R.id.statusText),
                findViewById(R.id.contentLayout), findViewById(R.id.gainSlider),
                findViewById(R.id.labelText), findViewById(R.id.rootLayout),
                findViewById(R.id.iconView), findViewById(R.id.closeButton),
                new LayoutHolder(findViewById(R.id.contents)), findViewById(R.id.buttonRow),
                findViewById(R.id.arrowView), findViewById(R.id.messageText),
                findViewById(R.id.frame), findViewById(R.id.playIcon),
                new LayoutHolder(findViewById(R.id.controls)), findViewById(R.id.logoView), null);
        config = new AudioSettings(this);
        audioFocusHelper = new AudioFocusManager(this);
        audioEngine = new AudioEngine(getApplicationContext());
        audioEngine.statusListener = new DispatchFunction(1, this);
        audioEngine.errorCallback = new AudioControlAction(this, 0);
        ttsPanel = new TtsPanel(binding.contents.layout, binding.arrowView,
                new MainActivityCommand(this, 2), new MainActivityCommand(this, 1));
        musicPlayerPanel = new MusicPlayerPanel(binding.controls.layout, binding.playIcon,
                new MainActivityCommand(this, 0), new MainActivityCommand(this, 1));
        labelTo = binding.buttonRow;
        glowColor = getColor(R.color.red_primary);
        binding.glowView.setSpawnThreshold(config.prefs.getFloat("ripple_threshold", 0.03f));

        currentFillColor = getColor(R.color.surface);
        currentStrokeColor = getColor(R.color.ring_track);
        buttonDrawable = new GradientDrawable();
        buttonDrawable.setShape(GradientDrawable.OVAL);
        buttonDrawable.setColor(currentFillColor);
        buttonDrawable.setStroke(4, currentStrokeColor);
        binding.frame.setBackground(buttonDrawable);
        binding.frame.setOnClickListener(v -> {
            if (talkState == TalkState.IDLE) {
                startListening();
            } else if (talkState != TalkState.CHARGING) {
                stopListening();
            }
        });
        binding.logoView.setOnLongClickListener(v -> { startActivity(new Intent(this, DebugActivity.class)); return true; });
        binding.frame.setOnLongClickListener(v -> {
            if (talkState != TalkState.IDLE || !micGranted()) {
                return false;
            }
            talkState = TalkState.CHARGING;
            hidePanels();
            handler.post(new ActivityActionRunnable(this, 10));
            return true;
        });
        // Let go while charging: the continuous talk starts.
        binding.frame.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && talkState == TalkState.CHARGING) {
                startContinuous();
            }
            return false;
        });

        GainSliderView slider = binding.gainSlider;
        slider.lowerBound = config.getMinGainLimit();
        slider.upperBound = config.getMaxGainLimit();
        slider.value = config.getVolumeGain();
        slider.updateState();
        slider.listener = new AudioControlAction(this, 1);
        addEffectRow();

        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, new PaddingInsetsListener(1));
        showGuideOnce();
        handler.post(new ActivityActionRunnable(this, 9));
        // With 启动时自动播放 on, the chosen entry of the panel that action 9 opened plays as a tap on its row does.
        if (config.prefs.getBoolean("launch_auto_play", false)) {
            handler.post(() -> {
                if (config.getLaunchAction() == 2) {
                    musicPlayerPanel.manager.playTrack(config.prefs.getInt("launch_music_index", 0));
                } else if (config.getLaunchAction() == 1) {
                    int index = config.prefs.getInt("launch_tts_index", 0);
                    if (index >= 0 && index < ttsPanel.items.size()) {
                        new ItemClickListener(ttsPanel, index, (String) ttsPanel.items.get(index)).onClick(null);
                    }
                }
            });
        }
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
        AppLogger.printLine(Log.INFO, "Hey!Main", "MainActivity created", null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (talkState == TalkState.IDLE && config.prefs.getBoolean("enable_auto_talk_on_foreground", false)) {
            handler.post(new ActivityActionRunnable(this, 0));
        }
    }

    @Override
    protected void onDestroy() {
        if (talkState != TalkState.IDLE) {
            stopTalking();
        }
        handler.removeCallbacksAndMessages(null);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    // START_TALK and TOGGLE_TALK from idle start a countdown talk; STOP_TALK and TOGGLE_TALK while
    // talking stop it.
    private void handleIntent(Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            return;
        }
        boolean idle = talkState == TalkState.IDLE;
        if (ACTION_START_TALK.equals(action) || (ACTION_TOGGLE_TALK.equals(action) && idle)) {
            AppLogger.printLine(Log.INFO, "Hey!Main", "Intent " + action + ": start", null);
            handler.post(new ActivityActionRunnable(this, 8));
        } else if (ACTION_STOP_TALK.equals(action) || ACTION_TOGGLE_TALK.equals(action)) {
            AppLogger.printLine(Log.INFO, "Hey!Main", "Intent " + action + ": stop", null);
            handler.post(new ActivityActionRunnable(this, 1));
        }
    }

    private boolean micGranted() {
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_MIC);
        return false;
    }

    /** Opens the music panel, asking for the storage permission first when it is missing. */
    public void toggleMusicPanel() {
        String permission = android.os.Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            new PermissionCallback(this, 1).onResult(true);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        new PermissionCallback(this, requestCode == REQUEST_MIC ? 0 : 1).onResult(granted);
    }

    /** A tap (or START_TALK): a countdown talk. */
    public void startListening() {
        if (talkState != TalkState.IDLE || !micGranted()) {
            return;
        }
        talkState = TalkState.TALKING_COUNTDOWN;
        hidePanels();
        launchTalk(false);
    }

    /** The button, STOP_TALK or TOGGLE_TALK while talking: the talk ends. */
    public void stopListening() {
        if (talkState == TalkState.IDLE) {
            return;
        }
        new WorkModeContinuation(this, null, 1).apply(null, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void launchTalk(boolean continuous) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (Function2) new StartTalkingContinuation(this, continuous));
    }

    // The ring fills over CHARGE_MS; full (or let go), a continuous talk starts.
    private void chargeStep() {
        if (talkState != TalkState.CHARGING) {
            return;
        }
        long elapsed = System.currentTimeMillis() - chargingStartTime;
        if (elapsed < CHARGE_MS) {
            binding.countdownRing.setSweepAngle(360.0f * elapsed / CHARGE_MS);
            handler.postDelayed(chargingRunnable, 16L);
            return;
        }
        startContinuous();
    }

    private void startContinuous() {
        handler.removeCallbacks(chargingRunnable);
        chargingStarted = false;
        talkState = TalkState.TALKING_CONTINUOUS;
        glowColor = getColor(R.color.ring_continuous);
        binding.countdownRing.setMode(RingMode.CONTINUOUS);
        binding.messageText.setText(R.string.status_continuous);
        showTalking();
        launchTalk(true);
    }

    /**
     * The countdown talk has started: the ring counts down, the glow follows the voice, the button
     * turns red. At zero the talk stops (ActivityActionRunnable id 4).
     */
    public static void updateUiForTalking(MainActivity activity) {
        ScreenBinding binding = activity.binding;
        activity.glowColor = activity.getColor(R.color.red_primary);
        binding.countdownRing.setMode(RingMode.COUNTDOWN);
        activity.showTalking();
        CountDownTimer old = activity.countdownTimer;
        if (old != null) {
            old.cancel();
        }
        activity.countdownTimer = new CountDownTimer(COUNTDOWN_MS, 50L) {
            @Override
            public void onTick(long remaining) {
                binding.countdownRing.setSweepAngle(360.0f * remaining / COUNTDOWN_MS);
                binding.messageText.setText(activity.getString(R.string.status_talking, (remaining + 999) / 1000));
            }

            @Override
            public void onFinish() {
                binding.countdownRing.setSweepAngle(0.0f);
                activity.handler.post(new ActivityActionRunnable(activity, 4));
            }
        }.start();
    }

    private void showTalking() {
        // The floating button turns active, as ActivityActionRunnable id 2 turns it idle.
        FloatingWindowService service = FloatingWindowService.instance;
        if (service != null && service.overlayLayout != null) {
            service.overlayLayout.post(new UiUpdateTask(service, true, service.overlayLayout));
        }
        binding.glowView.active = true;
        binding.glowView.setGlowColor(glowColor);
        binding.iconView.setColorFilter(getColor(R.color.red_primary), PorterDuff.Mode.SRC_IN);
        binding.statusText.setVisibility(View.GONE);
        crossfade(labelTo, labelFrom, 300L);
        animateButton(getColor(R.color.red_primary), getColor(R.color.on_primary));
    }

    /** The countdown reached zero: the talk stops. */
    public void resetToIdle() {
        if (talkState == TalkState.TALKING_COUNTDOWN || talkState == TalkState.TALKING_CONTINUOUS) {
            stopTalking();
        }
    }

    /**
     * Ends a talk or a failed start: the engine stops, focus is given back and the screen returns to
     * idle. A start that never showed the talking screen only drops the state, so its message stays.
     */
    public void stopTalking() {
        boolean shown = binding.glowView.active || chargingStarted;
        handler.removeCallbacks(chargingRunnable);
        audioEngine.stopEngine();
        audioFocusHelper.abandonFocus();
        if (shown) {
            MainScreen.resetUi(this);
            animateButton(getColor(R.color.surface), getColor(R.color.ring_track));
        } else {
            talkState = TalkState.IDLE;
        }
    }

    /** After an engine error (ToastRunnable 0): no talk any more, the engine's streams let go. */
    public void resetState() {
        talkState = TalkState.IDLE;
        chargingStarted = false;
        handler.removeCallbacks(chargingRunnable);
        audioEngine.stopEngine();
        animateButton(getColor(R.color.surface), getColor(R.color.ring_track));
    }

    private void animateButton(int fill, int stroke) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(300L);
        animator.addUpdateListener(new ButtonColorAnimator(new ArgbEvaluator(), currentFillColor, fill, currentStrokeColor, stroke, this));
        animator.start();
    }

    /** Fades one view out and the other in; either may be null. */
    public void crossfade(View from, View to, long duration) {
        if (from != null) {
            from.animate().cancel();
            from.animate().alpha(0.0f).setDuration(duration).withEndAction(() -> from.setVisibility(View.INVISIBLE)).start();
        }
        if (to != null) {
            to.animate().cancel();
            to.setVisibility(View.VISIBLE);
            to.animate().alpha(1.0f).setDuration(duration).start();
        }
    }

    /** The panels and their buttons come back after a talk. */
    public void showPanels() {
        binding.buttonRow.setVisibility(View.VISIBLE);
        binding.buttonRow.setAlpha(1.0f);
        effectRow.setVisibility(View.VISIBLE);
    }

    /** A talk takes the screen: the open panel closes, the function buttons hide. */
    public void hidePanels() {
        ttsPanel.hide();
        musicPlayerPanel.hide();
        effectRow.setVisibility(View.GONE);
    }

    /** A panel opened: the slider now sets its volume, and the other panel closes. */
    public void switchMode(VoiceMode mode) {
        if (mode == VoiceMode.TTS) {
            musicPlayerPanel.hide();
        } else if (mode == VoiceMode.MUSIC) {
            ttsPanel.hide();
        }
        setVolumeType(mode);
    }

    /** A panel closed: the slider sets the talk gain again. */
    public void resetMode() {
        setVolumeType(VoiceMode.TALK);
    }

    // The slider moves to the new range and value (GainAnimatorUpdateListener).
    private void setVolumeType(VoiceMode mode) {
        volumeType = mode;
        GainSliderView slider = binding.gainSlider;
        float lower = mode == VoiceMode.TALK ? config.getMinGainLimit() : 0.1f;
        float upper = mode == VoiceMode.TALK ? config.getMaxGainLimit() : 3.0f;
        float value = mode == VoiceMode.TALK ? config.getVolumeGain()
                : mode == VoiceMode.TTS ? config.prefs.getFloat("tts_volume", 1.0f) : config.getMusicVolume();
        ValueAnimator range = ValueAnimator.ofFloat(0.0f, 1.0f);
        range.setDuration(250L);
        range.addUpdateListener(new GainAnimatorUpdateListener(slider, slider.lowerBound, lower, slider.upperBound, upper, slider.value, value));
        range.start();
    }

    // One button per voice effect under the talk button; the chosen one is marked.
    private void addEffectRow() {
        effectRow = new LinearLayout(this);
        effectRow.setId(R.id.effectRow);
        effectRow.setOrientation(LinearLayout.HORIZONTAL);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topToBottom = R.id.messageText;
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.topMargin = (int) (12 * getResources().getDisplayMetrics().density);
        binding.rootLayout.addView(effectRow, lp);
        AudioControlAction onEffect = new AudioControlAction(this, 2);
        int chosen = config.prefs.getInt("voice_effect_type", 0);
        for (VoiceEffect effect : VoiceEffect.values()) {
            TextView item = new TextView(this);
            item.setText(effect.displayName);
            item.setTextColor(getColor(R.color.on_surface));
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            item.setPadding(pad, pad / 2, pad, pad / 2);
            item.setTag(effect.id);
            item.setBackgroundResource(effect.id == chosen ? R.drawable.bg_ve_item_selected : 0);
            item.setOnClickListener(v -> {
                onEffect.invoke(new VoiceEffectEvent(effect.id));
                for (int i = 0; i < effectRow.getChildCount(); i++) {
                    View child = effectRow.getChildAt(i);
                    child.setBackgroundResource(child == v ? R.drawable.bg_ve_item_selected : 0);
                }
            });
            effectRow.addView(item);
        }
    }

    // The first-run guide, until it is dismissed once.
    private void showGuideOnce() {
        if (getSharedPreferences("hey_guide", MODE_PRIVATE).getBoolean("guide_shown", false)) {
            return;
        }
        ViewGroup root = findViewById(R.id.main);
        TextView guide = new TextView(this);
        guide.setId(R.id.guideView);
        guide.setText(R.string.guide_text);
        guide.setTextColor(getColor(R.color.on_primary));
        guide.setTextSize(18);
        guide.setGravity(android.view.Gravity.CENTER);
        guide.setBackgroundColor(0xCC000000);
        guide.setOnClickListener(new GuideDismissClickListener(guide, this, root));
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(0, 0);
        lp.topToTop = lp.bottomToBottom = lp.startToStart = lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        root.addView(guide, lp);
    }

    /** The preferred microphone (input_device_id), or null for the default. */
    public static AudioDeviceInfo getInputDevice(MainActivity activity) {
        return activity.audioEngine.findInputDevice(activity.config.prefs.getInt("input_device_id", 0));
    }

    /** The preferred output (output_device_id), or null for the usage's routing. */
    public static AudioDeviceInfo getOutputDevice(MainActivity activity) {
        return activity.audioEngine.findOutputDevice(activity.config.getOutputDeviceId());
    }
}
