package unnamed;

/**
 * Companion of LifecycleEvent.
 */
public final class LifecycleEventCompanion {
}
