package unnamed;

import android.view.ContentInfo;

/**
 * A view that takes received content itself; returns what it did not consume, or null.
 */
public interface ContentReceiverView {
    ContentInfo onReceiveContent(ContentInfo payload);
}
