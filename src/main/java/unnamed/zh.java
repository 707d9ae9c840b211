package unnamed;

import kotlin.ResultKt;

/**
 * Kotlin's Result checks.
 */
public final class zh {

    /**
     * Throws the exception a failed result holds; a successful result passes.
     */
    public static void final__2(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /**
     * The host's view, or null once it is gone.
     */
    public static android.view.View for__2(OverlayHost host) {
        return (android.view.View) host.viewRef.get();
    }
}
