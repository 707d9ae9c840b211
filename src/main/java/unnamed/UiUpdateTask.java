/*
 * Runs one of three UI updates, chosen by a mode fixed at construction. Mode 0 shows a toast
 * saying whether a DSP mode was set on the debug screen. Modes 2 and 3 append a log line about the
 * speaker being powered on or off. Mode 1 recolors the floating window's circle and icon for an
 * active or idle state, then redraws its container. Each constructor stores a context, a flag and
 * a value, and the matching branch casts them back to their types.
 */
package unnamed;

import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.valrivex.hey.DebugActivity;
import com.valrivex.hey.FloatingWindowService;

public final class UiUpdateTask implements Runnable {
    /**
     * Any value other than 0, 2 and 3 takes the floating-window branch.
     */
    public final int mMode;
    public final boolean mEnabled;
    public final ContextWrapper mContext;
    /**
     * Holds the mode name for mode 0, the error text for modes 2 and 3, and a FrameLayout for mode
     * 1.
     */
    public final Object mValue;

    public UiUpdateTask(boolean z, DebugActivity activity, String str) {
        mMode = 0;
        mEnabled = z;
        mContext = activity;
        mValue = str;
    }

    /** Mode 2 (amp power on) or 3 (off) with the transaction's error, null on success. */
    public UiUpdateTask(DebugActivity activity, String error, int mode) {
        mMode = mode;
        mEnabled = error == null;
        mContext = activity;
        mValue = error;
    }

    public UiUpdateTask(FloatingWindowService floatingWindowService, boolean z, FrameLayout container) {
        mMode = 1;
        mContext = floatingWindowService;
        mEnabled = z;
        mValue = container;
    }

    @Override
    public final void run() {
        switch (mMode) {
            case 0:
                boolean z = mEnabled;
                DebugActivity activity = (DebugActivity) mContext;
                String str = (String) mValue;
                if (z) {
                    // The success toast names the mode taken from mValue; the failure toast says
                    // the system may not support it.
                    Toast.makeText(activity, "DSP 模式已设置为 ".concat(str), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "设置失败，可能是系统不支持", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
            case 3:
                // Mode 2 labels the log line as power-on and mode 3 as power-off; a failure
                // appends the error text.
                String action = mMode == 2 ? "上电" : "断电";
                ((DebugActivity) mContext).appendLog(mEnabled ? "✓ 扬声器已" + action : "✗ " + action + "失败: " + mValue);
                break;
            default:
                FloatingWindowService floatingWindowService = (FloatingWindowService) mContext;
                boolean z2 = mEnabled;
                FrameLayout container = (FrameLayout) mValue;
                // Stroke width of 2dp in pixels; at density 2.75 this gives (int) 5.5 = 5.
                int applyDimension = (int) (floatingWindowService.getResources().getDisplayMetrics().density * 2.0f);
                if (z2) {
                    // circleDrawable and iconView may be null, so each is checked before use.
                    GradientDrawable gradientDrawable = floatingWindowService.circleDrawable;
                    if (gradientDrawable != null) {
                        gradientDrawable.setColor(floatingWindowService.activeFillColor);
                    }
                    GradientDrawable gradientDrawable2 = floatingWindowService.circleDrawable;
                    if (gradientDrawable2 != null) {
                        gradientDrawable2.setStroke(applyDimension, floatingWindowService.activeStrokeColor);
                    }
                    ImageView imageView = floatingWindowService.iconView;
                    if (imageView != null) {
                        imageView.setColorFilter(floatingWindowService.activeIconColor);
                    }
                } else {
                    GradientDrawable gradientDrawable3 = floatingWindowService.circleDrawable;
                    if (gradientDrawable3 != null) {
                        gradientDrawable3.setColor(floatingWindowService.idleFillColor);
                    }
                    GradientDrawable gradientDrawable4 = floatingWindowService.circleDrawable;
                    if (gradientDrawable4 != null) {
                        gradientDrawable4.setStroke(applyDimension, floatingWindowService.idleStrokeColor);
                    }
                    ImageView imageView2 = floatingWindowService.iconView;
                    if (imageView2 != null) {
                        imageView2.setColorFilter(floatingWindowService.idleIconColor);
                    }
                }
                // The drawables are changed in place, so the container is invalidated to draw the
                // new colors.
                container.invalidate();
                break;
        }
    }
}
