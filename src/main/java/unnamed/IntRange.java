/*
 * Holds the bounds and step of an int progression and prints it in Kotlin range notation.
 */
package unnamed;

/**
 * Ints from first to last inclusive by step.
 */
public final class IntRange {
    public final int first;
    public final int last;
    public final int step;

    public IntRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public String toString() {
        if (step == 1) {
            return first + ".." + last;
        }
        // A negative step prints as downTo with its magnitude: (10, 1, -2) gives "10 downTo 1 step
        // 2".
        return step > 0 ? first + ".." + last + " step " + step : first + " downTo " + last + " step " + -step;
    }
}
