/*
 * Wraps a given view in a FrameLayout as its child and keeps it typed as CollapsibleActionView; a
 * view without that interface throws ClassCastException.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleHost extends FrameLayout implements ActionHost {
    public final CollapsibleActionView actionView;

    public CollapsibleHost(View view) {
        super(view.getContext());
        this.actionView = (CollapsibleActionView) view;
        addView(view);
    }
}
