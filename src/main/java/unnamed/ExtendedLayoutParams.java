/*
 * Layout parameters carrying extra constraint attributes on top of margins. applyAutoSizing
 * derives the width/height adjustable flags from the requested sizes. When weightEndOut,
 * startMargin or endMargin is set, it also switches to a MarginHelper configured with layoutMode.
 * resolveLayoutDirection maps direction-relative attributes to resolvedStart/End/Left/Right,
 * fallbacks and weights, and reads sizingApplied, which only applyAutoSizing sets, so
 * applyAutoSizing must run first for the mirrored RTL case to apply.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams {
    public float ratioHint;
    public int startMarginRtl;
    public int systemHint;
    public float resolvedWeightEnd;
    public int startValue;
    public int layoutMode;
    public int stringHint;
    public int endValue;
    public boolean autoWidthApplied;
    public int attrConst;
    public float weightBottom;
    public int objectHint;
    public int voidHint;
    public int attrStatic;
    public int fallbackEnd;
    public boolean overrideFlag;
    public int doubleHint;
    public int endMargin;
    /**
     * -1 means unset; in the mirrored RTL case its value moves to endValue.
     */
    public int startMargin;
    public int attrWhile;
    public int attrGoto;
    public int autoWidthState;
    public int autoHeightState;
    public float resolvedWeight;
    public boolean ratioEnabled;
    public int fallbackStart;
    public boolean heightAdjustable;
    public int attrCatch;
    public boolean autoHeightApplied;
    public float weightOut;
    public int attrExtends;
    public int attrDefault;
    public float weightLeft;
    public int attrThrows;
    public float threadRatio;
    public java.lang.String extraLabel;
    public int attrElse;
    public boolean widthAdjustable;
    public int styleClass;
    public int attrClass;
    public int attrSynchronized;
    public int resolvedStart;
    public int resolvedLeft;
    public int attrBreak;
    public int attrEnum;
    public java.lang.String protectedLabel;
    public int attrSwitch;
    public int resolvedEnd;
    public float weightStartOut;
    public int resolvedRight;
    /**
     * Integer.MIN_VALUE means unset; otherwise it overrides fallbackStart in RTL and fallbackEnd
     * in LTR.
     */
    public int attrPrivate;
    /**
     * Consulted only in RTL when sizingApplied is true and layoutMode is 1.
     */
    public boolean matchParentRtl;
    public int attrFinal;
    public int attrImport;
    public int attrContinue;
    public int endMarginRtl;
    public int attrSuper;
    public int attrFinally;
    public float weightRight;
    public float weightEndOut;
    public int numberHint;
    /**
     * Integer.MIN_VALUE means unset; otherwise it overrides fallbackEnd in RTL and fallbackStart
     * in LTR.
     */
    public int attrPackage;
    public boolean sizingApplied;
    /**
     * Replaced by a new MarginHelper when it is null or holds any other RunnableHolder.
     */
    public RunnableHolder marginHelper;
    public int attrThis;
    public int attrAbstract;
    public int attrInstanceof;
    public int attrThrow;

    /** 根据宽高设置更新可调整标志；设置了起止值时改用辅助对象。 */
    public final void applyAutoSizing() {
        // Starts from fully adjustable; the rules below can only clear a flag until the final
        // block sets both back to true.
        this.sizingApplied = false;
        this.widthAdjustable = true;
        this.heightAdjustable = true;
        // -2 is WRAP_CONTENT; a wrapped width already auto-applied is fixed, and its state is
        // marked 1 if it was still 0.
        if (this.width == -2 && this.autoWidthApplied) {
            this.widthAdjustable = false;
            if (this.autoWidthState == 0) {
                this.autoWidthState = 1;
            }
        }
        if (this.height == -2 && this.autoHeightApplied) {
            this.heightAdjustable = false;
            if (this.autoHeightState == 0) {
                this.autoHeightState = 1;
            }
        }
        // 0 and -1 (MATCH_PARENT) are not adjustable. A 0 width in state 1 turns back into
        // WRAP_CONTENT: width 0 with autoWidthState 1 gives width -2, autoWidthApplied true and
        // widthAdjustable false.
        if (this.width == 0 || this.width == -1) {
            this.widthAdjustable = false;
            if (this.width == 0 && this.autoWidthState == 1) {
                this.width = -2;
                this.autoWidthApplied = true;
            }
        }
        if (this.height == 0 || this.height == -1) {
            this.heightAdjustable = false;
            if (this.height == 0 && this.autoHeightState == 1) {
                this.height = -2;
                this.autoHeightApplied = true;
            }
        }
        // With all three at their unset values (-1.0f, -1, -1), the flags stay as computed above
        // and no helper is created.
        if (this.weightEndOut == -1.0f && this.startMargin == -1 && this.endMargin == -1) {
            return;
        }
        // If any one of the three is set, the earlier flags are overridden and both dimensions
        // become adjustable again.
        this.sizingApplied = true;
        this.widthAdjustable = true;
        this.heightAdjustable = true;
        RunnableHolder runnableHolder = this.marginHelper;
        if (!(runnableHolder instanceof MarginHelper)) {
            runnableHolder = new MarginHelper();
            this.marginHelper = runnableHolder;
        }
        ((MarginHelper) runnableHolder).setLayoutMode(this.layoutMode);
    }

    /** 按布局方向（LTR/RTL）把起止属性解析为左右约束，并恢复原有左右边距。 */
    @Override // android.view.ViewGroup.MarginLayoutParams
    public final void resolveLayoutDirection(int layoutDirection) {
        // Margins are saved before super because super can overwrite leftMargin/rightMargin from
        // start/end margins; they are restored below when a fallback constraint needs them.
        int oldLeftMargin = this.leftMargin;
        int oldRightMargin = this.rightMargin;
        super.resolveLayoutDirection(layoutDirection);
        // 1 is View.LAYOUT_DIRECTION_RTL.
        boolean isRtl = 1 == getLayoutDirection();
        boolean horizontalSet = false;
        // Each call resets the resolved sides to -1 and reseeds fallbacks, weight and start/end
        // values from their base attributes, so a direction change leaves no stale values.
        this.resolvedStart    = -1;
        this.resolvedEnd      = -1;
        this.resolvedLeft     = -1;
        this.resolvedRight    = -1;
        this.fallbackStart    = this.attrThrows;
        this.fallbackEnd      = this.attrExtends;
        this.resolvedWeight   = this.weightOut;
        this.startValue       = this.startMargin;
        this.endValue         = this.endMargin;
        this.resolvedWeightEnd = this.weightEndOut;
        // In RTL, startMarginRtl wins over endMarginRtl, so only one of resolvedStart/resolvedEnd
        // comes from them; attrStatic sets resolvedRight and attrSwitch sets resolvedLeft.
        if (isRtl) {
            int startRtl = this.startMarginRtl;
            if (startRtl != -1) {
                this.resolvedStart = startRtl;
                horizontalSet = true;
            } else if (this.endMarginRtl != -1) {
                this.resolvedEnd = this.endMarginRtl;
                horizontalSet = true;
            }
            int startMarginRtl = this.attrStatic;
            if (startMarginRtl != -1) {
                this.resolvedRight = startMarginRtl;
                horizontalSet = true;
            }
            int attrSwitch = this.attrSwitch;
            if (attrSwitch != -1) {
                this.resolvedLeft = attrSwitch;
                horizontalSet = true;
            }
            int attrElse = this.attrPackage;
            if (attrElse != java.lang.Integer.MIN_VALUE) {
                this.fallbackEnd = attrElse;
            }
            int attrPackage = this.attrPrivate;
            if (attrPackage != java.lang.Integer.MIN_VALUE) {
                this.fallbackStart = attrPackage;
            }
            // When any horizontal constraint was set, the weight is mirrored, so 0.3 becomes 0.7.
            if (horizontalSet) {
                this.resolvedWeight = 1.0f - this.resolvedWeight;
            }
            // In mirrored mode weightEndOut takes priority and is flipped (0.25 becomes 0.75),
            // clearing both values. Otherwise startMargin or endMargin swaps into the opposite
            // value.
            if (this.sizingApplied && this.layoutMode == 1 && this.matchParentRtl) {
                if (this.resolvedWeightEnd != -1.0f) {
                    this.resolvedWeightEnd = 1.0f - this.weightEndOut;
                    this.startValue = -1;
                    this.endValue = -1;
                } else if (this.startMargin != -1) {
                    this.endValue = this.startMargin;
                    this.startValue = -1;
                    this.resolvedWeightEnd = -1.0f;
                } else if (this.endMargin != -1) {
                    this.startValue = this.endMargin;
                    this.endValue = -1;
                    this.resolvedWeightEnd = -1.0f;
                }
            }
        } else {
            // LTR maps the same attributes to the opposite sides with no else-if, so
            // startMarginRtl and endMarginRtl can both apply, and the weight is not mirrored.
            int endMarginRtl = this.startMarginRtl;
            if (endMarginRtl != -1) {
                this.resolvedRight = endMarginRtl;
            }
            int startMarginRtl2 = this.endMarginRtl;
            if (startMarginRtl2 != -1) {
                this.resolvedLeft = startMarginRtl2;
            }
            int attrSwitch2 = this.attrStatic;
            if (attrSwitch2 != -1) {
                this.resolvedStart = attrSwitch2;
            }
            int attrPackage2 = this.attrSwitch;
            if (attrPackage2 != -1) {
                this.resolvedEnd = attrPackage2;
            }
            int attrPrivate2 = this.attrPackage;
            if (attrPrivate2 != java.lang.Integer.MIN_VALUE) {
                this.fallbackStart = attrPrivate2;
            }
            int attrGoto = this.attrPrivate;
            if (attrGoto != java.lang.Integer.MIN_VALUE) {
                this.fallbackEnd = attrGoto;
            }
        }
        // When none of the four directional attributes is set, the code falls back to
        // attrThis/attrBreak for start/end and attrElse/attrGoto for left/right, each pair
        // preferring its first member.
        if (this.attrStatic == -1 && this.attrSwitch == -1 && this.endMarginRtl == -1 && this.startMarginRtl == -1) {
            int startMarginRtl3 = this.attrThis;
            if (startMarginRtl3 != -1) {
                this.resolvedStart = startMarginRtl3;
                // The saved right margin is restored only if super left it at 0 or below while it
                // was positive before.
                if (this.rightMargin <= 0 && oldRightMargin > 0) {
                    this.rightMargin = oldRightMargin;
                }
            } else {
                int rightMargin = this.attrBreak;
                if (rightMargin != -1) {
                    this.resolvedEnd = rightMargin;
                    if (this.rightMargin <= 0 && oldRightMargin > 0) {
                        this.rightMargin = oldRightMargin;
                    }
                }
            }
            // Both returns only skip the attrGoto branch; restoring leftMargin is the last action
            // either way.
            int marginEnd = this.attrElse;
            if (marginEnd != -1) {
                this.resolvedLeft = marginEnd;
                if (this.leftMargin <= 0 && oldLeftMargin > 0) {
                    this.leftMargin = oldLeftMargin;
                    return;
                }
                return;
            }
            int marginStart = this.attrGoto;
            if (marginStart != -1) {
                this.resolvedRight = marginStart;
                if (this.leftMargin <= 0 && oldLeftMargin > 0) {
                    this.leftMargin = oldLeftMargin;
                }
            }
        }
    }

    /**
     * The extra fields keep Java defaults (0, 0.0f, false, null), so callers must set -1 or
     * Integer.MIN_VALUE on any attribute meant as unset.
     */
    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
