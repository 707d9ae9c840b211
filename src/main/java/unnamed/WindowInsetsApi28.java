/*
 * Wraps platform WindowInsets to expose and consume the display cutout, with equality and hashing
 * keyed on the wrapped platform insets.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class WindowInsetsApi28 extends WindowInsetsImpl {
    public WindowInsetsApi28(InsetsCompat rootCompat, WindowInsets pi) {
        super(rootCompat, pi);
    }

    @Override
    public DisplayCutoutCompat getDisplayCutout() {
        final DisplayCutout dc = platformInsets.getDisplayCutout();
        // No cutout on the platform side yields null instead of an empty wrapper.
        return dc == null ? null : new DisplayCutoutCompat(dc);
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (!(o instanceof WindowInsetsApi28)) return false;
        WindowInsetsApi28 that = (WindowInsetsApi28) o;
        return Objects.equals(platformInsets, that.platformInsets) &&
                Objects.equals(stableInsets, that.stableInsets) &&
                InsetsImplBase.consumedEquals(consumedInsets, that.consumedInsets);
    }

    @Override
    public InsetsCompat consumeDisplayCutout() {
        // The result is wrapped again with null as the second argument.
        return InsetsCompat.wrap(platformInsets.consumeDisplayCutout(), null);
    }

    @Override
    public int hashCode() {
        // Hashes only platformInsets, which still agrees with equals because equal objects share
        // equal platformInsets.
        return platformInsets.hashCode();
    }
}
