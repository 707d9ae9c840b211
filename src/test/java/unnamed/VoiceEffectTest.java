/*
 * Checks the native voice effects through VoiceEffectBridge by feeding 48 kHz test signals and
 * measuring what comes out. Pitch effects move a 1 kHz tone's energy to a new frequency, and the
 * robot effect splits it into two. The echo effect repeats a burst at falling level until flushed,
 * and ORIGINAL passes samples through bit for bit. Frequency content is measured with a Goertzel
 * filter, and each test opens its own EffectSession and destroys it at the end.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrivex.hey.audio.dsp.VoiceEffectBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The native voice effects, called as AudioPipelineTask calls them: 2048-sample frames at 48 kHz. */
@RunWith(RobolectricTestRunner.class)
public class VoiceEffectTest {
    /**
     * A single shared bridge; sessions are kept apart by session.id.
     */
    private static final VoiceEffectBridge bridge = VoiceEffectBridge.INSTANCE;

    private static float[] sine(float hz, int n) {
        float[] x = new float[n];
        // Amplitude 0.5 at 48 kHz, so a 1000 Hz tone takes 48 samples per cycle.
        for (int i = 0; i < n; i++) x[i] = 0.5f * (float) Math.sin(2 * Math.PI * hz * i / 48000);
        return x;
    }

    /**
     * Copies each slice into a reused 2048-sample frame, requires nativeProcess to return the
     * count, and reads the result from session.buffer. The last frame may be short: 30000 samples
     * give 14 full frames and 1328 left over.
     */
    private static float[] process(EffectSession session, float[] x) {
        float[] y = new float[x.length];
        float[] frame = new float[2048];
        for (int at = 0; at < x.length; at += 2048) {
            int count = Math.min(2048, x.length - at);
            System.arraycopy(x, at, frame, 0, count);
            assertEquals(count, bridge.nativeProcess(session.id, frame, count, session.buffer));
            System.arraycopy(session.buffer, 0, y, at, count);
        }
        return y;
    }

    /** Goertzel over 20 ms blocks from x[from]: the power within 50 Hz of one frequency. */
    private static double power(float[] x, int from, float hz) {
        // k is the Goertzel coefficient 2cos(2πf/48000). A 960-sample block is 20 ms, so each bin
        // is 48000/960 = 50 Hz wide. A trailing partial block is ignored.
        double k = 2 * Math.cos(2 * Math.PI * hz / 48000), total = 0;
        for (int block = from; block + 960 <= x.length; block += 960) {
            double s1 = 0, s2 = 0;
            for (int i = block; i < block + 960; i++) {
                double s = x[i] + k * s1 - s2;
                s2 = s1;
                s1 = s;
            }
            // Squared magnitude of the block's bin. The filter state restarts for each block and
            // the block powers are summed.
            total += s1 * s1 + s2 * s2 - k * s1 * s2;
        }
        return total;
    }

    @Test
    public void effectsMoveAToneAsNamed() {
        // Fails here when the native library did not load, before any native call.
        assertTrue(VoiceEffectBridge.loaded);
        EffectSession session = new EffectSession();
        float[] tone = sine(1000, 48000);
        // pitch up (x1.5) and down (x0.7): the tone's energy moves to 1500 and 700 Hz
        bridge.nativeSetEffect(session.id, VoiceEffects.getById(1).id);
        float[] up = process(session, tone);
        // Measured from sample 4800, 100 ms in. A factor of 100 in power is 20 dB.
        assertTrue(power(up, 4800, 1500) > 100 * power(up, 4800, 1000));
        // The echo test shows that flush clears what a session still holds, so one effect's output
        // cannot leak into the next.
        bridge.nativeFlush(session.id);
        bridge.nativeSetEffect(session.id, VoiceEffects.getById(2).id);
        float[] down = process(session, tone);
        assertTrue(power(down, 4800, 700) > 100 * power(down, 4800, 1000));
        // robot: ring modulation at 50 Hz leaves 950 and 1050 Hz and no 1000 Hz
        bridge.nativeFlush(session.id);
        bridge.nativeSetEffect(session.id, VoiceEffects.getById(3).id);
        float[] robot = process(session, tone);
        assertTrue(power(robot, 0, 950) > 100 * power(robot, 0, 1000));
        assertTrue(power(robot, 0, 1050) > 100 * power(robot, 0, 1000));
        bridge.nativeDestroy(session.id);
    }

    @Test
    public void echoRepeatsToneAfter250msUntilFlushed() {
        EffectSession session = new EffectSession();
        bridge.nativeSetEffect(session.id, VoiceEffects.getById(4).id);
        // A 6000-sample (125 ms) tone followed by silence, 625 ms in all.
        float[] burst = new float[30000];
        System.arraycopy(sine(1000, 6000), 0, burst, 0, 6000);
        float[] echoed = process(session, burst);
        // the 125 ms tone comes back at 250 ms at half level, and at 500 ms at a quarter
        assertEquals(0.5f * burst[1000], echoed[13000], 1e-4f);
        assertEquals(0.25f * burst[1000], echoed[25000], 1e-4f);
        bridge.nativeFlush(session.id);
        float[] after = process(session, new float[12000]);
        // Exact zeros with tolerance 0: nothing of the echo survives the flush.
        assertArrayEquals(new float[12000], after, 0f);
        bridge.nativeDestroy(session.id);
    }

    @Test
    public void originalPassesThroughAndUnknownIdsAreOriginal() {
        // Ids 7 and -1 both fall back to ORIGINAL.
        assertEquals(VoiceEffect.ORIGINAL, VoiceEffects.getById(7));
        assertEquals(VoiceEffect.ORIGINAL, VoiceEffects.getById(-1));
        EffectSession session = new EffectSession();
        bridge.nativeSetEffect(session.id, VoiceEffect.ORIGINAL.id);
        float[] tone = sine(1000, 8192);
        // 8192 samples are exactly four full frames, and tolerance 0 demands an unchanged signal.
        assertArrayEquals(tone, process(session, tone), 0f);
        bridge.nativeDestroy(session.id);
    }
}
