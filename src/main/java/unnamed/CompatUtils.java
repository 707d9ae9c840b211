/*
 * Thin static wrappers that call newer platform APIs directly for displays, accessibility state
 * text, editor surrounding text, attribution contexts, adaptive icons and window insets. Only
 * getDisplayCompat adds handling of its own; the others pass straight through.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import java.util.Objects;

public abstract class CompatUtils {
    /**
     * Offset 0 marks the given text as starting at the very beginning of the editor's full text.
     */
    public static void setSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }

    public static Display getDisplayCompat(Context context) {
        // getDisplay throws UnsupportedOperationException for a context not tied to a display; the
        // fallback then asks DisplayManager for the display with id 0.
        try {
            return context.getDisplay();
        } catch (UnsupportedOperationException unused) {
            Objects.toString(context);
            return context.getSystemService(DisplayManager.class).getDisplay(0);
        }
    }

    public static void setStateDescriptionCompat(AccessibilityNodeInfo accessibilityNodeInfo, CharSequence charSequence) {
        accessibilityNodeInfo.setStateDescription(charSequence);
    }

    public static CharSequence getStateDescriptionCompat(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getStateDescription();
    }

    public static Context createAttributionContextCompat(Context context, java.lang.String str) {
        return context.createAttributionContext(str);
    }

    public static void enableEdgeToEdge(Window window) {
        View decorView = window.getDecorView();
        // The flag is ORed into the current visibility so flags already set stay on.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 256);
        window.setDecorFitsSystemWindows(false);
    }

    public static Icon createAdaptiveIcon(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }

    /**
     * Unlike enableEdgeToEdge, this leaves the decor view's system UI flags unchanged.
     */
    public static void disableDecorFit(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    public static java.lang.String getAttributionTagCompat(Context context) {
        return context.getAttributionTag();
    }
}
