/*
 * Builds once, at class load, an array indexed by LifecycleEvent ordinal that maps each of the
 * seven events to a case number from 1 to 7 for switch statements; unset slots stay 0.
 */
package unnamed;

/**
 * Ordinal lookup table used when switching over {@link LifecycleEvent} values.
 */
public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$unnamed$LifecycleEvent;

    static {
        // Sizing by values().length makes every ordinal a valid index.
        int[] map = new int[LifecycleEvent.values().length];
        // Each catch of NoSuchFieldError leaves that slot at 0 instead of failing class
        // initialization when a constant is absent at run time.
        try {
            map[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LifecycleEvent = map;
    }
}
