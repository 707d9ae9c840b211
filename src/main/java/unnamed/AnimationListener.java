package unnamed;

/**
 * Told when an animation (an AnimationGroup, or an animator wrapped as AnimatorCallbacks kind 5)
 * starts, ends or is cancelled.
 */
public interface AnimationListener {
    void onStart();

    void onEnd();

    void onCancel();
}
