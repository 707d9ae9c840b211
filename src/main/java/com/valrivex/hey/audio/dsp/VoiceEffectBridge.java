/*
 * Declares native calls, bound to the voice_effect library loaded once at class initialization,
 * that create, reconfigure, flush, run and destroy an effect addressed by a long handle.
 */
package com.valrivex.hey.audio.dsp;

public final class VoiceEffectBridge {
    public static final VoiceEffectBridge INSTANCE = new VoiceEffectBridge();
    public static boolean loaded;

    static {
        try {
            System.loadLibrary("voice_effect");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            // A missing library sets loaded to false instead of failing class initialization.
            loaded = false;
        }
    }

    public final native long nativeCreate(int effect);
    public final native void nativeDestroy(long handle);
    public final native void nativeSetEffect(long handle, int effect);
    public final native void nativeFlush(long handle);
    public final native int nativeProcess(long handle, float[] input, int frames, float[] output);
}
