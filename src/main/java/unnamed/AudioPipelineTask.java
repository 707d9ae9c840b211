/*
 * Runs one audio streaming thread. It reads 16-bit mono frames from either a pipe stream or the
 * engine's AudioRecord, processes them in place and writes them to the engine's AudioTrack until
 * the engine's running flag clears or an I/O step fails. Each frame passes through these stages in
 * order: an optional two-stage biquad band pass, a level-scaled noise gate, a native voice effect,
 * gain, optional limiting, an optional frequency shift and an optional three-line reverb. Band,
 * gate, effect, gain and shift settings are re-read from the engine every frame, while AGC,
 * reverb, reverb mix and dry mix stay fixed for the run. Filter, shifter, delay-line and limiter
 * state lives in locals and carries over from frame to frame.
 */
package unnamed;

import android.media.AudioRecord;
import android.media.AudioTrack;

import com.valrivex.hey.audio.dsp.VoiceEffectBridge;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the settings fixed for one run; everything else is pulled from the engine while the loop
 * runs.
 */
public final class AudioPipelineTask implements Runnable {
    public final AudioEngine engine;
    /**
     * When true and pipeInput is non-null, frames come from pipeInput as little-endian byte pairs
     * instead of from engine.recorder.
     */
    public final boolean usePipe;
    /**
     * Only used in the start-up log text.
     */
    public final String sourceName;
    public final boolean agcEnabled;
    public final boolean reverbEnabled;
    /**
     * Weight applied to the summed reverb taps, next to dryMix for the unprocessed sample.
     */
    public final float reverbMix;
    public final String dspName;
    public final int bufferBytes;
    public final InputStream pipeInput;
    public final float dryMix;

    public AudioPipelineTask(AudioEngine engine, boolean usePipe, String sourceName, boolean agcEnabled, boolean reverbEnabled, float reverbMix, String dspName, int bufferBytes, InputStream pipeInput, float dryMix) {
        this.engine = engine;
        this.usePipe = usePipe;
        this.sourceName = sourceName;
        this.agcEnabled = agcEnabled;
        this.reverbEnabled = reverbEnabled;
        this.reverbMix = reverbMix;
        this.dspName = dspName;
        this.bufferBytes = bufferBytes;
        this.pipeInput = pipeInput;
        this.dryMix = dryMix;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            AudioEngine engine = this.engine;
            boolean usePipe = this.usePipe;
            String sourceName = this.sourceName;
            boolean agcEnabled = this.agcEnabled;
            boolean reverbEnabled = this.reverbEnabled;
            float reverbMix = this.reverbMix;
            String dspName = this.dspName;
            int bufferBytes = this.bufferBytes;
            InputStream pipeInput = this.pipeInput;
            float dryMix = this.dryMix;
            VoiceEffectBridge bridge = VoiceEffectBridge.INSTANCE;
            // Band edges come from highPassHz and lowPassHz.
            float lowCutoffHz = engine.highPassHz;
            // The two stages are separate objects, so each keeps its own y1/y2 state across
            // frames.
            BiquadFilter lowEdgeFilter = new BiquadFilter(0);
            lowEdgeFilter.setCutoff(lowCutoffHz);
            float highCutoffHz = engine.lowPassHz;
            BiquadFilter highEdgeFilter = new BiquadFilter(1);
            highEdgeFilter.setCutoff(highCutoffHz);
            // Last cutoffs handed to the filters; they are compared each frame so that setCutoff
            // is called only on a change.
            int currentLow = engine.highPassHz;
            int currentHigh = engine.lowPassHz;
            float shiftHz = engine.freqShiftHz;
            FirFilter shifter = new FirFilter(shiftHz);
            float currentShift = engine.freqShiftHz;
            // The labels below only feed the start-up log line and are not refreshed when settings
            // change.
            String sourceLabel = StringUtil.concat(usePipe ? "PIPE(" : "AudioRecord(", sourceName, ")");
            boolean bandPass = engine.bandPassEnabled;
            float gain = engine.gain;
            String off = "关";
            String agcLabel = agcEnabled ? "开" : "关";
            String bandLabel = bandPass ? "开(" + engine.highPassHz + "~" + engine.lowPassHz + "Hz)" : "关";
            String gateLabel = engine.noiseGateEnabled ? "开(" + engine.noiseGateStrength + ")" : "关";
            String shiftLabel = engine.freqShiftEnabled ? "开(" + engine.freqShiftHz + "Hz)" : "关";
            String reverbLabel = reverbEnabled ? "开(" + reverbMix + ")" : off;
            int effectId = engine.voiceEffectType;
            engine.log("音频流线程启动 [" + sourceLabel + "] (gain=" + gain + "x, AGC=" + agcLabel + ", 带通=" + bandLabel + ", 噪声门=" + gateLabel + ", 频移=" + shiftLabel + ", 混响=" + reverbLabel + ", DSP=" + dspName + ", 变声=" + VoiceEffects.getById(effectId).displayName + ")");
            // Each 16-bit sample takes two bytes, so a bufferBytes of 3840 gives 1920-sample
            // frames; an odd byte count loses its last byte.
            int frameSize = bufferBytes / 2;
            short[] samples = new short[frameSize];
            // The byte buffer exists only in pipe mode, which is one of the conditions for taking
            // the pipe branch below.
            byte[] bytes = usePipe ? new byte[frameSize * 2] : null;
            float[] floats = new float[frameSize];
            // The session names a native effect instance by session.id; it is released with
            // nativeDestroy once the loop ends.
            EffectSession session = new EffectSession();
            VoiceEffect effect = session.type = VoiceEffects.getById(engine.voiceEffectType);
            bridge.nativeSetEffect(session.id, effect.id);
            engine.log("  变声效果: ".concat(session.type.displayName));
            if (agcEnabled) {
                engine.log("  AGC限幅: target=0.45, minAtten=0.05, attack=0.15, release=0.02");
            }
            // Reverb delay lines of 1776, 2544 and 3792 samples, about 37, 53 and 79 ms at the 48
            // kHz rate the shift step assumes; the lines and their positions persist across
            // frames.
            int[] delay1 = new int[1776];
            int[] delay2 = new int[2544];
            int[] delay3 = new int[3792];
            long totalFrames = 0;
            // Limiter gain starts at unity and is smoothed frame to frame, never dropping below
            // 0.05.
            float agcAtten = 1.0f;
            int pos1 = 0;
            int pos2 = 0;
            int pos3 = 0;
            int samplesSinceStatus = 0;
            String error;
            while (true) {
                // Checked once per frame, so a stop takes effect after the current frame; leaving
                // this way keeps error null, so no failure is reported.
                if (!engine.running.get()) {
                    error = null;
                    break;
                }
                int written = -1;
                int count;
                if (usePipe && pipeInput != null && bytes != null) {
                    int wanted = frameSize * 2;
                    int filled;
                    int read = 0;
                    // Fill the frame until the stream has no more data
                    for (filled = 0; filled < wanted; filled += read) {
                        try {
                            read = pipeInput.read(bytes, filled, wanted - filled);
                        } catch (IOException e) {
                            // A failed read counts as the end of the stream.
                            engine.logError("pipe read", e);
                            read = -1;
                        }
                        // A read of -1 at end of stream, or of 0, stops filling. A partial frame
                        // is still processed; an empty one at end of stream gives a count of -1,
                        // which ends the loop as a read error, and an empty one after a read of 0
                        // leaves count at 0 so this pass does nothing.
                        if (read <= 0) {
                            break;
                        }
                    }
                    count = filled == 0 && read < 0 ? -1 : filled / 2;
                    for (int i = 0; i < count; i++) {
                        int offset = i * 2;
                        // Little-endian: bytes 0x34 then 0x12 decode to 0x1234 = 4660; masking the
                        // low byte stops its sign bit from spreading into the high byte.
                        samples[i] = (short) ((bytes[offset + 1] << 8) | (bytes[offset] & 255));
                    }
                } else {
                    AudioRecord recorder = engine.recorder;
                    // A missing recorder is treated like a read error; AudioRecord reports errors
                    // as negative counts, and both end the loop.
                    count = recorder != null ? recorder.read(samples, 0, frameSize) : -1;
                }
                if (count > 0) {
                    boolean bandPassNow = engine.bandPassEnabled;
                    int low = engine.highPassHz;
                    int high = engine.lowPassHz;
                    if (low != currentLow) {
                        lowEdgeFilter.setCutoff(low);
                    } else {
                        low = currentLow;
                    }
                    if (high != currentHigh) {
                        highEdgeFilter.setCutoff(high);
                        currentHigh = high;
                    }
                    // Each stage is a transposed direct form II biquad, out = b0*in + y1, after
                    // which y1 and y2 are rebuilt from the b and a coefficients; every stage
                    // output is clamped to the 16-bit range before the next stage.
                    if (bandPassNow) {
                        for (int i = 0; i < count; i++) {
                            float in = samples[i];
                            float out = (lowEdgeFilter.b0 * in) + lowEdgeFilter.y1;
                            lowEdgeFilter.y1 = ((lowEdgeFilter.b1 * in) - (lowEdgeFilter.a1 * out)) + lowEdgeFilter.y2;
                            lowEdgeFilter.y2 = (lowEdgeFilter.b2 * in) - (lowEdgeFilter.a2 * out);
                            samples[i] = (short) MathUtils.clamp((int) out, -32768, 32767);
                        }
                        for (int i = 0; i < count; i++) {
                            float in = samples[i];
                            float out = (highEdgeFilter.b0 * in) + highEdgeFilter.y1;
                            highEdgeFilter.y1 = ((highEdgeFilter.b1 * in) - (highEdgeFilter.a1 * out)) + highEdgeFilter.y2;
                            highEdgeFilter.y2 = (highEdgeFilter.b2 * in) - (highEdgeFilter.a2 * out);
                            samples[i] = (short) MathUtils.clamp((int) out, -32768, 32767);
                        }
                    }
                    // The gate and the native effect work on floats in [-1, 1): -32768 maps to
                    // -1.0 and 16384 to 0.5.
                    for (int i = 0; i < count; i++) {
                        floats[i] = samples[i] / 32768.0f;
                    }
                    // Noise gate scaled from the frame's mean level
                    boolean gateOn = engine.noiseGateEnabled;
                    float gateAmount = MathUtils.clampF(engine.noiseGateStrength, 0.0f, 1.0f);
                    if (gateOn && gateAmount > 0.0001f) {
                        float sum = 0.0f;
                        for (int i = 0; i < count; i++) {
                            sum += Math.abs(floats[i]);
                        }
                        // With strength 0.5 and a mean |x| of 0.1, gateLevel = (0.5*0.3 + 0.7) *
                        // max(0.003, 0.05) = 0.0425 and gateCeiling = 0.06375; the 0.003 floor
                        // keeps a near-silent frame from getting a zero threshold.
                        float gateLevel = ((gateAmount * 0.3f) + 0.7f) * Math.max(0.003f, 0.5f * (sum / count));
                        float gateCeiling = 1.5f * gateLevel;
                        for (int i = 0; i < count; i++) {
                            float abs = Math.abs(floats[i]);
                            // Below gateLevel the keep factor falls linearly to zero, between
                            // gateLevel and the ceiling it rises from 0.7 to 1, and above the
                            // ceiling it is 1; strength then blends it, so a sample of 0.02 in the
                            // example keeps 1 - (1 - 0.47) * 0.5 ≈ 0.735 of its value.
                            float keep = abs < gateLevel ? gateLevel > 0.0f ? abs / gateLevel : 1.0f : abs < gateCeiling ? (((abs - gateLevel) / (gateCeiling - gateLevel)) * 0.3f) + 0.7f : 1.0f;
                            floats[i] *= 1.0f - ((1.0f - keep) * gateAmount);
                        }
                    }
                    int wantedEffect = engine.voiceEffectType;
                    // The native instance is flushed before the new effect is set on the same
                    // session id.
                    if (wantedEffect != session.type.id) {
                        bridge.nativeFlush(session.id);
                        VoiceEffect switched = session.type = VoiceEffects.getById(wantedEffect);
                        bridge.nativeSetEffect(session.id, switched.id);
                        engine.log("  变声切换: ".concat(session.type.displayName));
                    }
                    int processed = count;
                    // ORIGINAL skips the native call and keeps processed equal to count; other
                    // effects may return a different number of samples, and at most frameSize of
                    // them are copied back.
                    if (session.type != VoiceEffect.ORIGINAL) {
                        processed = bridge.nativeProcess(session.id, floats, count, session.buffer);
                        if (processed > 0) {
                            System.arraycopy(session.buffer, 0, floats, 0, Math.min(processed, frameSize));
                        }
                    }
                    // Only the first min(processed, count) samples are rewritten from floats; the
                    // rest of the frame keeps its 16-bit value from before the gate, and a
                    // processed value of zero or less rewrites none.
                    int min = Math.min(processed, count);
                    for (int i = 0; i < min; i++) {
                        samples[i] = (short) MathUtils.clamp((int) (floats[i] * 32768.0f), -32768, 32767);
                    }
                    // Measured after the effect but before gain, and reported as the input level
                    // in logs and status callbacks.
                    float inputRms = AudioEngine.computeRms(samples, count);
                    float gainNow = engine.gain;
                    // Gain saturates instead of wrapping: 2x turns 20000 into 32767.
                    if (gainNow != 1.0f) {
                        for (int i = 0; i < count; i++) {
                            samples[i] = (short) MathUtils.clamp((int) (samples[i] * gainNow), -32768, 32767);
                        }
                    }
                    // Automatic gain limiting towards the target level
                    if (agcEnabled) {
                        float rms = AudioEngine.computeRms(samples, count);
                        if (rms > 0.0001f) {
                            // The limiter only attenuates, since the target is 0.45/rms capped at
                            // 1. With rms 0.9 the target is 0.5, and from agcAtten 1.0 it moves
                            // 0.15 of the gap to 0.925; when the target is above agcAtten it
                            // recovers only 0.02 of the gap per frame.
                            float target = MathUtils.clampF(0.45f / rms, 0.05f, 1.0f);
                            agcAtten = MathUtils.clampF(agcAtten + ((target - agcAtten) * (target < agcAtten ? 0.15f : 0.02f)), 0.05f, 1.0f);
                            // Attenuation at or above 0.99 is not applied, and applied attenuation
                            // also holds the output to ±31128, a little under full scale.
                            if (agcAtten < 0.99f) {
                                for (int i = 0; i < count; i++) {
                                    samples[i] = (short) MathUtils.clamp((int) (samples[i] * agcAtten), -31128, 31128);
                                }
                            }
                        }
                    }
                    boolean shiftOn = engine.freqShiftEnabled;
                    float shiftNow = engine.freqShiftHz;
                    // The phase step is kept current even while the shift is off; 100 Hz gives 100
                    // * 2π / 48000 ≈ 0.0131 rad per sample.
                    if (shiftNow != currentShift) {
                        shifter.step = (shiftNow * 6.283185307179586d) / 48000;
                        currentShift = shiftNow;
                    }
                    // Frequency shift: delayed signal mixed with its odd-tap filtered quadrature
                    if (shiftOn) {
                        // history is a 63-slot ring. Odd taps 1 to 61 build the quadrature part,
                        // the sample shifter.center slots behind the write slot is the matching
                        // delayed copy, and mixing them by cos and sin of a phase advancing by
                        // step moves frequencies by freqShiftHz.
                        float[] history = shifter.buffer;
                        for (int i = 0; i < count; i++) {
                            history[shifter.writeIndex] = samples[i];
                            float quadrature = 0.0f;
                            for (int tap = 1; tap < 63; tap += 2) {
                                int index = shifter.writeIndex - tap;
                                if (index < 0) {
                                    index += 63;
                                }
                                quadrature += shifter.coefficients[tap] * history[index];
                            }
                            int centerIndex = shifter.writeIndex - shifter.center;
                            if (centerIndex < 0) {
                                centerIndex += 63;
                            }
                            float shifted = (history[centerIndex] * ((float) Math.cos(shifter.phase))) - (quadrature * ((float) Math.sin(shifter.phase)));
                            shifter.phase += shifter.step;
                            // Wrapping keeps the phase near [0, 2π], so cos and sin keep their
                            // precision over long runs.
                            if (shifter.phase > 6.283185307179586d) {
                                shifter.phase -= 6.283185307179586d;
                            }
                            samples[i] = (short) MathUtils.clamp((int) shifted, -32768, 32767);
                            shifter.writeIndex++;
                            if (shifter.writeIndex >= 63) {
                                shifter.writeIndex = 0;
                            }
                        }
                    }
                    // Reverb from three feedback delay lines
                    if (reverbEnabled) {
                        for (int i = 0; i < count; i++) {
                            short dry = samples[i];
                            float tap1 = delay1[pos1];
                            float tap2 = delay2[pos2];
                            float tap3 = delay3[pos3] * 0.25f;
                            delay1[pos1] = ((int) (tap1 * 0.35f)) + dry;
                            delay2[pos2] = ((int) (tap2 * 0.3f)) + dry;
                            delay3[pos3] = ((int) tap3) + dry;
                            pos1 = (pos1 + 1) % 1776;
                            pos2 = (pos2 + 1) % 2544;
                            pos3 = (pos3 + 1) % 3792;
                            // With delay values 1000, 2000 and 400 (tap3 = 100), the wet sum is
                            // 0.35*2000 + 0.4*1000 + 100 = 1200; at reverbMix 0.5 and dryMix 0.8
                            // on a dry 10000 the output is 600 + 8000 = 8600.
                            samples[i] = (short) MathUtils.clamp((int) (((int) ((tap2 * 0.35f) + (0.4f * tap1) + tap3)) * reverbMix + (dry * dryMix)), -32768, 32767);
                        }
                    }
                    // Output level is measured after every stage and before the write.
                    float outputRms = AudioEngine.computeRms(samples, count);
                    AudioTrack track = engine.track;
                    if (track != null) {
                        written = track.write(samples, 0, count);
                    }
                    // A negative write is an AudioTrack error code; a missing track leaves written
                    // at -1, which also ends the loop.
                    if (written < 0) {
                        error = "AudioTrack.write error: " + written;
                        engine.logError(error, null);
                        break;
                    }
                    // A short write also stops the thread; the remainder is not retried.
                    if (written != count) {
                        error = StringUtil.concatValues(written, count, "AudioTrack.write short write: written=", ", expected=");
                        engine.logError(error, null);
                        break;
                    }
                    // totalFrames counts samples, not frames; it equals count only after the first
                    // written frame, so the detailed line is logged once.
                    totalFrames += count;
                    if (totalFrames == count) {
                        engine.log("  首帧: read=" + count + ", written=" + written + ", in=" + String.format("%.4f", inputRms) + ", out=" + String.format("%.4f", outputRms) + ", gain=" + engine.gain + "x, agcAtten=" + String.format("%.2f", Float.valueOf(agcAtten)));
                    }
                    samplesSinceStatus += count;
                    // Status goes out about every 1600 samples with the levels of the frame that
                    // crossed the threshold; samples beyond 1600 are dropped from the count.
                    if (samplesSinceStatus >= 1600) {
                        ValueFunction statusListener = engine.statusListener;
                        if (statusListener != null) {
                            statusListener.invoke(inputRms, outputRms);
                        }
                        samplesSinceStatus = 0;
                    }
                    // currentLow is stored only here, after a frame has been written in full.
                    currentLow = low;
                } else if (count < 0) {
                    error = (usePipe ? "pipe read 错误: " : "AudioRecord.read 错误: ") + count;
                    engine.logError(error, null);
                    break;
                }
            }
            // The total is reported in samples.
            engine.log("音频流线程结束, 总帧数=" + totalFrames + ", gain=" + engine.gain + "x, 最终agcAtten=" + String.format("%.2f", Float.valueOf(agcAtten)));
            bridge.nativeDestroy(session.id);
            // getAndSet(false) returns true only if running had not been cleared elsewhere, so
            // EngineTask kind 5 is posted to the main thread only for a failure this thread hit
            // itself, not for a requested stop.
            if (engine.running.getAndSet(false) && error != null) {
                engine.mainHandler.post(new EngineTask(engine, error, 5));
            }
        } catch (Throwable thrown) {
            // Any other throwable leaves the thread unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the stream without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable is thrown unchanged; the RuntimeException return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
