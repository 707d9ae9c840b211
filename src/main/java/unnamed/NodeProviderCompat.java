package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * The last view group of ScreenBinding (an included sub-layout); the main layout has none, so the
 * screen binds null.
 *
 * Also a small wrapper whose kind says what it wraps: 0 an AccessibilityNodeProvider, 4 the helper
 * of a level, 10 the callback of an ADB command, 16 an InputContentInfo and 17 the compat holder
 * around a kind 16 wrapper; built from (ClipData, source) it is the platform ContentInfo builder.
 */
public final class NodeProviderCompat implements ContentInfoBuilder {
    public int kind;
    public Object wrapped;
    public Object context;
    public Object holder;
    public ContentInfo.Builder builder;

    public NodeProviderCompat(int kind, Object wrapped) {
        this.kind = kind;
        this.wrapped = wrapped;
    }

    public NodeProviderCompat(ClipData clip, int source) {
        this.builder = new ContentInfo.Builder(clip, source);
    }

    @Override
    public ContentInfo build() {
        return this.builder.build();
    }

    @Override
    public void setExtras(Bundle extras) {
        this.builder.setExtras(extras);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        this.builder.setLinkUri(linkUri);
    }
}
