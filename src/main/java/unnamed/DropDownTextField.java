package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * A drop-down text field whose selected row is highlighted in color, with tintList for the
 * pressed ripple.
 */
public class DropDownTextField extends AutoCompleteTextView {
    public int color;
    public ColorStateList tintList;

    public DropDownTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
