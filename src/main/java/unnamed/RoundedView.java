package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A view whose content is inset from its rounded corners by insetSize pixels.
 */
public class RoundedView extends View {
    public int insetSize;

    public RoundedView(Context context) {
        super(context);
    }

    public void updateInsets() {
        setPadding(insetSize, insetSize, insetSize, insetSize);
    }
}
