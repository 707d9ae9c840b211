package unnamed;

/**
 * The view of an OverlayHost.
 */
public final class OverlayHostViews {

    /**
     * The host's view, or null once it is gone.
     */
    public static android.view.View getView(OverlayHost host) {
        return (android.view.View) host.viewRef.get();
    }
}
