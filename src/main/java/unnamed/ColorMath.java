/*
 * Static helpers for ARGB color arithmetic on Android packed ints. compositeOver does source-over
 * blending of two translucent colors: it computes the result alpha first, then passes it to
 * blendChannel for red, green and blue. withAlpha replaces the alpha byte, and xyzToColor turns
 * CIE XYZ into a clamped sRGB color.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorMath {
    static {
        new ThreadLocal();
    }

    public static int blendChannel(int foregroundChannel, int foregroundAlpha, int backgroundChannel, int backgroundAlpha, int alpha) {
        // A fully transparent result has no meaningful color, and returning 0 here also avoids
        // dividing by zero below.
        if (alpha == 0) {
            return 0;
        }
        // Weights the foreground by its alpha and the background by its alpha times the share the
        // foreground leaves uncovered, then divides by the result alpha. For example, red 255 at
        // alpha 128 over opaque black gives 255*255*128/(255*255) = 128.
        return ((255 - foregroundAlpha) * (backgroundChannel * backgroundAlpha) + foregroundChannel * 255 * foregroundAlpha) / (alpha * 255);
    }

    public static int compositeOver(int foreground, int background) {
        int backgroundAlpha = Color.alpha(background);
        int foregroundAlpha = Color.alpha(foreground);
        // The result alpha is 255 minus the product of both transparencies, so alpha 128 over
        // alpha 255 gives 255 - 127*0/255 = 255.
        int alpha = 255 - (255 - foregroundAlpha) * (255 - backgroundAlpha) / 255;
        return Color.argb(alpha, ColorMath.blendChannel(Color.red(foreground), foregroundAlpha, Color.red(background), backgroundAlpha, alpha), ColorMath.blendChannel(Color.green(foreground), foregroundAlpha, Color.green(background), backgroundAlpha, alpha), ColorMath.blendChannel(Color.blue(foreground), foregroundAlpha, Color.blue(background), backgroundAlpha, alpha));
    }

    public static int withAlpha(int color, int alpha) {
        // Alpha outside 0..255 is routed to throwIllegalArgument, and the 0 is returned only if
        // that call returns normally.
        if (alpha < 0 || alpha > 255) {
            PaddingInsetsListener.throwIllegalArgument("alpha must be between 0 and 255.");
            return 0;
        }
        // Keeps the low 24 RGB bits and puts alpha in the top byte, so 0xFF336699 with 128 gives
        // 0x80336699.
        return alpha << 24 | color & 0xFFFFFF;
    }

    // Converts CIE XYZ values to an sRGB color
    public static int xyzToColor(double x, double y, double z) {
        // Inputs are on a 0-100 scale, so the linear RGB from this matrix is divided by 100 to
        // bring it to 0-1.
        double red = (3.2406 * x + -1.5372 * y + -0.4986 * z) / 100.0;
        double green = (-0.9689 * x + 1.8758 * y + 0.0415 * z) / 100.0;
        double blue = (0.0557 * x + -0.204 * y + 1.057 * z) / 100.0;
        // Applies the sRGB transfer curve: exponent 1/2.4 above the 0.0031308 threshold, and a
        // linear 12.92 slope below it.
        red = red > 0.0031308 ? Math.pow(red, 0.4166666666666667) * 1.055 - 0.055 : red * 12.92;
        green = green > 0.0031308 ? Math.pow(green, 0.4166666666666667) * 1.055 - 0.055 : green * 12.92;
        blue = blue > 0.0031308 ? Math.pow(blue, 0.4166666666666667) * 1.055 - 0.055 : blue * 12.92;
        int redValue = (int) Math.round(red * 255.0);
        int greenValue = (int) Math.round(green * 255.0);
        int blueValue = (int) Math.round(blue * 255.0);
        // XYZ outside the sRGB gamut yields channels below 0 or above 255, so each one is clamped.
        return Color.rgb(redValue < 0 ? 0 : Math.min(redValue, 255), greenValue < 0 ? 0 : Math.min(greenValue, 255), blueValue < 0 ? 0 : Math.min(blueValue, 255));
    }
}
