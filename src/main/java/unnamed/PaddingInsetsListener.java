/*
 * Pairs a window-insets listener with a set of static helpers that always throw. The listener pads
 * the view on the left, right and bottom by the system window insets, leaves the top at 0, and
 * hands the insets back unchanged instead of consuming them. Both branches of kind do the same.
 * Helpers that take a message put it first and append any value, index or code, then throw
 * IllegalStateException, IllegalArgumentException or ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.valrivex.hey.DebugActivity;
import com.valrivex.hey.MainActivity;

public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    // 0 = DebugActivity, any other value = MainActivity
    public final int kind;

    public PaddingInsetsListener(int kind) {
        this.kind = kind;
    }

    public static void throwStateError(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    /**
     * Uses value.toString() as the whole message, so a null value throws NullPointerException
     * instead.
     */
    public static void throwArgumentError(Object value) {
        throw new IllegalArgumentException(value.toString());
    }

    public static void throwStateMessage(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwStateException(Object value, String message) {
        String text = message + value;
        throw new IllegalStateException(text);
    }

    public static void throwIllegalState(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwArgumentWithIndex(String message, int index, Object value) {
        // Index and value are joined with no separator: message "bad", index 3 and value "x" give
        // "bad3x".
        String text = message + index + value;
        throw new IllegalArgumentException(text);
    }

    public static void throwArgumentWithCode(int code, String message) {
        String text = message + code;
        throw new IllegalArgumentException(text);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 0: {
                // Reads the system bar insets (type mask 519) and applies them as padding.
                Insets sys = insets.getSystemWindowInsets();
                view.setPadding(sys.left, 0, sys.right, sys.bottom);
                return insets;
            }

            default: {
                Insets sys = insets.getSystemWindowInsets();
                view.setPadding(sys.left, 0, sys.right, sys.bottom);

                return insets;
            }
        }
    }
}
