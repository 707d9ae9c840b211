/*
 * Builds a lookup table from LifecycleEvent ordinals to small case numbers once, when the class
 * initializes.
 */
package unnamed;

/** Maps {@link LifecycleEvent} ordinals to the case labels used by switches over that enum. */
public abstract class LifecycleEventSwitchMap {
    public static final int[] EVENT_CASES;

    static {
        // The table is sized to the runtime enum, so every ordinal indexes safely; any constant
        // not listed keeps case 0.
        int[] cases = new int[LifecycleEvent.values().length];
        try {
            // Each assignment is guarded on its own, so a constant missing at runtime leaves only
            // that slot at 0 instead of failing class initialization.
            cases[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[LifecycleEvent.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cases[LifecycleEvent.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cases[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cases[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        EVENT_CASES = cases;
    }
}
