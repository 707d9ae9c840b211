/*
 * Immutable pair of a float value and its long timestamp; the constructor takes the timestamp
 * first.
 */
package unnamed;

public final class TimedValue {

    public final float value;

    public final long timestamp;

    public TimedValue(long timestamp, float value) {
        this.timestamp = timestamp;
        this.value = value;
    }
}
