/*
 * Stands in for the system process's ActivityThread that VolumeShellMain reaches through
 * ActivityThread.systemMain(): under Robolectric the real one fails natively (DdmServer), so
 * systemMain() returns the ActivityThread Robolectric already runs, whose getSystemContext() is
 * its system ContextImpl. Everything else stays Robolectric's ShadowActivityThread.
 */
package stubs;

import android.app.ActivityThread;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityThread;

@Implements(value = ActivityThread.class, isInAndroidSdk = false)
public class ShadowSystemActivityThread extends ShadowActivityThread {

    @Implementation
    protected static ActivityThread systemMain() {
        return (ActivityThread) RuntimeEnvironment.getActivityThread();
    }
}
