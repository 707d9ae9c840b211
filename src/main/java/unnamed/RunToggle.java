/*
 * A ToggleButton that keeps the checked-change listener it is given, so reset() can detach it,
 * uncheck the button and attach it again. The toggle turns off without the listener hearing that
 * change.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * The debug screen's start/stop toggle; reset() turns it off without telling its listener.
 */
public final class RunToggle extends ToggleButton {
    private OnCheckedChangeListener listener;

    public RunToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public void reset() {
        // Detaching first keeps setChecked(false) from calling the listener, and the saved field
        // is put back right after.
        super.setOnCheckedChangeListener(null);
        setChecked(false);
        super.setOnCheckedChangeListener(listener);
    }
}
