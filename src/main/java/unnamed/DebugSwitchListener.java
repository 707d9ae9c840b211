/*
 * Reacts to a DebugActivity's debug switches, with the caseIndex given at construction choosing
 * the branch that runs. Most branches show or hide a panel in the activity's bindingLeft, call
 * updateViews, and copy the new state into an AudioEngine flag. Case 6 starts, rebuilds or stops
 * FloatingWindowService according to the stored enable_floating preference, and the default branch
 * saves launch_auto_play. The activity's bindingLeft, audioEngine and config must be set before a
 * switch fires; otherwise RuntimeChecks.checkInitialized runs and a null is thrown.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.valrivex.hey.DebugActivity;
import com.valrivex.hey.FloatingWindowService;
import com.valrivex.hey.LogcatTriggerService;

public final class DebugSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 is the log reader, 1 the noise gate, 3 frequency shift, 4 band pass and 6 the floating
     * window; 2 and 5 only refresh views, and any other value falls to the auto-play branch.
     */
    public final int caseIndex;
    public final DebugActivity activity;

    public DebugSwitchListener(DebugActivity debugActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = debugActivity;
    }

    // Each instance handles one debug toggle, selected by caseIndex.
    @Override
    public final void onCheckedChanged(CompoundButton source, boolean state) {
        int caseIndex = this.caseIndex;
        switch (caseIndex) {
            case 0:
                DebugActivity debugActivity = this.activity;
                // Calling getClass on source throws NullPointerException when source is null, so a
                // null source fails before any state changes.
                source.getClass();
                // Only switching on checks READ_LOGS; switching off skips the permission check and
                // goes straight to hiding the panel.
                if (state && debugActivity.checkSelfPermission("android.permission.READ_LOGS") != PackageManager.PERMISSION_GRANTED) {
                    DialogBuilder dialogBuilder = new DialogBuilder(debugActivity);
                    DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                    dialogParams.title = "需要日志读取权限";
                    // The package name comes from getPackageName, so the adb command in the dialog
                    // targets this app's installed package.
                    dialogParams.message = StringUtil.concat("请通过 ADB 授权日志读取权限：\n\nadb shell pm grant ", debugActivity.getPackageName(), " android.permission.READ_LOGS");
                    dialogParams.positiveText = "知道了";
                    dialogParams.negativeButtonText = null;
                    dialogBuilder.create().show();
                    ActivityBinding binding = debugActivity.bindingLeft;
                    if (binding != null) {
                        // If this listener is attached to importSwitch, unchecking fires it again
                        // with state false, which hides the logcat panel through the path below.
                        binding.logcatSwitch.setChecked(false);
                        // Returning here skips updateViews and applyPermissionState for the
                        // refused attempt.
                        return;
                    } else {
                        RuntimeChecks.checkInitialized("bindingLeft");
                        // throw null raises a NullPointerException, so this branch always ends in
                        // an exception if checkInitialized returns.
                        throw null;
                    }
                }
                ActivityBinding leftBinding = debugActivity.bindingLeft;
                if (leftBinding != null) {
                    leftBinding.logcatPanel.setVisibility(state ? View.VISIBLE : View.GONE);
                } else {
                    RuntimeChecks.checkInitialized("bindingLeft");
                    throw null;
                }

                // Views refresh only after the panel visibility is set, and applyPermissionState
                // runs last on the activity.
                debugActivity.updateViews();
                RuntimeChecks.applyPermissionState(debugActivity);
                return;
            case 1:
                DebugActivity debugActivity2 = this.activity;
                source.getClass();
                ActivityBinding rightBinding = debugActivity2.bindingLeft;
                if (rightBinding != null) {
                    rightBinding.noiseGatePanel.setVisibility(state ? View.VISIBLE : View.GONE);
                } else {
                    RuntimeChecks.checkInitialized("bindingLeft");
                    throw null;
                }

                debugActivity2.updateViews();
                AudioEngine audioEngine = debugActivity2.audioEngine;
                if (audioEngine != null) {
                    // The audio engine sees the new flag directly, with no restart of processing
                    // in this method.
                    audioEngine.noiseGateEnabled = state;
                    return;
                } else {
                    RuntimeChecks.checkInitialized("audioEngine");
                    throw null;
                }
            case 2:
                DebugActivity debugActivity3 = this.activity;
                source.getClass();
                debugActivity3.updateViews();
                return;
            case 3:
                DebugActivity debugActivity4 = this.activity;
                source.getClass();
                ActivityBinding leftBinding2 = debugActivity4.bindingLeft;
                if (leftBinding2 != null) {
                    leftBinding2.freqShiftPanel.setVisibility(state ? View.VISIBLE : View.GONE);
                } else {
                    RuntimeChecks.checkInitialized("bindingLeft");
                    throw null;
                }

                debugActivity4.updateViews();
                AudioEngine audioEngine2 = debugActivity4.audioEngine;
                if (audioEngine2 != null) {
                    audioEngine2.freqShiftEnabled = state;
                    return;
                } else {
                    RuntimeChecks.checkInitialized("audioEngine");
                    throw null;
                }
            case 4:
                DebugActivity debugActivity5 = this.activity;
                source.getClass();
                ActivityBinding leftBinding3 = debugActivity5.bindingLeft;
                if (leftBinding3 != null) {
                    leftBinding3.bandpassPanel.setVisibility(state ? View.VISIBLE : View.GONE);
                } else {
                    RuntimeChecks.checkInitialized("bindingLeft");
                    throw null;
                }

                debugActivity5.updateViews();
                AudioEngine audioEngine3 = debugActivity5.audioEngine;
                if (audioEngine3 != null) {
                    audioEngine3.bandPassEnabled = state;
                    return;
                } else {
                    RuntimeChecks.checkInitialized("audioEngine");
                    throw null;
                }
            case 5:
                DebugActivity debugActivity6 = this.activity;
                source.getClass();
                debugActivity6.updateViews();
                return;
            case 6:
                DebugActivity debugActivity7 = this.activity;
                source.getClass();
                debugActivity7.updateViews();
                AudioSettings appConfig = debugActivity7.config;
                if (appConfig == null) {
                    RuntimeChecks.checkInitialized("config");
                    throw null;
                }
                // The choice reads the stored enable_floating preference, not the switch state,
                // which this case never uses.
                if (appConfig.prefs.getBoolean("enable_floating", false)) {
                    // Without overlay permission the service is neither started nor refreshed in
                    // this call; only the system overlay settings screen for this package opens.
                    if (!Settings.canDrawOverlays(debugActivity7)) {
                        debugActivity7.showStatus("\u26a0 需要悬浮窗权限，正在打开设置…");
                        Toast.makeText(debugActivity7, "请授予悬浮窗权限", Toast.LENGTH_SHORT).show();
                        debugActivity7.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + debugActivity7.getPackageName())));
                    } else {
                        // A running service gets its overlay rebuilt in place instead of being
                        // restarted: the position is saved before removal, and a fresh AudioSettings
                        // replaces the old one before the colors load and the overlay is shown
                        // again.
                        if (FloatingWindowService.instance != null) {
                            FloatingWindowService serviceInstance = FloatingWindowService.instance;
                            // The static instance is read again into a local and checked, since
                            // the service can clear it between the two reads.
                            if (serviceInstance != null) {
                                serviceInstance.savePosition();
                                serviceInstance.removeOverlay();
                                serviceInstance.config = new AudioSettings(serviceInstance);
                                serviceInstance.loadColors();
                                serviceInstance.showOverlay();
                            }

                            AudioSettings appConfig2 = debugActivity7.config;
                            if (appConfig2 == null) {
                                RuntimeChecks.checkInitialized("config");
                                throw null;
                            }
                            // Missing preferences fall back to 56 and 0.7f, giving a status such
                            // as "✓ 悬浮窗已更新 (56dp, 透明度0.7)".
                            int dimension = appConfig2.prefs.getInt("floating_size", 56);
                            AudioSettings appConfig3 = debugActivity7.config;
                            if (appConfig3 == null) {
                                RuntimeChecks.checkInitialized("config");
                                throw null;
                            }
                            float floating_alpha = appConfig3.prefs.getFloat("floating_alpha", 0.7f);
                            debugActivity7.showStatus("\u2713 悬浮窗已更新 (" + dimension + "dp, 透明度" + floating_alpha + ")");
                        } else {
                            // With no running instance the service is started as a foreground
                            // service rather than rebuilt.
                            debugActivity7.startForegroundService(new Intent(debugActivity7, FloatingWindowService.class));
                            debugActivity7.showStatus("\u2713 悬浮窗已启动");
                        }
                    }
                } else {
                    // When disabled, the service is stopped only if an instance exists; otherwise
                    // nothing happens and no status is shown.
                    if (FloatingWindowService.instance != null) {
                        debugActivity7.stopService(new Intent(debugActivity7, FloatingWindowService.class));
                        debugActivity7.showStatus("\u2713 悬浮窗已关闭");
                        return;
                    }
                }
                return;
            default:
                DebugActivity debugActivity8 = this.activity;
                source.getClass();
                AudioSettings appConfig4 = debugActivity8.config;
                if (appConfig4 != null) {
                    // apply writes the preference asynchronously, then refreshLaunchState updates
                    // the screen from the same config.
                    appConfig4.prefs.edit().putBoolean("launch_auto_play", state).apply();
                    debugActivity8.refreshLaunchState();
                    return;
                } else {
                    RuntimeChecks.checkInitialized("config");
                    throw null;
                }
        }
    }

}
