/*
 * Routes content that an input method commits, such as an image, to a target view's
 * receive-content handling. commitContent can ask for read permission, copies the extras, builds a
 * clip from the content description and URI, and hands it to the view. When the permission request
 * throws, or when the view returns anything other than null, the call goes to the wrapped
 * connection instead.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentInputConnection extends InputConnectionWrapper
{
    public final ValueHolder callback;
    
    public ContentInputConnection(final InputConnection inputConnection, final ValueHolder callback) {
        super(inputConnection, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(final InputContentInfo inputContentInfo, final int n, Bundle bundle) {
        NodeProviderCompat contentInfo;
        if (inputContentInfo == null) {
            contentInfo = null;
        } else {
            // The info is nested two wrappers deep, so the later lines unwrap it through wrapped
            // twice.
            contentInfo = new NodeProviderCompat(17, new NodeProviderCompat(16, inputContentInfo));
        }
        final ContentReceiverView target = (ContentReceiverView) this.callback.value;
        Bundle extras = bundle;
        // flag 1 asks for a read permission on the content URI
        if ((n & 0x1) != 0x0) {
            try {
                ((InputContentInfo) ((NodeProviderCompat) contentInfo.wrapped).wrapped).requestPermission();
            }
            catch (Exception ex) {
                // If the permission request fails, the original arguments go to the wrapped
                // connection and the view never sees them.
                return super.commitContent(inputContentInfo, n, bundle);
            }
            final InputContentInfo contentInfo2 = (InputContentInfo) ((NodeProviderCompat) contentInfo.wrapped).wrapped;
            if (bundle == null) {
                extras = new Bundle();
            }
            else {
                // Copying the bundle means the caller's bundle does not gain the info extra added
                // below.
                extras = new Bundle(bundle);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo2);
        }
        final InputContentInfo contentInfo3 = (InputContentInfo) ((NodeProviderCompat) contentInfo.wrapped).wrapped;
        final ClipData clip = new ClipData(contentInfo3.getDescription(), new ClipData.Item(contentInfo3.getContentUri()));
        ContentInfoBuilder builder;
        // On API 31 and above a platform-backed builder is used. Older versions get the legacy
        // builder, with the same clip and source set directly.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new NodeProviderCompat(clip, 2);
        }
        else {
            final LegacyContentInfoBuilder legacyBuilder = new LegacyContentInfoBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clip;
            legacyBuilder.source = 2;
        }
        builder.setLinkUri(contentInfo3.getLinkUri());
        builder.setExtras(extras);
        // A null result counts as a successful commit. Any other result falls back to the wrapped
        // connection.
        if (ViewContentHelper.performReceiveContent(target, builder.build()) == null) {
            return true;
        }
        return super.commitContent(inputContentInfo, n, bundle);
    }
}
