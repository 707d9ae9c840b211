package unnamed;

/**
 * An arithmetic progression from first towards end by step (Kotlin's IntProgression): last is the
 * last value actually reached, e.g. 0..10 by 3 ends at 9.
 */
public final class StepRange {
    public final int first;
    public final int last;
    public final int step;

    public StepRange(int first, int end, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.step = step;
        if (step > 0) {
            this.last = first >= end ? end : end - mod(mod(end, step) - mod(first, step), step);
        } else {
            this.last = first <= end ? end : end + mod(mod(first, -step) - mod(end, -step), -step);
        }
    }

    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }
}
