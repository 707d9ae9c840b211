package unnamed;

import com.valrivex.hey.DebugActivity;

/**
 * The debug screen's sink for an ADB command: hands the outcome to the UI thread, where
 * ConnectResultRunnable reports a failed connection and passes the output to the callback.
 */
public final class TaskHandler {
    public final DebugActivity activity;
    public final Function1Like callback;

    public TaskHandler(DebugActivity activity, Function1Like callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void onResult(boolean connected, StringBuilder output) {
        activity.runOnUiThread(new ConnectResultRunnable(connected, activity, callback, new ValueHolder(output)));
    }
}
