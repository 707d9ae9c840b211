/*
 * Runs one of four jobs picked by kind. These are playing a two-second test tone through a new
 * AudioTrack for an AudioEngine, delivering a stored result for a request code in a
 * ResultRegistry, reporting an IntentSender failure through the registry, or passing arg and
 * payload to a MessageRelay's handler. target and payload are cast to the types the chosen kind
 * expects, so the constructor call must match the kind. The tone job holds the engine's
 * testTonePlaying flag and an AmpManager "test_tone" hold while it runs and releases both in a
 * finally block.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The fields are untyped so one class can carry every job; kind decides what the other three mean.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg;
    public final Object payload;

    /**
     * Builds the test-tone job: kind 0, with the output device as payload and the usage as arg.
     */
    public TaskRunnable(AudioEngine engine, AudioDeviceInfo device, int usage) {
        this.kind = 0;
        this.target = engine;
        this.payload = device;
        this.arg = usage;
    }

    /**
     * Any kind other than 0, 1 or 2 goes to the MessageRelay branch.
     */
    public TaskRunnable(Object target, int arg, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                AudioEngine engine = (AudioEngine) this.target;
                AudioDeviceInfo device = (AudioDeviceInfo) this.payload;
                int usage = this.arg;
                // Another thread can clear this flag to stop the tone early; the loop checks it
                // before each chunk.
                AtomicBoolean playing = engine.testTonePlaying;
                playing.set(true);
                AmpManager.acquire(engine.context, "test_tone");
                try {
                    try {
                        // A negative error return is replaced by the 4096-byte floor.
                        int minBufferSize = AudioTrack.getMinBufferSize(48000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                        // A chosen device overrides usage routing: usage becomes 0, and the device
                        // is set as preferred once the track is initialised.
                        if (device != null) {
                            engine.log("指定输出设备 id=" + device.getId() + " addr=" + device.getAddress() + ", 跳过 usage 路由");
                            usage = 0;
                        }
                        engine.log("测试播放: 440.0Hz, 2s, usage=" + usage);
                        AudioTrack track = AudioEngine.createAudioTrack(usage, Math.max(minBufferSize, 4096));
                        // 1 is AudioTrack.STATE_INITIALIZED; an uninitialised track is released
                        // and nothing is played.
                        if (track.getState() != 1) {
                            engine.logError("测试 AudioTrack 初始化失败, state=" + track.getState(), null);
                            track.release();
                        } else {
                            engine.log("✓ 测试 AudioTrack 初始化成功");
                            if (device != null) {
                                boolean applied = track.setPreferredDevice(device);
                                engine.log("  setPreferredDevice(id=" + device.getId() + ", addr=" + device.getAddress() + "): " + applied);
                            }
                            track.play();
                            engine.log("✓ 测试播放开始, playState=" + track.getPlayState());
                            AudioDeviceInfo routedDevice = track.getRoutedDevice();
                            if (routedDevice != null) {
                                engine.log("  路由: type=" + AudioEngine.deviceTypeName(routedDevice.getType()) + ", addr=" + routedDevice.getAddress());
                            }
                            short[] samples = new short[1024];
                            int total = 0;
                            int sinceStatus = 0;
                            // Two seconds of a 440 Hz tone at 48 kHz
                            while (total < 96000 && playing.get()) {
                                int min = Math.min(1024, 96000 - total);
                                for (int i = 0; i < min; i++) {
                                    // 2764.6015… is 2π·440, so the angle is 2π·440·n/48000 for
                                    // absolute sample n, which keeps the phase continuous across
                                    // chunks; the amplitude is half of full scale, about 16383.
                                    samples[i] = (short) (Math.sin(((total + i) * 2764.6015351590178d) / 48000.0f) * 32767.0d * 0.5d);
                                }
                                int write = track.write(samples, 0, min);
                                // total advances only by what was written, so after a partial
                                // write the next chunk regenerates from there; the status RMS
                                // still uses the whole chunk.
                                if (write >= 0) {
                                    total += write;
                                    sinceStatus += write;
                                    // The input level is reported as 0 because the tone has no
                                    // input.
                                    if (sinceStatus >= 1600) {
                                        float rms = AudioEngine.computeRms(samples, min);
                                        ValueFunction statusListener = engine.statusListener;
                                        if (statusListener != null) {
                                            statusListener.invoke(0.0f, rms);
                                        }
                                        sinceStatus = 0;
                                    }
                                } else {
                                    engine.logError("测试 write 错误: " + write, null);
                                    break;
                                }
                            }
                            track.stop();
                            track.release();
                            // Seconds use integer division, so a full run of 96000 samples reports
                            // 2s.
                            engine.log("✓ 测试播放完成, 写入 " + total + " 采样 (" + (total / 48000) + "s)");
                        }
                    } catch (Exception e) {
                        engine.logError("测试播放失败", e);
                    }
                } finally {
                    playing.set(false);
                    AmpManager.release(engine.context, "test_tone");
                }
                return;
            }
            case 1: {
                // arg is the request code, and payload wraps the result value.
                ResultRegistry registry = (ResultRegistry) this.target;
                Serializable result = (Serializable) ((ResultHolder) this.payload).value;
                String key = registry.requestCodeToKey.get(this.arg);
                if (key != null) {
                    CallbackEntry entry = registry.keyToCallback.get(key);
                    // With no live callback the result is parked: it is removed from
                    // pendingResults and kept in parsedPendingResults under its key.
                    if ((entry != null ? entry.callback : null) == null) {
                        registry.pendingResults.remove(key);
                        registry.parsedPendingResults.put(key, result);
                    } else {
                        ResultCallback callback = entry.callback;
                        // The result is delivered only if the key is still in launchedKeys;
                        // removing it means a second dispatch for the same key is not delivered.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onResult(result);
                        }
                    }
                }
                return;
            }
            case 2: {
                ResultRegistry registry = (ResultRegistry) this.target;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.payload;
                // Reports the failure as result code 0 with an Intent that carries the
                // SendIntentException under androidx's IntentSender request action and exception
                // extra.
                registry.dispatchResult(this.arg, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
                return;
            }
            default:
                ((MessageRelay) this.target).handler.handle(this.arg, this.payload);
                return;
        }
    }
}
