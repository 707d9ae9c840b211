package unnamed;

/**
 * An activity result waiting for delivery.
 */
public final class ResultHolder {
    public final Object value;

    public ResultHolder(Object value) {
        this.value = value;
    }
}
