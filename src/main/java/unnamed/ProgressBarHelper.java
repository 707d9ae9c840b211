/*
 * Reads a progress bar's indeterminate and progress drawables from its XML attributes and default
 * style. Each drawable is set on the bar only when the attributes supply one, so a missing
 * attribute leaves the bar's current drawable in place.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Loads a progress bar's indeterminate and progress drawables from its attributes.
 */
public class ProgressBarHelper {
    public final ProgressBar view;

    public ProgressBarHelper(ProgressBar view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs,
                new int[] {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable}, defStyleAttr, 0);
        // Indices 0 and 1 follow the order of the attribute array passed to
        // obtainStyledAttributes.
        Drawable indeterminate = a.getDrawable(0);
        if (indeterminate != null) {
            view.setIndeterminateDrawable(indeterminate);
        }
        Drawable progress = a.getDrawable(1);
        if (progress != null) {
            view.setProgressDrawable(progress);
        }
        // Returns the TypedArray to the framework, so it must not be read after this call.
        a.recycle();
    }
}
