/*
 * Holds a color state list and a configuration together with a hash of a theme.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ResourceSnapshot {
    public final ColorStateList colors;
    public final Configuration configuration;
    public final int themeHash;

    public ResourceSnapshot(ColorStateList colorStateList, Configuration configuration, Resources.Theme theme) {
        this.colors = colorStateList;
        this.configuration = configuration;
        // A null theme is stored as 0, the same value as a theme whose hash is 0.
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}
