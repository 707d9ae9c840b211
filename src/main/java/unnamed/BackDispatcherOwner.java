package unnamed;

/**
 * Whatever hosts a fragment manager and owns the back dispatcher a back falls to when the back
 * stack is empty.
 */
public interface BackDispatcherOwner {
    OnBackPressedHelper getBackDispatcher();
}
