package unnamed;

import com.valrivex.hey.audio.dsp.VoiceEffectBridge;

/** One stream's voice effect: the native handle, the current effect and the output frame. */
public final class EffectSession {
    public final long id = VoiceEffectBridge.loaded ? VoiceEffectBridge.INSTANCE.nativeCreate(VoiceEffect.ORIGINAL.id) : 0;
    public VoiceEffect type = VoiceEffect.ORIGINAL;
    // Frames are bufferBytes / 2 samples, with bufferBytes at least 4096 (the larger of the
    // device's minimum buffer and 4096); this holds frames of up to 64 KiB of PCM.
    public final float[] buffer = new float[32768];
}
