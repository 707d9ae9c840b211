package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

/**
 * Shows text in upper case for the given locale.
 */
public final class UpperCaseTransformation implements TransformationMethod {
    /**
     * Must be set before any text is shown; the result depends on it, e.g. a Turkish locale
     * upper-cases 'i' to a dotted capital I.
     */
    public Locale locale;

    /**
     * Upper-cases the given character sequence.
     *
     * @param source The character sequence to be transformed
     * @param view   The view that requested this transformation
     * @return the text upper-cased with {@link #locale}, or null if the text is null
     */
    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {

        // The result is a plain String, so any spans or styling in the source are dropped.
        return source != null ? source.toString().toUpperCase(locale) : null;
    }

    /**
     * Does nothing
     *
     * @param view            The view whose focus changed
     * @param sourceText      The text in the view
     * @param focused         Whether the view has gained or lost focus
     * @param direction       The direction focus moved in
     * @param previouslyFocusedRect The rectangle the focus is coming from, or null
     */
    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
                                     Rect previouslyFocusedRect) {}
}
