/*
 * Reports the outcome of a connection attempt. On failure it first shows a status message on the
 * debug activity. In either case it then passes the holder's accumulated text to the callback.
 */
package unnamed;

import com.valrivex.hey.DebugActivity;

public final class ConnectResultRunnable implements Runnable {
    public final boolean succeeded;
    public final DebugActivity activity;
    public final Function1Like callback;
    public final ValueHolder holder;

    public ConnectResultRunnable(boolean succeeded, DebugActivity activity, Function1Like callback, ValueHolder holder) {
        this.succeeded = succeeded;
        this.activity = activity;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Only failure touches the status line; success goes straight to the callback.
        if (!succeeded) {
            activity.showStatus("连接失败");
        }
        // The holder carries the accumulated output as a StringBuilder.
        String text = ((StringBuilder) holder.value).toString();
        callback.invoke(text);
    }
}
