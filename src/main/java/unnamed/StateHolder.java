package unnamed;

/**
 * Holds an int state.
 */
public final class StateHolder {
    public int state;

    public StateHolder(int state) {
        this.state = state;
    }
}
