package unnamed;

import com.valrivex.hey.DebugActivity;

/**
 * The debug screen's sink for an ADB command: hands the outcome to the UI thread, where
 * ConnectResultRunnable reports a failed connection and passes the output to the callback.
 */
public final class TaskHandler implements StateOwner {
    public final DebugActivity activity;
    public final Function1Like callback;

    public TaskHandler(DebugActivity activity, Function1Like callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void onResult(boolean connected, StringBuilder output) {
        activity.runOnUiThread(new ConnectResultRunnable(connected, activity, callback, new ValueHolder(output)));
    }

    /*
     * The emoji processor a loaded session hands out (a StateOwner): the loaded metadata, the span
     * factory, whether emoji take their default style, and the check whether the system font
     * already draws a sequence.
     */
    public Subscriber metadata;
    public Object spanFactory;
    public boolean useDefaultStyle;
    public GlyphChecker glyphChecker;

    public TaskHandler(Subscriber metadata, Object spanFactory, boolean useDefaultStyle, GlyphChecker glyphChecker) {
        this.activity = null;
        this.callback = null;
        this.metadata = metadata;
        this.spanFactory = spanFactory;
        this.useDefaultStyle = useDefaultStyle;
        this.glyphChecker = glyphChecker;
    }
}
