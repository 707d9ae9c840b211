package unnamed;

/**
 * A callback with no argument (Kotlin's () -> Unit), returning Unit.
 */
public interface Action {
    Object run();
}
