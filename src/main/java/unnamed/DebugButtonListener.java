/*
 * Routes clicks from the debug screen's buttons to actions on one shared DebugActivity, choosing
 * the action by the integer id fixed at construction. The branches read the activity's
 * late-initialised fields (config, audioEngine, bindingLeft, binding). If one is still null,
 * Intrinsics throws, so a button must only be clicked after the activity has set those fields.
 * Shell-style commands go out through sendCommand or the ADB helper, with callback objects that
 * receive the reply. Audio work goes to AudioEngine, either on new named threads or through
 * lifecycle coroutines, and its atomic flags gate repeated starts. Results and status lines are
 * written with appendLog.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.valrivex.hey.DebugActivity;

import java.util.AbstractMap;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

/**
 * Apart from its two final fields the listener holds no state, so each button gets its own
 * instance carrying its own id. Any id not matched by a case, including 21 and above or a negative
 * value, falls into the default branch.
 */
public final class DebugButtonListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Cases 0 to 20 each have their own branch, and every
     * other value selects tab 3.
     */
    public final int actionId;
    /**
     * The screen whose config, engine, bindings, log buffer and command helpers every branch uses.
     */
    public final DebugActivity activity;

    /**
     * The parameter order is the activity first, then the action id.
     */
    public DebugButtonListener(DebugActivity activity, int i) {
        this.actionId = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        ClipData newPlainText;
        int i = this.actionId;
        final DebugActivity debugActivity = this.activity;
        // One listener class serves every button of the debug screen, selected by its action id
        switch (i) {
            case 0:
                // Launches DebugActionContinuation variant 0 on the activity's lifecycle scope
                // with a null dispatcher argument and the value 3. This differs from cases 14 and
                // 15, which pass the IO scheduler and 2.
                CoroutineLauncher.launch(Extensions.getLifecycleScope(debugActivity), null, new DebugActionContinuation(debugActivity, null, 0), 3);
                return;
            case 1:
                AudioSettings appConfig = debugActivity.config;
                // Each read of config repeats this null check.
                // throwUninitializedPropertyAccessException raises instead of returning, so the
                // throw null after it only satisfies the compiler's flow rules.
                if (appConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                // A positive saved output device id selects the address-based lookup below. Zero
                // or a negative id falls back to matching the volume group by the configured audio
                // usage.
                int outputDeviceId = appConfig.getOutputDeviceId();
                if (outputDeviceId <= 0) {
                    AudioSettings appConfig2 = debugActivity.config;
                    if (appConfig2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                    int audioUsage = appConfig2.getAudioUsage();
                    debugActivity.appendLog("══ 自动匹配音量组 ══  usage=" + audioUsage);
                    // For a usage of 1 the command sent is "usage 1". CommandUsageCallback variant
                    // 0 receives the reply along with the same usage number.
                    debugActivity.sendCommand("usage " + audioUsage, new CommandUsageCallback(debugActivity, audioUsage, 0));
                    return;
                }
                AudioEngine audioEngine = debugActivity.audioEngine;
                if (audioEngine == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioEngine");
                    throw null;
                }
                // findOutputDevice returns null when no output device matches the saved id. That
                // case is logged and ends the action without sending any command.
                AudioDeviceInfo findOutputDevice = audioEngine.findOutputDevice(outputDeviceId);
                if (findOutputDevice == null) {
                    debugActivity.appendLog("找不到输出设备 ID=" + outputDeviceId);
                    return;
                }
                String address = findOutputDevice.getAddress();
                // A blank address cannot form the device_group argument, so the action stops here
                // after logging the device id.
                if (TextChecks.isBlank(address)) {
                    debugActivity.appendLog("输出设备 ID=" + outputDeviceId + " 没有地址信息");
                    return;
                }
                debugActivity.appendLog("══ 自动匹配音量组 ══  设备ID=" + outputDeviceId + "  地址=" + address);
                // For an address X the command becomes "device_group X". CommandArgCallback
                // variant 0 is handed the address so the reply can be tied to it.
                debugActivity.sendCommand("device_group ".concat(address), new CommandArgCallback(debugActivity, address, 0));
                return;
            case 2:
                ActivityBinding activityBinding = debugActivity.bindingLeft;
                if (activityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingLeft");
                    throw null;
                }
                // The group id field is trimmed and then parsed. Empty or non-numeric text gives
                // null, which selects the query-all path below.
                Integer parseIntOrNull = BaseUtils.parseIntOrNull(TextChecks.trim(activityBinding.groupIdInput.getText().toString()).toString());
                if (parseIntOrNull != null) {
                    // Only a parsed id is passed to rememberGroupId, so an empty or invalid field
                    // does not call it.
                    debugActivity.rememberGroupId(parseIntOrNull);
                }
                // For example, input " 5 " becomes the command "get 5", while an empty field
                // becomes "dump".
                if (parseIntOrNull != null) {
                    str = "get " + parseIntOrNull;
                } else {
                    str = "dump";
                }
                if (parseIntOrNull != null) {
                    debugActivity.appendLog("══ 查询音量组 " + parseIntOrNull + " ══");
                } else {
                    debugActivity.appendLog("══ 查询全部音量组 ══");
                }
                // The id, which may be null on the dump path, is passed to CommandArgCallback
                // variant 1 together with the activity.
                debugActivity.sendCommand(str, new CommandArgCallback(debugActivity, parseIntOrNull, 1));
                return;
            case 3:
                ActivityBinding activityBinding2 = debugActivity.bindingLeft;
                if (activityBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingLeft");
                    throw null;
                }
                // The slider's progress is sent as the volume value exactly as read, with no
                // scaling.
                int progress = activityBinding2.groupVolumeBar.getProgress();
                ActivityBinding activityBinding3 = debugActivity.bindingLeft;
                if (activityBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingLeft");
                    throw null;
                }
                Integer parseIntOrNull2 = BaseUtils.parseIntOrNull(TextChecks.trim(activityBinding3.groupIdInput.getText().toString()).toString());
                if (parseIntOrNull2 != null) {
                    debugActivity.rememberGroupId(parseIntOrNull2);
                }
                // A typed id takes precedence over getSelectedGroupId(). A negative value from
                // either source counts as no group chosen, so a typed "-1" is also refused here.
                int intValue = parseIntOrNull2 != null ? parseIntOrNull2.intValue() : debugActivity.getSelectedGroupId();
                if (intValue < 0) {
                    debugActivity.appendLog("请先查询或手动填入音量组 ID");
                    return;
                }
                debugActivity.appendLog("设置音量组 " + intValue + " → " + progress);
                // The command is built by concatValues from the prefix "set ", the group id, the
                // separator " " and the progress. CommandCallback variant 2 handles the reply.
                debugActivity.sendCommand(StringUtil.concatValues(intValue, progress, "set ", " "), new CommandCallback(debugActivity, 2));
                return;
            case 4:
                ActivityBinding activityBinding4 = debugActivity.bindingLeft;
                if (activityBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingLeft");
                    throw null;
                }
                // There is no empty check here. Blank input reaches the ADB helper as an empty string
                // after trimming.
                String trim = TextChecks.trim(activityBinding4.commandInput.getText().toString()).toString();
                // runCommand is given a limit of 30000, in whatever unit the helper uses. The
                // reply goes to a TaskHandler that wraps CommandCallback variant 1.
                debugActivity.adbHelper.runCommand(trim, 30000, new TaskHandler(debugActivity, new CommandCallback(debugActivity, 1)));
                return;
            case 5:
                // Closes the debug screen. No engine state is stopped here.
                debugActivity.finish();
                return;
            case 6:
                StringBuilder sb = debugActivity.logBuffer;
                // setLength(0) empties the shared buffer in place, so the same StringBuilder that
                // case 7 copies is now empty. The visible log view is cleared separately below,
                // because the buffer and the view are independent.
                sb.setLength(0);
                DebugActivityBinding activityBinding5 = debugActivity.binding;
                if (activityBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityBinding5.logView.setText("");
                return;
            case 7:
                String sb2 = debugActivity.logBuffer.toString();
                // The check reads the buffer, not the view. After case 6 the copy therefore
                // reports an empty log and nothing is put on the clipboard.
                if (sb2.length() == 0) {
                    Toast.makeText(debugActivity, "日志为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The clipboard service is looked up by its string name and cast. The clip carries
                // a fixed label and the whole buffer contents.
                Object systemService = debugActivity.getSystemService("clipboard");
                newPlainText = ClipData.newPlainText("Hey! Log", sb2);
                ((ClipboardManager) systemService).setPrimaryClip(newPlainText);
                Toast.makeText(debugActivity, "日志已复制到剪贴板", Toast.LENGTH_SHORT).show();
                return;
            case 8:
                // The audio service is looked up by name, and the cast relies on that name
                // returning an AudioManager.
                Object systemService2 = debugActivity.getSystemService("audio");
                AudioManager audioManager = (AudioManager) systemService2;
                // The input and output devices are read fresh on each click.
                AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
                debugActivity.appendLog("══ 输入设备 (麦克风) ══  共 " + devices.length + " 个");
                for (AudioDeviceInfo audioDeviceInfo : devices) {
                    // Each device starts with a fallback label that embeds its raw type number.
                    // The switch below only replaces it for the listed types, so an unlisted type
                    // such as the built-in speaker keeps the fallback.
                    String str2 = "未知(" + audioDeviceInfo.getType() + ")";
                    switch (audioDeviceInfo.getType()) {
                        case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                            str2 = "听筒";
                            break;
                        case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                            str2 = "有线耳机";
                            break;
                        case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                            str2 = "蓝牙SCO";
                            break;
                        case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                            str2 = "蓝牙A2DP";
                            break;
                        case AudioDeviceInfo.TYPE_USB_DEVICE:
                            str2 = "USB设备";
                            break;
                        case AudioDeviceInfo.TYPE_BUILTIN_MIC:
                            str2 = "内置麦克风";
                            break;
                        case AudioDeviceInfo.TYPE_FM_TUNER:
                            str2 = "FM调谐器";
                            break;
                        case AudioDeviceInfo.TYPE_TELEPHONY:
                            str2 = "电话";
                            break;
                        case AudioDeviceInfo.TYPE_IP:
                            str2 = "IP网络";
                            break;
                        case AudioDeviceInfo.TYPE_BUS:
                            str2 = "BUS总线";
                            break;
                        case AudioDeviceInfo.TYPE_USB_HEADSET:
                            str2 = "USB耳机";
                            break;
                        case AudioDeviceInfo.TYPE_REMOTE_SUBMIX:
                            str2 = "远程混音";
                            break;
                    }
                    // An empty channel-count or sample-rate array is shown as a default marker
                    // instead of an empty list. Non-empty arrays are converted to a list so that
                    // printing shows their values.
                    int[] channelCounts = audioDeviceInfo.getChannelCounts();
                    String str3 = channelCounts.length == 0 ? "默认" : ArrayOps.toIntList(channelCounts).toString();
                    int[] sampleRates = audioDeviceInfo.getSampleRates();
                    String str4 = sampleRates.length == 0 ? "默认" : ArrayOps.toIntList(sampleRates).toString();
                    // A rule line separates each input device's block of six log lines.
                    debugActivity.appendLog("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
                    debugActivity.appendLog("  ID: " + audioDeviceInfo.getId() + "  类型: " + audioDeviceInfo.getType() + " (" + str2 + ")");
                    debugActivity.appendLog("  地址: '" + audioDeviceInfo.getAddress() + "'");
                    debugActivity.appendLog("  通道数: " + str3);
                    debugActivity.appendLog("  采样率: " + str4);
                    debugActivity.appendLog("  isSource: " + audioDeviceInfo.isSource());
                }
                // Output devices get one compact line each, without the channel counts, sample
                // rates or isSource shown for inputs.
                debugActivity.appendLog("══ 输出设备 (扬声器) ══");
                AudioDeviceInfo[] devices2 = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                debugActivity.appendLog("共 " + devices2.length + " 个");
                // The index loop visits each output device once, in the order the AudioManager
                // returned them.
                int i2 = 0;
                while (i2 < devices2.length) {
                    AudioDeviceInfo audioDeviceInfo2 = devices2[i2];
                    int type = audioDeviceInfo2.getType();
                    // The output labels follow the same fallback rule as the inputs. The built-in
                    // speaker and the aux line are labelled only here, not in the input list.
                    if (type != AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                        if (type != AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                            if (type != AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                                if (type != AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                                    if (type != AudioDeviceInfo.TYPE_USB_DEVICE) {
                                        if (type != AudioDeviceInfo.TYPE_AUX_LINE) {
                                            if (type != AudioDeviceInfo.TYPE_BUS) {
                                                str = "未知(" + audioDeviceInfo2.getType() + ")";
                                            } else {
                                                str = "BUS总线";
                                            }
                                        } else {
                                            str = "AUX线路";
                                        }
                                    } else {
                                        str = "USB设备";
                                    }
                                } else {
                                    str = "蓝牙A2DP";
                                }
                            } else {
                                str = "蓝牙SCO";
                            }
                        } else {
                            str = "有线耳机";
                        }
                    } else {
                        str = "内置扬声器";
                    }
                    // Each line holds the device id, the raw type number, the label in parentheses
                    // and the address in quotes. The quotes make an empty address visible as ''.
                    debugActivity.appendLog("  ID:" + audioDeviceInfo2.getId() + " 类型:" + audioDeviceInfo2.getType() + "(" + str + ") 地址:'" + audioDeviceInfo2.getAddress() + "'");
                    i2++;
                }
                // A closing rule marks the end of the device listing.
                debugActivity.appendLog("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
                return;
            case 9:
                AudioSettings appConfig3 = debugActivity.config;
                if (appConfig3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                // Usage and output device are read at click time and handed to the tone task as
                // values. findOutputDevice2 may be null when the saved id matches nothing, and it
                // is passed on unchanged.
                int audioUsage2 = appConfig3.getAudioUsage();
                AudioEngine audioEngine2 = debugActivity.audioEngine;
                if (audioEngine2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioEngine");
                    throw null;
                }
                AudioSettings appConfig4 = debugActivity.config;
                if (appConfig4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                AudioDeviceInfo findOutputDevice2 = audioEngine2.findOutputDevice(appConfig4.getOutputDeviceId());
                AudioSettings appConfig5 = debugActivity.config;
                if (appConfig5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                // The log shows the configured output id even when no connected device matched it.
                debugActivity.appendLog("── 测试播放 ── usage=" + audioUsage2 + ", outputDeviceId=" + appConfig5.getOutputDeviceId());
                AudioEngine audioEngine3 = debugActivity.audioEngine;
                if (audioEngine3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioEngine");
                    throw null;
                }
                // testTonePlaying being set means a test tone is still playing, so a second tone
                // thread is not started. Case 11 clears this flag.
                if (audioEngine3.testTonePlaying.get()) {
                    audioEngine3.log("测试音正在播放中");
                    return;
                }
                // The tone runs on its own named thread, so the click handler returns at once and
                // the UI thread is not held.
                new Thread(new TaskRunnable(audioEngine3, findOutputDevice2, audioUsage2), "Hey-TestTone").start();
                return;
            case 10:
                AudioEngine audioEngine4 = debugActivity.audioEngine;
                if (audioEngine4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioEngine");
                    throw null;
                }
                // A set running flag means the engine is already active, so a second start is
                // refused with a log line.
                if (audioEngine4.running.get()) {
                    debugActivity.appendLog("已在运行中");
                    return;
                }
                AudioSettings appConfig6 = debugActivity.config;
                if (appConfig6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                int audioUsage3 = appConfig6.getAudioUsage();
                AudioSettings appConfig7 = debugActivity.config;
                if (appConfig7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                // Defaults apply when a key was never saved: audio source 7, AGC off, reverb mode
                // 0, input device 0, noise gate off, frequency shift off, dsp mode 0 and voice
                // effect 0.
                int i3 = appConfig7.prefs.getInt("audio_source", 7);
                AudioSettings appConfig8 = debugActivity.config;
                if (appConfig8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                float volumeGain = appConfig8.getVolumeGain();
                AudioSettings appConfig9 = debugActivity.config;
                if (appConfig9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                boolean z = appConfig9.prefs.getBoolean("enable_agc", false);
                AudioSettings appConfig10 = debugActivity.config;
                if (appConfig10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                // Reverb counts as enabled for any stored mode above 0.
                boolean z2 = appConfig10.prefs.getInt("reverb_mode", 0) > 0;
                AudioSettings appConfig11 = debugActivity.config;
                if (appConfig11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                int i4 = appConfig11.prefs.getInt("reverb_mode", 0);
                // Reverb mode maps to a level: 1 gives 0.3, 2 gives 0.6, and any other value gives
                // 0.0. A stored mode of 3 therefore yields reverb enabled at level 0.0.
                float f = i4 != 1 ? i4 != 2 ? 0.0f : 0.6f : 0.3f;
                debugActivity.appendLog("── 测试喊话 ── usage=" + audioUsage3 + ", src=" + i3 + ", gain=" + volumeGain + "x, AGC=" + z + ", 混响=" + z2 + "(" + f + ")");
                AudioEngine audioEngine5 = debugActivity.audioEngine;
                if (audioEngine5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioEngine");
                    throw null;
                }
                AudioSettings appConfig12 = debugActivity.config;
                if (appConfig12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                AudioDeviceInfo findOutputDevice3 = audioEngine5.findOutputDevice(appConfig12.getOutputDeviceId());
                AudioEngine audioEngine6 = debugActivity.audioEngine;
                if (audioEngine6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioEngine");
                    throw null;
                }
                AudioSettings appConfig13 = debugActivity.config;
                if (appConfig13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                // The input device is looked up from the stored id. A null result, for example
                // with the default 0 if no device has that id, is passed to startEngine as is.
                AudioDeviceInfo findInputDevice = audioEngine6.findInputDevice(appConfig13.prefs.getInt("input_device_id", 0));
                AudioSettings appConfig14 = debugActivity.config;
                if (appConfig14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                boolean z3 = appConfig14.prefs.getBoolean("enable_noise_gate", false);
                AudioSettings appConfig15 = debugActivity.config;
                if (appConfig15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                float noiseGateStrength = appConfig15.getNoiseGateStrength();
                AudioSettings appConfig16 = debugActivity.config;
                if (appConfig16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                // isBandpassEnabled is read twice and supplied as the enable flag for both the
                // high-pass and the low-pass cutoff, so the two filters are switched together.
                boolean isBandpassEnabled = appConfig16.isBandpassEnabled();
                AudioSettings appConfig17 = debugActivity.config;
                if (appConfig17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                int highPassCutoff = appConfig17.getHighPassCutoff();
                AudioSettings appConfig18 = debugActivity.config;
                if (appConfig18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                boolean isBandpassEnabled2 = appConfig18.isBandpassEnabled();
                AudioSettings appConfig19 = debugActivity.config;
                if (appConfig19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                int lowPassCutoff = appConfig19.getLowPassCutoff();
                AudioSettings appConfig20 = debugActivity.config;
                if (appConfig20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                boolean z4 = appConfig20.prefs.getBoolean("enable_freq_shift", false);
                AudioSettings appConfig21 = debugActivity.config;
                if (appConfig21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                float freqShiftHz = appConfig21.getFreqShiftHz();
                AudioSettings appConfig22 = debugActivity.config;
                if (appConfig22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                int i5 = appConfig22.prefs.getInt("dsp_mode", 0);
                AudioSettings appConfig23 = debugActivity.config;
                if (appConfig23 != null) {
                    // The arguments must follow startEngine's parameter order. That order is
                    // usage, input device, output device, source, gain, noise gate flag and
                    // strength, AGC, reverb flag and level, high-pass flag and cutoff, low-pass
                    // flag and cutoff, frequency shift flag and Hz, dsp mode, and voice effect
                    // type.
                    audioEngine5.startEngine(audioUsage3, findInputDevice, findOutputDevice3, i3, volumeGain, z3, noiseGateStrength, z, z2, f, isBandpassEnabled, highPassCutoff, isBandpassEnabled2, lowPassCutoff, z4, freqShiftHz, i5, appConfig23.prefs.getInt("voice_effect_type", 0));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
            case 11:
                // Stop resets every piece of engine state the other actions check. After it, a
                // test tone (testTonePlaying), a usage sweep (sweepRunning) and the run toggle can all
                // start again.
                debugActivity.appendLog("── 停止 ──");
                // The order is stopEngine first, then the tone and sweep flags are cleared, then
                // any root process is killed, and finally the run toggle in the UI is reset.
                AudioEngine audioEngine7 = debugActivity.audioEngine;
                if (audioEngine7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioEngine");
                    throw null;
                }
                audioEngine7.stopEngine();
                AudioEngine audioEngine8 = debugActivity.audioEngine;
                if (audioEngine8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioEngine");
                    throw null;
                }
                audioEngine8.testTonePlaying.set(false);
                AudioEngine audioEngine9 = debugActivity.audioEngine;
                if (audioEngine9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioEngine");
                    throw null;
                }
                audioEngine9.sweepRunning.set(false);
                // rootProcess is null when no root process has been stored. destroyForcibly is
                // called only when a reference exists.
                Process process = audioEngine9.rootProcess;
                if (process != null) {
                    process.destroyForcibly();
                }
                DebugActivityBinding activityBinding6 = debugActivity.binding;
                if (activityBinding6 != null) {
                    // Resetting the toggle keeps the run control in step with the stopped engine.
                    activityBinding6.runToggle.reset();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 12:
                debugActivity.appendLog("── Usage 遍历测试 ──");
                AudioEngine audioEngine10 = debugActivity.audioEngine;
                if (audioEngine10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioEngine");
                    throw null;
                }
                // The sweepRunning flag means a sweep is in progress. Cases 11 and 13
                // clear it, which allows a new sweep to start.
                if (audioEngine10.sweepRunning.get()) {
                    audioEngine10.log("Usage 遍历已在运行中");
                    return;
                }
                // SweepTask variant 1 runs on its own named thread, so the sweep does not block
                // the click handler.
                Thread thread = new Thread(new SweepTask(audioEngine10, 1), "Hey-UsageSweep");
                thread.start();
                return;
            case 13:
                debugActivity.appendLog("── 停止遍历 ──");
                AudioEngine audioEngine11 = debugActivity.audioEngine;
                if (audioEngine11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioEngine");
                    throw null;
                }
                // Unlike case 11, this leaves the engine, the test-tone flag and the run toggle
                // untouched. It only clears sweepRunning and kills the root process, if any.
                audioEngine11.sweepRunning.set(false);
                Process process2 = audioEngine11.rootProcess;
                if (process2 != null) {
                    process2.destroyForcibly();
                }
                return;
            case 14:
                debugActivity.appendLog("══ 扬声器上电 ══");
                LifecycleCoroutineScopeImpl powerOnScope = Extensions.getLifecycleScope(debugActivity);
                // Power-on runs DebugActionContinuation variant 1 on the IO scheduler, which keeps
                // the work off the main thread.
                CoroutineLauncher.launch(powerOnScope, DefaultIoScheduler.INSTANCE, new DebugActionContinuation(debugActivity, null, 1), 2);
                return;
            case 15:
                debugActivity.appendLog("══ 扬声器断电 ══");
                LifecycleCoroutineScopeImpl powerOffScope = Extensions.getLifecycleScope(debugActivity);
                // Power-off uses the same launch as case 14, with continuation variant 2.
                CoroutineLauncher.launch(powerOffScope, DefaultIoScheduler.INSTANCE, new DebugActionContinuation(debugActivity, null, 2), 2);
                return;
            case 16:
                // Reads AmpManager's static state directly: the keys of the active-session map,
                // the powered flag, and whether powerOffTask is still queued on its handler.
                Set keySet = ((AbstractMap) AmpManager.activeSessions).keySet();
                List list = CollectionOps.toList(keySet);
                boolean z5 = AmpManager.powered.get();
                String str5 = z5 ? "已上电" : "未上电";
                // The note about a scheduled delayed power-off appears only in the no-session
                // message. When sessions exist, the message lists them without that note.
                String str6 = AmpManager.handler.hasCallbacks(AmpManager.powerOffTask) ? "（延迟断电已排程）" : "";
                if (list.isEmpty()) {
                    debugActivity.appendLog("功放" + str5 + str6 + "，无活跃会话");
                    return;
                }
                // For example, two active sessions produce the count 2 followed by the two session
                // keys joined into one string.
                debugActivity.appendLog("功放" + str5 + "，活跃会话 " + list.size() + " 个: " + CollectionOps.joinToString(list, null, null, 63));
                return;
            case 17:
                AudioSettings appConfig24 = debugActivity.config;
                if (appConfig24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                // Launch action 1 opens a picker over the TTS entries. Any other value opens a
                // picker over the music list.
                if (appConfig24.getLaunchAction() == 1) {
                    final List<String> ttsList = debugActivity.getTtsList();
                    if (ttsList.isEmpty()) {
                        Toast.makeText(debugActivity, "还没有语音条目，请先在主界面添加", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    AudioSettings appConfig25 = debugActivity.config;
                    if (appConfig25 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                    // The saved index is clamped to the range 0 to size-1, so a stale index still
                    // checks a valid row. For example, a saved 7 with 3 entries checks row 2. The
                    // empty list has already returned, so size-1 is at least 0.
                    final int coerceIn = MathUtils.clamp(appConfig25.prefs.getInt("launch_tts_index", 0), 0, ttsList.size() - 1);
                    DialogBuilder itemDialogBuilder = new DialogBuilder(debugActivity);
                    DialogParams dialogParams = (DialogParams) itemDialogBuilder.params;
                    dialogParams.title = "选择启动时播放的语音";
                    CharSequence[] array = (CharSequence[]) ttsList.toArray(new String[0]);
                    // StartupChoiceListener variant 0 handles a tap on a TTS row.
                    StartupChoiceListener ttsListener = new StartupChoiceListener(debugActivity, 0);
                    dialogParams.items = array;
                    dialogParams.onClickListener = ttsListener;
                    dialogParams.checkedItem = coerceIn;
                    dialogParams.isSingleChoice = true;
                    dialogParams.negativeButtonText = "取消";
                    // The dialog has only a cancel button. A selection is handled entirely by the
                    // item listener.
                    itemDialogBuilder.create().show();
                    return;
                }
                final List<String> musicList = debugActivity.getMusicList();
                if (musicList.isEmpty()) {
                    AudioSettings appConfig26 = debugActivity.config;
                    if (appConfig26 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                    // getString may return null, so musicDirectory serves as the fallback for both
                    // a missing key and a null stored value.
                    String string = appConfig26.prefs.getString("music_folder", AudioSettings.musicDirectory);
                    if (string == null) {
                        string = AudioSettings.musicDirectory;
                    }
                    Toast.makeText(debugActivity, "音乐文件夹为空: " + string, Toast.LENGTH_SHORT).show();
                    return;
                }
                AudioSettings appConfig27 = debugActivity.config;
                if (appConfig27 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                // The same clamping applies to the saved music index. For example, a saved index
                // of 4 with 2 files checks row 1.
                final int coerceIn2 = MathUtils.clamp(appConfig27.prefs.getInt("launch_music_index", 0), 0, musicList.size() - 1);
                DialogBuilder itemDialogBuilder2 = new DialogBuilder(debugActivity);
                DialogParams dialogParams2 = (DialogParams) itemDialogBuilder2.params;
                dialogParams2.title = "选择启动时播放的音乐";
                CharSequence[] array2 = (CharSequence[]) musicList.toArray(new String[0]);
                // StartupChoiceListener variant 1 handles a tap on a music row.
                StartupChoiceListener musicListener = new StartupChoiceListener(debugActivity, 1);
                dialogParams2.items = array2;
                dialogParams2.onClickListener = musicListener;
                dialogParams2.checkedItem = coerceIn2;
                dialogParams2.isSingleChoice = true;
                dialogParams2.negativeButtonText = "取消";
                itemDialogBuilder2.create().show();
                return;
            case 18:
                // Cases 18, 19 and 20 select tabs 0, 1 and 2, and the default branch selects tab
                // 3.
                debugActivity.selectTab(0);
                return;
            case 19:
                debugActivity.selectTab(1);
                return;
            case 20:
                debugActivity.selectTab(2);
                return;
            default:
                debugActivity.selectTab(3);
                return;
        }
    }
}
