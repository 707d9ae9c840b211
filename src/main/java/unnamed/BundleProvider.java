/*
 * Declares one method that produces an Android Bundle from the implementing object.
 */
package unnamed;

import android.os.Bundle;

public interface BundleProvider {
    Bundle toBundle();
}
