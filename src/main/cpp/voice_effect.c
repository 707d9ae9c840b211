/*
 * Voice effects behind com.valrivex.hey.audio.dsp.VoiceEffectBridge, on 48 kHz mono float
 * samples. Effects: 0 original (passed through), 1 pitch up, 2 pitch down, 3 robot (ring
 * modulation), 4 echo. A handle is a pointer to one session's state.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define RATE 48000.0f
#define PI 3.14159265358979f
#define LINE 16384            /* delay line, a power of two: 341 ms */
#define WINDOW 2048.0f        /* pitch shifter's sweep: 43 ms */
#define ECHO 12000            /* echo delay: 250 ms */

typedef struct {
    int effect;
    float line[LINE];
    unsigned pos;             /* next write index into line */
    float delay;              /* pitch shifter's current delay in samples, 0..WINDOW */
    float phase;              /* ring modulator's phase, 0..2 pi */
} Session;

static float tap(const Session *s, float delay) {
    float at = (float) s->pos - 1.0f - delay;
    int i = (int) floorf(at);
    float f = at - (float) i;
    float a = s->line[(unsigned) i & (LINE - 1)], b = s->line[(unsigned) (i + 1) & (LINE - 1)];
    return a + (b - a) * f;
}

/* Two taps half a window apart slide through the delay at (1 - ratio) samples per sample, which
   plays the voice back ratio times faster; each fades out (sin^2) where it jumps back. */
static float shift(Session *s, float x, float ratio) {
    s->line[s->pos++ & (LINE - 1)] = x;
    float d1 = s->delay, d2 = fmodf(d1 + WINDOW / 2, WINDOW);
    float g = sinf(PI * d1 / WINDOW);
    float y = tap(s, d1) * g * g + tap(s, d2) * (1.0f - g * g);
    s->delay += 1.0f - ratio;
    if (s->delay < 0.0f) s->delay += WINDOW;
    if (s->delay >= WINDOW) s->delay -= WINDOW;
    return y;
}

static float effect(Session *s, float x) {
    switch (s->effect) {
    case 1: return shift(s, x, 1.5f);
    case 2: return shift(s, x, 0.7f);
    case 3: {
        /* a 50 Hz carrier replaces each tone f by f - 50 and f + 50 */
        float y = x * sinf(s->phase);
        s->phase += 2.0f * PI * 50.0f / RATE;
        if (s->phase > 2.0f * PI) s->phase -= 2.0f * PI;
        return y;
    }
    case 4: {
        float y = x + 0.5f * s->line[(s->pos - ECHO) & (LINE - 1)];
        s->line[s->pos++ & (LINE - 1)] = y;
        return y;
    }
    default: return x;
    }
}

JNIEXPORT jlong JNICALL Java_com_valrivex_hey_audio_dsp_VoiceEffectBridge_nativeCreate(JNIEnv *env, jobject self, jint effect) {
    Session *s = calloc(1, sizeof(Session));
    if (s) s->effect = effect;
    return (jlong) (intptr_t) s;
}

JNIEXPORT void JNICALL Java_com_valrivex_hey_audio_dsp_VoiceEffectBridge_nativeDestroy(JNIEnv *env, jobject self, jlong handle) {
    free((Session *) (intptr_t) handle);
}

JNIEXPORT void JNICALL Java_com_valrivex_hey_audio_dsp_VoiceEffectBridge_nativeSetEffect(JNIEnv *env, jobject self, jlong handle, jint effect) {
    ((Session *) (intptr_t) handle)->effect = effect;
}

JNIEXPORT void JNICALL Java_com_valrivex_hey_audio_dsp_VoiceEffectBridge_nativeFlush(JNIEnv *env, jobject self, jlong handle) {
    Session *s = (Session *) (intptr_t) handle;
    int effect = s->effect;
    memset(s, 0, sizeof(Session));
    s->effect = effect;
}

/* Writes min(frames, both lengths) processed samples into output and returns that count. */
JNIEXPORT jint JNICALL Java_com_valrivex_hey_audio_dsp_VoiceEffectBridge_nativeProcess(JNIEnv *env, jobject self, jlong handle, jfloatArray input, jint frames, jfloatArray output) {
    Session *s = (Session *) (intptr_t) handle;
    jint n = frames;
    if ((*env)->GetArrayLength(env, input) < n) n = (*env)->GetArrayLength(env, input);
    if ((*env)->GetArrayLength(env, output) < n) n = (*env)->GetArrayLength(env, output);
    if (n <= 0) return 0;
    float *in = (*env)->GetPrimitiveArrayCritical(env, input, NULL);
    float *out = (*env)->GetPrimitiveArrayCritical(env, output, NULL);
    for (jint i = 0; i < n; i++) out[i] = effect(s, in[i]);
    (*env)->ReleasePrimitiveArrayCritical(env, output, out, 0);
    (*env)->ReleasePrimitiveArrayCritical(env, input, in, JNI_ABORT);
    return n;
}
