/*
 * Forwards every received broadcast to its monitor's onChange, ignoring both the intent's contents
 * and the context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ChangeReceiver extends BroadcastReceiver {
    public final ChangeMonitor mMonitor;

    public ChangeReceiver(ChangeMonitor monitor) {
        mMonitor = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ChangeMonitor monitor = mMonitor;
        monitor.onChange();
    }
}
