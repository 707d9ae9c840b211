/*
 * Computes the color a surface shows at a given elevation, using theme attributes and the screen
 * density that the constructor reads once. overlayColor tints surface-colored inputs toward the
 * overlay color by an amount that grows logarithmically with elevation. It can add an accent layer
 * on top and always keeps the input's own alpha.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.valrivex.hey.R;

public final class ElevationOverlayHelper {
    /**
     * Rounds to 5, the alpha given to the accent color before compositing.
     */
    public static final int ACCENT_OVERLAY_ALPHA = (int) Math.round(5.1000000000000005d);

    public final boolean enabled;
    public final int baseColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayHelper(Context context) {
        this.enabled = ThemeAttrs.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.baseColor = AppUtils.resolveColor(context, R.attr.elevationOverlayColor);
        this.accentColor = AppUtils.resolveColor(context, R.attr.elevationOverlayAccentColor);
        this.surfaceColor = AppUtils.resolveColor(context, R.attr.colorSurface);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    // Only surface-colored backgrounds get the elevation overlay; other colors pass through.
    public final int overlayColor(int overlaidColor, float elevation) {
        float overlayAlphaFraction;
        if (!this.enabled || ColorMath.withAlpha(overlaidColor, 255) != this.surfaceColor) {
            return overlaidColor;
        }
        if (this.density <= 0.0f || elevation <= 0.0f) {
            overlayAlphaFraction = 0.0f;
        } else {
            // Elevation is divided by density first. For example, elevation 2 at density 2 gives
            // log1p(1)≈0.693, then ×4.5+2 ≈ 5.12, so the fraction is ≈0.051; the result is capped
            // at 1.
            overlayAlphaFraction = Math.min(((((float) Math.log1p(elevation / this.density)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
        }
        int modAlpha = Color.alpha(overlaidColor);
        int colorRgb = AppUtils.blendColors(ColorMath.withAlpha(overlaidColor, 255), this.baseColor, overlayAlphaFraction);
        if (overlayAlphaFraction > 0.0f && this.accentColor != 0) {
            colorRgb = ColorMath.compositeOver(ColorMath.withAlpha(this.accentColor, ACCENT_OVERLAY_ALPHA), colorRgb);
        }
        return ColorMath.withAlpha(colorRgb, modAlpha);
    }
}
