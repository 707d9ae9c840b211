package unnamed;

import android.widget.TextView;

import com.valrivex.hey.audio.WaveformView;

/**
 * The debug screen's own views: the MIC/OUT level meter DispatchFunction 0 feeds, the log, and
 * the run toggle.
 */
public final class DebugActivityBinding {
    public final WaveformView valueView;
    public final TextView logView;
    public final RunToggle runToggle;

    public DebugActivityBinding(WaveformView valueView, TextView logView, RunToggle runToggle) {
        this.valueView = valueView;
        this.logView = logView;
        this.runToggle = runToggle;
    }
}
