package unnamed;

import com.valrivex.hey.audio.WaveformView;

/**
 * The debug screen's views that DispatchFunction 0 feeds: the MIC/OUT level meter.
 */
public final class DebugActivityBinding {
    public final WaveformView valueView;

    public DebugActivityBinding(WaveformView valueView) {
        this.valueView = valueView;
    }
}
