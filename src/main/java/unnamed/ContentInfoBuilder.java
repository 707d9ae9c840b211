package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Builds the content payload handed to a receiving view.
 */
public interface ContentInfoBuilder {
    ContentInfo build();

    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);
}
