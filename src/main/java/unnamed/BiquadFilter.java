/*
 * Turns a cutoff frequency into normalised second-order filter coefficients for a fixed 48000 Hz
 * sample rate, using a high-pass shape for mode 0 and a low-pass shape for any other mode.
 */
package unnamed;

public final class BiquadFilter {
    public final int mode;
    public float a1;
    public float a2;
    public float b0;
    public float b1;
    public float b2;
    public float y1;
    public float y2;

    public BiquadFilter(int mode) {
        this.mode = mode;
    }

    public final void setCutoff(float cutoffFreq) {
        switch (mode) {
            case 0: {
                float minFreq = 20.0F;
                // Keeps the cutoff 100 Hz below the 24000 Hz Nyquist limit, so clamped values lie
                // in 20..23900 Hz.
                float maxFreq = (float) (48000 / 2) - 100.0F;
                float freq = MathUtils.clamp(cutoffFreq, minFreq, maxFreq);
                double omega = 2.0 * Math.PI * (double) freq / (double) 48000;
                double qValue = Math.sqrt(2.0) / 2.0;
                // A Q of sqrt(2)/2 gives a maximally flat Butterworth response.
                double alpha = Math.sin(omega) / (2.0 * qValue);

                double b0d = (1.0 + Math.cos(omega)) / 2.0;
                double b1d = -(1.0 + Math.cos(omega));
                double b2d = b0d;
                float a0 = (float) (1.0 + alpha);
                double a1d = -2.0 * Math.cos(omega);
                double a2d = 1.0 - alpha;

                // Dividing every term by a0 lets the filter run with a leading coefficient of 1.
                // Example at 12000 Hz: omega is pi/2, cos is 0, alpha is about 0.707 and a0 about
                // 1.707, giving b0 about 0.293, b1 about -0.586, a1 0 and a2 about 0.172.
                this.b0 = (float) b0d / a0;
                this.b1 = (float) b1d / a0;
                this.b2 = (float) b2d / a0;
                this.a1 = (float) a1d / a0;
                this.a2 = (float) a2d / a0;

                break;
            }

            default: {
                // The low-pass branch has a higher 200 Hz floor than the high-pass one.
                float minFreq = 200.0F;
                float maxFreq = (float) (48000 / 2) - 100.0F;
                float freq = MathUtils.clamp(cutoffFreq, minFreq, maxFreq);
                double omega = 2.0 * Math.PI * (double) freq / (double) 48000;
                double qValue = Math.sqrt(2.0) / 2.0;
                double alpha = Math.sin(omega) / (2.0 * qValue);

                double b0d = (1.0 - Math.cos(omega)) / 2.0;
                double b1d = 1.0 - Math.cos(omega);
                double b2d = b0d;
                float a0 = (float) (1.0 + alpha);
                double a1d = -2.0 * Math.cos(omega);
                double a2d = 1.0 - alpha;

                this.b0 = (float) b0d / a0;
                this.b1 = (float) b1d / a0;
                this.b2 = (float) b2d / a0;
                this.a1 = (float) a1d / a0;
                this.a2 = (float) a2d / a0;

                break;
            }
        }
    }
}
