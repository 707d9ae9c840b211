/*
 * Runs one of several deferred UI steps of MainActivity, chosen by an integer id fixed at
 * construction, so one class can be posted to a Handler, to a View or as an animation end action.
 * Some steps chain into others: the idle reset (id 2) schedules id 3 to spring the frame back, id
 * 5 to swap the message text, and id 6 to show the panels later. Each step reads activity.binding
 * again before every use and reaches RuntimeChecks.throwUninitialized when it is null. Ids outside
 * 0 to 9 start the charging phase, but only if the activity is still in TalkState.CHARGING when
 * the runnable executes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.valrivex.hey.FloatingWindowService;
import com.valrivex.hey.MainActivity;
import com.valrivex.hey.R;
import com.valrivex.hey.ui.AudioGlowView;
import com.valrivex.hey.ui.CountdownRingView;

public final class ActivityActionRunnable implements Runnable {
    /**
     * Fixed per instance; ids 0 and 8 run the same step, and any value outside 0 to 9 falls to the
     * charging branch.
     */
    public final  int actionId;
    public final  MainActivity activity;

    public ActivityActionRunnable(MainActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }


    // The id selects which deferred step of the activity runs.
    public final void run() {
        switch (actionId) {
            case 0:
                activity.startListening();
                return;
            case 1:
                activity.stopListening();
                return;
            case 2:
                // The state is set before any view work, so a charging step (default branch) that
                // runs later sees IDLE and does nothing.
                activity.talkState = TalkState.IDLE;
                FloatingWindowService service = FloatingWindowService.instance;
                if (service != null) {
                    FrameLayout overlayView = service.overlayLayout;
                    if (overlayView != null) {
                        // Posting onto the overlay's own view queue runs UiUpdateTask with false
                        // later rather than inline; it is skipped when the floating service or its
                        // overlay is absent.
                        overlayView.post(new UiUpdateTask(service, false, overlayView));
                    }
                }
                ValueAnimator animator = activity.animator;
                if (animator != null) {
                    // Stops the activity's running animator so it no longer runs alongside the
                    // idle transition.
                    animator.cancel();
                }
                activity.crossfade(activity.labelFrom, activity.labelTo, 300L);
                ScreenBinding binding = activity.binding;
                if (binding != null) {
                    // Press-down pulse: shrink to 92% over 120 ms, then id 3 springs back over 300
                    // ms, so the bounce lasts about 420 ms.
                    binding.frame.animate().scaleX(0.92f).scaleY(0.92f).setDuration(120L).withEndAction(new ActivityActionRunnable(activity, 3)).start();
                    ScreenBinding binding2 = activity.binding;
                    if (binding2 != null) {
                        binding2.iconView.setColorFilter(PermissionUtil.getColor(activity, R.color.mic_icon_idle), PorterDuff.Mode.SRC_IN);
                        ScreenBinding binding3 = activity.binding;
                        if (binding3 != null) {
                            // The text fades out over 150 ms and only then does id 5 replace it,
                            // so the change happens while it is invisible; with the 250 ms fade-in
                            // the swap ends about 400 ms in.
                            binding3.messageText.animate().alpha(0.0f).setDuration(150L).withEndAction(new ActivityActionRunnable(activity, 5)).start();
                            ScreenBinding binding4 = activity.binding;
                            if (binding4 != null) {
                                binding4.statusText.setVisibility(View.GONE);
                                ScreenBinding binding5 = activity.binding;
                                if (binding5 != null) {
                                    binding5.countdownRing.setMode(RingMode.IDLE);
                                    ScreenBinding binding6 = activity.binding;
                                    if (binding6 != null) {
                                        CountdownRingView countdownRing = binding6.countdownRing;
                                        // The ring's own animator is cancelled and cleared and its
                                        // alpha reset to 1, so it enters IDLE mode fully opaque
                                        // with no animation attached.
                                        ValueAnimator ringAnimator = countdownRing.animator;
                                        if (ringAnimator != null) {
                                            ringAnimator.cancel();
                                        }
                                        countdownRing.animator = null;
                                        countdownRing.setAlpha(1.0f);
                                        ScreenBinding binding7 = activity.binding;
                                        if (binding7 != null) {
                                            AudioGlowView audioGlowView = binding7.glowView;
                                            // Clearing the active flag and smoothed level, then
                                            // invalidating, makes the glow redraw from zero
                                            // instead of the last audio level.
                                            audioGlowView.active = false;
                                            audioGlowView.smoothedLevel = 0.0f;
                                            audioGlowView.invalidate();
                                            // 600 ms is later than both the roughly 420 ms frame
                                            // bounce and the 400 ms text swap, so the panels show
                                            // once those have finished.
                                            activity.handler.postDelayed(new ActivityActionRunnable(activity, 6), 600L);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when binding was null at some step above; steps already applied
                // before that stay applied.
                RuntimeChecks.throwUninitialized("binding");
                throw null;
            case 3:
                ScreenBinding binding8 = activity.binding;
                if (binding8 != null) {
                    // Second half of the bounce started by id 2: back to scale 1 over 300 ms,
                    // overshooting with tension 1.5.
                    binding8.frame.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300L).setInterpolator(new OvershootInterpolator(1.5f)).start();
                    return;
                }
                RuntimeChecks.throwUninitialized("binding");
                throw null;
            case 4:
                activity.resetToIdle();
                return;
            case 5:
                ScreenBinding binding9 = activity.binding;
                if (binding9 != null) {
                    // Runs at the end of the 150 ms fade-out, while the text is invisible, then
                    // fades it back in at the dim idle colour.
                    binding9.messageText.setText(activity.getString(R.string.status_idle));
                    ScreenBinding binding10 = activity.binding;
                    if (binding10 != null) {
                        binding10.messageText.setTextColor(PermissionUtil.getColor(activity, R.color.on_surface_dim));
                        ScreenBinding binding11 = activity.binding;
                        if (binding11 != null) {
                            binding11.messageText.animate().alpha(1.0f).setDuration(250L).start();
                            return;
                        }
                    }
                }
                RuntimeChecks.throwUninitialized("binding");
                throw null;
            case 6:
                activity.showPanels();
                return;
            case 7:
                activity.hidePanels();
                // true lets the task move to the back even when this activity is not its root.
                activity.moveTaskToBack(true);
                return;
            case 8:
                activity.startListening();
                return;
            case 9:
                AudioSettings audioSettings = activity.config;
                if (audioSettings == null) {
                    RuntimeChecks.throwUninitialized("config");
                    throw null;
                }
                // 1 opens the speech panel and 2 the music panel; any other value does nothing.
                int launchAction = audioSettings.getLaunchAction();
                if (launchAction != 1) {
                    if (launchAction == 2) {
                        // Audio read access uses READ_MEDIA_AUDIO from API 33 and
                        // READ_EXTERNAL_STORAGE before it; 0 is PERMISSION_GRANTED, and without
                        // the grant the step returns silently.
                        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE";
                        if (PermissionUtil.checkSelfPermission(activity, permission) == 0) {
                            MusicPlayerPanel musicPlayerPanel = activity.musicPlayerPanel;
                            if (musicPlayerPanel != null) {
                                musicPlayerPanel.show();
                                return;
                            } else {
                                RuntimeChecks.throwUninitialized("musicPlayerPanel");
                                throw null;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                TtsPanel itemsPanel = activity.ttsPanel;
                if (itemsPanel != null) {
                    itemsPanel.show();
                    return;
                } else {
                    RuntimeChecks.throwUninitialized("ttsPanel");
                    throw null;
                }
            default:
                // Checking the state at run time lets a change made after this was posted cancel
                // the step.
                if (activity.talkState == TalkState.CHARGING) {
                    activity.chargingStarted = true;
                    // Marks the charging start with the current wall-clock time, then puts the
                    // ring in CHARGING mode with an empty sweep before posting chargingRunnable,
                    // which runs after this step returns.
                    activity.chargingStartTime = System.currentTimeMillis();
                    ScreenBinding binding12 = activity.binding;
                    if (binding12 != null) {
                        binding12.countdownRing.setMode(RingMode.CHARGING);
                        ScreenBinding binding13 = activity.binding;
                        if (binding13 != null) {
                            binding13.countdownRing.setSweepAngle(0.0f);
                            ScreenBinding binding14 = activity.binding;
                            if (binding14 != null) {
                                binding14.messageText.setText(activity.getString(R.string.status_charging));
                                activity.handler.post(activity.chargingRunnable);
                                return;
                            }
                        }
                    }
                    RuntimeChecks.throwUninitialized("binding");
                    throw null;
                }
                return;
        }
    }
}
