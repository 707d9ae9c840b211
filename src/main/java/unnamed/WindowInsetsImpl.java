/*
 * Takes a platform WindowInsets and records two things from it: its system-bar insets regardless
 * of visibility, and whether it was consumed. The root insets and root view are set later through
 * their setters, and subclasses supply the display-cutout calls.
 */
package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/**
 * Insets implementation over platform WindowInsets; subclasses add the cutout calls.
 */
public abstract class WindowInsetsImpl extends InsetsImplBase {
    public final InsetsCompat host;
    public final WindowInsets platformInsets;
    public final Insets stableInsets;
    public final Insets consumedInsets;
    public InsetsCompat rootInsets;
    public View rootView;

    public WindowInsetsImpl(InsetsCompat host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
        // Ignoring visibility keeps the bars' full size even while they are hidden.
        this.stableInsets = platformInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
        // Consumed insets are recorded as Insets.NONE; otherwise the field stays null.
        this.consumedInsets = platformInsets.isConsumed() ? Insets.NONE : null;
    }

    public void setRootInsets(InsetsCompat rootInsets) {
        this.rootInsets = rootInsets;
    }

    public void attachRoot(View rootView) {
        this.rootView = rootView;
    }

    public abstract DisplayCutoutCompat getDisplayCutout();

    public abstract InsetsCompat consumeDisplayCutout();
}
