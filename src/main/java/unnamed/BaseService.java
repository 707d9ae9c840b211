/*
 * Base for services, sharing a default mode constant of zero.
 */
package unnamed;

import android.app.Service;

public abstract class BaseService extends Service {
    public static final int DEFAULT_MODE = 0;
}
