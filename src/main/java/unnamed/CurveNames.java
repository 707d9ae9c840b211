package unnamed;

/**
 * The names of the easing curves, by the value of the transitionEasing enum.
 */
public final class CurveNames {
    public static final String[] NAMES = {"standard", "accelerate", "decelerate", "linear"};

    private CurveNames() {
    }
}
