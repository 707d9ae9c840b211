package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The talk engine: records the microphone (or reads PCM from a pipe), runs AudioPipelineTask on its
 * own thread and plays the result on an AudioTrack of the chosen usage. 48 kHz, mono, 16-bit.
 *
 * <p>The DSP fields are read by the pipeline on every frame, so the screen changes them live.
 */
public final class AudioEngine {
    public static final int SAMPLE_RATE = 48000;
    /** The amplifier session a talk holds (AmpManager). */
    public static final String AMP_SESSION = "talk";

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public volatile float gain = 1.0f;
    public volatile int voiceEffectType;
    public volatile boolean bandPassEnabled;
    public volatile int highPassHz = 300;
    public volatile int lowPassHz = 4000;
    public volatile boolean noiseGateEnabled;
    public volatile float noiseGateStrength;
    public volatile boolean freqShiftEnabled;
    public volatile float freqShiftHz = 5.0f;

    public final AtomicBoolean running = new AtomicBoolean(false);
    /** A test tone is playing (debug screen). */
    public final AtomicBoolean testTonePlaying = new AtomicBoolean(false);
    /** A usage sweep is running (debug screen). */
    public final AtomicBoolean sweepRunning = new AtomicBoolean(false);
    public volatile Process rootProcess;

    public AudioRecord recorder;
    public int recordSource = -1;
    public AudioTrack track;
    public int trackUsage = -1;
    /** When set, a talk reads its PCM (16-bit little-endian) from this stream instead of the microphone. */
    public InputStream pipeInput;

    /** Gets (input level, output level), both 0..1, about every 33 ms of sound. */
    public ValueFunction statusListener;
    /** Gets the message when the stream ends on an error by itself (on the main thread). */
    public Function1Like errorCallback;
    /** Gets each line of log and logError too (the debug screen's log). */
    public Function1Like logListener;

    private Thread thread;
    private Runnable idleRelease;

    public AudioEngine(Context context) {
        this.context = context;
    }

    public final void log(String message) {
        AppLogger.printLine(Log.INFO, "AudioEngine", message, null);
        if (logListener != null) {
            logListener.invoke(message);
        }
    }

    public final void logError(String message, Throwable error) {
        AppLogger.printLine(Log.ERROR, "AudioEngine", message, error);
        if (logListener != null) {
            logListener.invoke(error == null ? message : message + ": " + error);
        }
    }

    /** The root mean square of the first count samples, 1.0 being full scale. */
    public static float computeRms(short[] samples, int count) {
        if (count <= 0) {
            return 0.0f;
        }
        double sum = 0.0;
        for (int i = 0; i < count; i++) {
            double s = samples[i] / 32768.0;
            sum += s * s;
        }
        return (float) Math.sqrt(sum / count);
    }

    /** Attributes of this usage; usages setUsage rejects (the car's vendor ones) are set directly. */
    public static AudioAttributes.Builder usageAttributes(int usage) {
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        try {
            Field field = AudioAttributes.Builder.class.getDeclaredField("mUsage");
            field.setAccessible(true);
            field.setInt(builder, usage);
        } catch (Throwable t) {
            builder.setUsage(usage);
        }
        return builder;
    }

    /** A 48 kHz mono 16-bit stream track of this usage. */
    public static AudioTrack createAudioTrack(int usage, int bufferBytes) {
        AudioAttributes.Builder builder = usageAttributes(usage).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH);
        AudioFormat format = new AudioFormat.Builder()
                .setSampleRate(SAMPLE_RATE)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                .build();
        return new AudioTrack.Builder()
                .setAudioAttributes(builder.build())
                .setAudioFormat(format)
                .setBufferSizeInBytes(bufferBytes)
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build();
    }

    public static String deviceTypeName(int type) {
        switch (type) {
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE: return "BUILTIN_EARPIECE";
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER: return "BUILTIN_SPEAKER";
            case AudioDeviceInfo.TYPE_WIRED_HEADSET: return "WIRED_HEADSET";
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES: return "WIRED_HEADPHONES";
            case AudioDeviceInfo.TYPE_LINE_ANALOG: return "LINE_ANALOG";
            case AudioDeviceInfo.TYPE_LINE_DIGITAL: return "LINE_DIGITAL";
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO: return "BLUETOOTH_SCO";
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP: return "BLUETOOTH_A2DP";
            case AudioDeviceInfo.TYPE_HDMI: return "HDMI";
            case AudioDeviceInfo.TYPE_USB_DEVICE: return "USB_DEVICE";
            case AudioDeviceInfo.TYPE_USB_HEADSET: return "USB_HEADSET";
            case AudioDeviceInfo.TYPE_TELEPHONY: return "TELEPHONY";
            case AudioDeviceInfo.TYPE_BUILTIN_MIC: return "BUILTIN_MIC";
            case AudioDeviceInfo.TYPE_FM_TUNER: return "FM_TUNER";
            case AudioDeviceInfo.TYPE_TV_TUNER: return "TV_TUNER";
            case AudioDeviceInfo.TYPE_AUX_LINE: return "AUX_LINE";
            case AudioDeviceInfo.TYPE_IP: return "IP";
            case AudioDeviceInfo.TYPE_BUS: return "BUS";
            case AudioDeviceInfo.TYPE_REMOTE_SUBMIX: return "REMOTE_SUBMIX";
            default: return "TYPE_" + type;
        }
    }

    public final AudioDeviceInfo findOutputDevice(int id) {
        return findDevice(AudioManager.GET_DEVICES_OUTPUTS, id);
    }

    public final AudioDeviceInfo findInputDevice(int id) {
        return findDevice(AudioManager.GET_DEVICES_INPUTS, id);
    }

    // Id 0 means no preference.
    private AudioDeviceInfo findDevice(int flags, int id) {
        if (id == 0) {
            return null;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        for (AudioDeviceInfo device : audioManager.getDevices(flags)) {
            if (device.getId() == id) {
                return device;
            }
        }
        return null;
    }

    /**
     * Starts a talk with these settings. Returns with running still false when the streams can't be
     * opened (the error is logged).
     */
    public final synchronized void startEngine(int usage, AudioDeviceInfo inputDevice, AudioDeviceInfo outputDevice, int audioSource, float gain, boolean noiseGate, float noiseGateStrength, boolean agc, boolean reverb, float reverbLevel, boolean highPass, int highPassHz, boolean lowPass, int lowPassHz, boolean freqShift, float freqShiftHz, int dspMode, int effectType) {
        if (running.get()) {
            log("已在运行中");
            return;
        }
        if (idleRelease != null) {
            mainHandler.removeCallbacks(idleRelease);
        }
        this.gain = gain;
        this.noiseGateEnabled = noiseGate;
        this.noiseGateStrength = noiseGateStrength;
        this.bandPassEnabled = highPass || lowPass;
        this.highPassHz = highPassHz;
        this.lowPassHz = lowPassHz;
        this.freqShiftEnabled = freqShift;
        this.freqShiftHz = freqShiftHz;
        this.voiceEffectType = effectType;
        AmpManager.acquire(context, AMP_SESSION);
        try {
            int bufferBytes = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096);
            InputStream pipe = pipeInput;
            if (pipe == null) {
                if (recorder == null || recordSource != audioSource) {
                    if (recorder != null) {
                        recorder.release();
                    }
                    recorder = new AudioRecord(audioSource, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferBytes);
                    recordSource = audioSource;
                }
                if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                    logError("AudioRecord 初始化失败 (source=" + audioSource + ")", null);
                    recorder.release();
                    recorder = null;
                    recordSource = -1;
                    AmpManager.release(context, AMP_SESSION);
                    return;
                }
                recorder.setPreferredDevice(inputDevice);
                recorder.startRecording();
            }
            if (track == null || trackUsage != usage) {
                if (track != null) {
                    track.release();
                }
                track = createAudioTrack(usage, bufferBytes);
                trackUsage = usage;
            }
            if (track.getState() != AudioTrack.STATE_INITIALIZED) {
                logError("AudioTrack 初始化失败 (usage=" + usage + ")", null);
                track.release();
                track = null;
                trackUsage = -1;
                AmpManager.release(context, AMP_SESSION);
                return;
            }
            track.setPreferredDevice(outputDevice);
            track.play();
            running.set(true);
            String sourceName = pipe != null ? "pipe" : "source=" + audioSource;
            String dspName = dspMode == 1 ? "NOISE_CLEAN" : dspMode == 2 ? "ECHO_CANCEL" : "软件";
            // The wet part of the reverb takes its level from the dry part.
            thread = new Thread(new AudioPipelineTask(this, pipe != null, sourceName, agc, reverb, reverbLevel, dspName, bufferBytes, pipe, 1.0f - reverbLevel), "Hey-AudioEngine");
            thread.start();
            log("引擎启动: usage=" + usage + ", " + sourceName + ", buffer=" + bufferBytes);
        } catch (Exception e) {
            logError("引擎启动失败", e);
            running.set(false);
            AmpManager.release(context, AMP_SESSION);
        }
    }

    /**
     * Ends the talk: the stream thread stops, the streams pause and the amplifier session is given
     * back. The idle recorder and track are released 10 s later (SweepTask 0).
     */
    public final synchronized void stopEngine() {
        running.set(false);
        Thread t = thread;
        thread = null;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        try {
            if (recorder != null && recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                recorder.stop();
            }
        } catch (Exception e) {
            logError("AudioRecord.stop", e);
        }
        try {
            if (track != null && track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                track.pause();
                track.flush();
            }
        } catch (Exception e) {
            logError("AudioTrack.pause", e);
        }
        AmpManager.release(context, AMP_SESSION);
        if (idleRelease != null) {
            mainHandler.removeCallbacks(idleRelease);
        }
        idleRelease = new SweepTask(this, 0);
        mainHandler.postDelayed(idleRelease, 10000L);
    }

    /** Closes the pipe a talk read from, if any. */
    public final void stopDrain() {
        InputStream pipe = pipeInput;
        pipeInput = null;
        if (pipe != null) {
            try {
                pipe.close();
            } catch (Exception e) {
                logError("pipe close", e);
            }
        }
    }
}
