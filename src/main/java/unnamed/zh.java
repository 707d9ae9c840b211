package unnamed;

import kotlin.ResultKt;

/**
 * Kotlin's Result checks.
 */
public final class zh {

    /**
     * The host's view, or null once it is gone.
     */
    public static android.view.View for__2(OverlayHost host) {
        return (android.view.View) host.viewRef.get();
    }
}
