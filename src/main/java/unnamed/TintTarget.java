package unnamed;

/**
 * One target of a TintAnimatedDrawable with its tint state.
 */
public final class TintTarget {
    public final TintState state;

    public TintTarget(TintState state) {
        this.state = state;
    }
}
