/*
 * Holds a 63-tap filter kernel centered on index 31, a sample buffer of the same size, and a phase
 * step derived from the given frequency.
 */
package unnamed;

public final class FirFilter {
    public final float[] buffer;
    public final int center;
    public final float[] coefficients;
    public double phase;
    public double step;
    public int writeIndex;

    public FirFilter(float f) {
        this.center = 31;
        this.coefficients = new float[63];
        this.buffer = new float[63];
        // step is f·2π/48000; for f = 1000 it is about 0.1309.
        this.step = (f * 6.283185307179586d) / 48000;
        // Hamming-windowed Hilbert transform taps; even offsets from the center are zero.
        for (int i = 0; i < 63; i++) {
            int i2 = i - this.center;
            if (i2 == 0 || i2 % 2 == 0) {
                this.coefficients[i] = 0.0f;
            } else {
                // For i = 32 the offset is 1, the window is 0.54 − 0.46·cos(2π·32/62) ≈ 0.9976 and
                // the tap is about 0.635. For i = 30 the tap is about −0.635, so the taps are
                // odd-symmetric about the center.
                double d = i2 * 3.141592653589793d;
                this.coefficients[i] = (float) ((0.54d - (Math.cos((i * 6.283185307179586d) / 62) * 0.46d)) * (2.0d / d));
            }
        }
    }
}
