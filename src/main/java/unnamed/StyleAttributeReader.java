/*
 * Reads layout constraint attributes from an AttributeSet into public fields. readAttributes
 * obtains a TypedArray for Styleable.ATTRS, walks only the indices actually present, turns each
 * styleable index into an attribute code through the static attrCodes table, and lets a switch on
 * that code pick both the field to fill and the TypedArray getter to use. Each getter is passed
 * the field's current value as its default. Fields whose attributes are absent from the set keep
 * whatever value they had.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class StyleAttributeReader {
    // Maps styleable indices to the attribute codes handled in readAttributes.
    public static final SparseIntArray attrCodes = new SparseIntArray();
    
    static {
        attrCodes.append(43, 24);
        attrCodes.append(44, 25);
        attrCodes.append(46, 28);
        attrCodes.append(47, 29);
        attrCodes.append(52, 35);
        attrCodes.append(51, 34);
        attrCodes.append(24, 4);
        attrCodes.append(23, 3);
        attrCodes.append(19, 1);
        attrCodes.append(61, 6);
        attrCodes.append(62, 7);
        attrCodes.append(31, 17);
        attrCodes.append(32, 18);
        attrCodes.append(33, 19);
        attrCodes.append(15, 90);
        attrCodes.append(0, 26);
        attrCodes.append(48, 31);
        attrCodes.append(49, 32);
        attrCodes.append(30, 10);
        attrCodes.append(29, 9);
        attrCodes.append(66, 13);
        attrCodes.append(69, 16);
        attrCodes.append(67, 14);
        attrCodes.append(64, 11);
        attrCodes.append(68, 15);
        attrCodes.append(65, 12);
        attrCodes.append(55, 38);
        attrCodes.append(41, 37);
        attrCodes.append(40, 39);
        attrCodes.append(54, 40);
        attrCodes.append(39, 20);
        attrCodes.append(53, 36);
        attrCodes.append(28, 5);
        // These five indices share code 91, which readAttributes skips like an unmapped index.
        attrCodes.append(42, 91);
        attrCodes.append(50, 91);
        attrCodes.append(45, 91);
        attrCodes.append(22, 91);
        attrCodes.append(18, 91);
        attrCodes.append(3, 23);
        attrCodes.append(5, 27);
        attrCodes.append(7, 30);
        attrCodes.append(8, 8);
        attrCodes.append(4, 33);
        attrCodes.append(6, 2);
        attrCodes.append(1, 22);
        attrCodes.append(2, 21);
        attrCodes.append(56, 41);
        attrCodes.append(34, 42);
        attrCodes.append(17, 87);
        attrCodes.append(16, 88);
        attrCodes.append(71, 76);
        attrCodes.append(25, 61);
        attrCodes.append(27, 62);
        attrCodes.append(26, 63);
        attrCodes.append(60, 69);
        attrCodes.append(38, 70);
        attrCodes.append(12, 71);
        attrCodes.append(10, 72);
        attrCodes.append(11, 73);
        attrCodes.append(13, 74);
        attrCodes.append(9, 75);
        attrCodes.append(58, 84);
        attrCodes.append(59, 86);
        // Index 58 was appended with 84 above; SparseIntArray.append on a key not larger than the
        // last one falls back to put, which replaces the value, so 58 ends on 83. The same happens
        // below for 56, ending on 87, and 34, ending on 88.
        attrCodes.append(58, 83);
        attrCodes.append(37, 85);
        attrCodes.append(56, 87);
        attrCodes.append(34, 88);
        attrCodes.append(91, 89);
        // Repeats the pair already set for index 15, so it changes nothing.
        attrCodes.append(15, 90);
    }
    
    /**
     * Every field starts at its Java default (0, 0f, false or null); readAttributes sets a field
     * only when its attribute appears in the set.
     */
    public boolean constrainedWidth;
    public float verticalBias;
    public int leftMargin;
    public int height;
    public int editorAbsoluteX;
    public int editorAbsoluteY;
    public float guidePercent;
    public int bottomToBottom;
    public boolean barrierAllowsGoneWidgets;
    public String referenceIds;
    public boolean constrainedHeight;
    public float circleAngle;
    public int startToStart;
    public int rightMargin;
    public int rightToRight;
    public int startToEnd;
    public int circleConstraint;
    public int width;
    public float horizontalBias;
    public int horizontalChainStyle;
    public int verticalChainStyle;
    public String annotation;
    public int assertSize;
    public int circleRadius;
    public int topMargin;
    public int endToStart;
    public int errorSize;
    public int bottomToTop;
    public float horizontalWeight;
    public int doubleSize;
    public int longValue;
    public int barrierDirection;
    public int cloneableValue;
    public int widthMax;
    public int floatValue;
    public int[] comparableValues;
    public int guideBegin;
    public int topToBottom;
    public int guideEnd;
    public int startMargin;
    public int wrapBehavior;
    public int nativeValue;
    public String dimensionRatio;
    public int topToTop;
    public int endToEnd;
    public int leftToRight;
    public int goneLeftMargin;
    public float heightPercent;
    public int orientation;
    public int leftToLeft;
    public int goneStartMargin;
    public float verticalWeight;
    public int rightToLeft;
    public float widthPercent;
    public int goneRightMargin;
    public int goneEndMargin;
    public int endMargin;
    public int importValue;
    public int barrierMargin;
    public int goneTopMargin;
    public int baselineToBaseline;
    public int heightMin;
    public int widthMin;
    public int bottomMargin;
    public int goneBottomMargin;
    public boolean forFlag;
    
    public final void readAttributes(final Context theme, final AttributeSet set) {
        // Styleable.ATTRS supplies the attribute array whose positions the attrCodes keys refer
        // to.
        final TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(set, Styleable.ATTRS);
        // getIndexCount counts only attributes present in the set, and getIndex maps the loop
        // position to a styleable index, so absent attributes never reach the switch.
        for (int indexCount = obtainStyledAttributes.getIndexCount(), i = 0; i < indexCount; ++i) {
            final int index = obtainStyledAttributes.getIndex(i);
            // SparseIntArray.get returns 0 for an index missing from the table, and no case
            // handles 0, so such attributes fall to the default branch.
            final int value = attrCodes.get(index);
            // Example: if the set defines the attribute at index 43, the table gives 24 and the
            // matching case below fills leftToLeft.
            switch (value) {
                case 1: {
                    // Attribute references go through AttrHelper.readResourceId with the current
                    // field as fallback; the same helper serves every ...To... field and
                    // circleConstraint.
                    this.baselineToBaseline = AttrHelper.readResourceId(obtainStyledAttributes, index, this.baselineToBaseline);
                    break;
                }
                case 2: {
                    // Margins use getDimensionPixelSize, which rounds to whole pixels and turns a
                    // nonzero size that would round to 0 into at least one pixel.
                    this.bottomMargin = obtainStyledAttributes.getDimensionPixelSize(index, this.bottomMargin);
                    break;
                }
                case 3: {
                    this.bottomToBottom = AttrHelper.readResourceId(obtainStyledAttributes, index, this.bottomToBottom);
                    break;
                }
                case 4: {
                    this.bottomToTop = AttrHelper.readResourceId(obtainStyledAttributes, index, this.bottomToTop);
                    break;
                }
                case 5: {
                    // dimensionRatio is stored as the raw string, without parsing.
                    this.dimensionRatio = obtainStyledAttributes.getString(index);
                    break;
                }
                case 6: {
                    // Editor positions use getDimensionPixelOffset instead, which truncates toward
                    // zero and can yield 0 for small sizes.
                    this.editorAbsoluteX = obtainStyledAttributes.getDimensionPixelOffset(index, this.editorAbsoluteX);
                    break;
                }
                case 7: {
                    this.editorAbsoluteY = obtainStyledAttributes.getDimensionPixelOffset(index, this.editorAbsoluteY);
                    break;
                }
                case 8: {
                    this.endMargin = obtainStyledAttributes.getDimensionPixelSize(index, this.endMargin);
                    break;
                }
                case 9: {
                    this.endToEnd = AttrHelper.readResourceId(obtainStyledAttributes, index, this.endToEnd);
                    break;
                }
                case 10: {
                    this.endToStart = AttrHelper.readResourceId(obtainStyledAttributes, index, this.endToStart);
                    break;
                }
                case 11: {
                    this.goneBottomMargin = obtainStyledAttributes.getDimensionPixelSize(index, this.goneBottomMargin);
                    break;
                }
                case 12: {
                    this.goneEndMargin = obtainStyledAttributes.getDimensionPixelSize(index, this.goneEndMargin);
                    break;
                }
                case 13: {
                    this.goneLeftMargin = obtainStyledAttributes.getDimensionPixelSize(index, this.goneLeftMargin);
                    break;
                }
                case 14: {
                    this.goneRightMargin = obtainStyledAttributes.getDimensionPixelSize(index, this.goneRightMargin);
                    break;
                }
                case 15: {
                    this.goneStartMargin = obtainStyledAttributes.getDimensionPixelSize(index, this.goneStartMargin);
                    break;
                }
                case 16: {
                    this.goneTopMargin = obtainStyledAttributes.getDimensionPixelSize(index, this.goneTopMargin);
                    break;
                }
                case 17: {
                    // Guide offsets are also truncated, so a guide begin that resolves to 0.6
                    // pixels becomes 0.
                    this.guideBegin = obtainStyledAttributes.getDimensionPixelOffset(index, this.guideBegin);
                    break;
                }
                case 18: {
                    this.guideEnd = obtainStyledAttributes.getDimensionPixelOffset(index, this.guideEnd);
                    break;
                }
                case 19: {
                    // guidePercent keeps whatever float the resource holds; no clamping to 0..1
                    // happens here.
                    this.guidePercent = obtainStyledAttributes.getFloat(index, this.guidePercent);
                    break;
                }
                case 20: {
                    this.horizontalBias = obtainStyledAttributes.getFloat(index, this.horizontalBias);
                    break;
                }
                case 21: {
                    // getLayoutDimension accepts match_parent and wrap_content as well as sizes,
                    // returning their negative constants for the keywords.
                    this.height = obtainStyledAttributes.getLayoutDimension(index, this.height);
                    break;
                }
                case 22: {
                    this.width = obtainStyledAttributes.getLayoutDimension(index, this.width);
                    break;
                }
                case 23: {
                    this.leftMargin = obtainStyledAttributes.getDimensionPixelSize(index, this.leftMargin);
                    break;
                }
                case 24: {
                    this.leftToLeft = AttrHelper.readResourceId(obtainStyledAttributes, index, this.leftToLeft);
                    break;
                }
                case 25: {
                    this.leftToRight = AttrHelper.readResourceId(obtainStyledAttributes, index, this.leftToRight);
                    break;
                }
                case 26: {
                    // orientation is stored as the raw int, with no check against known
                    // orientations.
                    this.orientation = obtainStyledAttributes.getInt(index, this.orientation);
                    break;
                }
                case 27: {
                    this.rightMargin = obtainStyledAttributes.getDimensionPixelSize(index, this.rightMargin);
                    break;
                }
                case 28: {
                    this.rightToLeft = AttrHelper.readResourceId(obtainStyledAttributes, index, this.rightToLeft);
                    break;
                }
                case 29: {
                    this.rightToRight = AttrHelper.readResourceId(obtainStyledAttributes, index, this.rightToRight);
                    break;
                }
                case 30: {
                    // Start and end margins are stored apart from left and right; this reader does
                    // not resolve them against layout direction.
                    this.startMargin = obtainStyledAttributes.getDimensionPixelSize(index, this.startMargin);
                    break;
                }
                case 31: {
                    this.startToEnd = AttrHelper.readResourceId(obtainStyledAttributes, index, this.startToEnd);
                    break;
                }
                case 32: {
                    this.startToStart = AttrHelper.readResourceId(obtainStyledAttributes, index, this.startToStart);
                    break;
                }
                case 33: {
                    this.topMargin = obtainStyledAttributes.getDimensionPixelSize(index, this.topMargin);
                    break;
                }
                case 34: {
                    this.topToBottom = AttrHelper.readResourceId(obtainStyledAttributes, index, this.topToBottom);
                    break;
                }
                case 35: {
                    this.topToTop = AttrHelper.readResourceId(obtainStyledAttributes, index, this.topToTop);
                    break;
                }
                case 36: {
                    // Biases and weights are taken as given, with no range check.
                    this.verticalBias = obtainStyledAttributes.getFloat(index, this.verticalBias);
                    break;
                }
                case 37: {
                    this.horizontalWeight = obtainStyledAttributes.getFloat(index, this.horizontalWeight);
                    break;
                }
                case 38: {
                    this.verticalWeight = obtainStyledAttributes.getFloat(index, this.verticalWeight);
                    break;
                }
                case 39: {
                    // Chain styles are kept as raw ints, like orientation.
                    this.horizontalChainStyle = obtainStyledAttributes.getInt(index, this.horizontalChainStyle);
                    break;
                }
                case 40: {
                    this.verticalChainStyle = obtainStyledAttributes.getInt(index, this.verticalChainStyle);
                    break;
                }
                case 41: {
                    // Codes 41 and 42 pass this reader, the array and the index to
                    // AttrHelper.applyOption, differing only in the last argument, 0 or 1.
                    AttrHelper.applyOption(this, obtainStyledAttributes, index, 0);
                    break;
                }
                case 42: {
                    AttrHelper.applyOption(this, obtainStyledAttributes, index, 1);
                    break;
                }
                case 61: {
                    // circleConstraint, circleRadius and circleAngle use three different getters:
                    // a resource id, a pixel size and a float.
                    this.circleConstraint = AttrHelper.readResourceId(obtainStyledAttributes, index, this.circleConstraint);
                    break;
                }
                case 62: {
                    this.circleRadius = obtainStyledAttributes.getDimensionPixelSize(index, this.circleRadius);
                    break;
                }
                case 63: {
                    this.circleAngle = obtainStyledAttributes.getFloat(index, this.circleAngle);
                    break;
                }
                case 69: {
                    // Unlike the other float reads, the percents fall back to 1.0f rather than the
                    // field's current value.
                    this.widthPercent = obtainStyledAttributes.getFloat(index, 1.0f);
                    break;
                }
                case 70: {
                    this.heightPercent = obtainStyledAttributes.getFloat(index, 1.0f);
                    break;
                }
                case 71: {
                    // Code 71, reached from index 12, reads nothing, so that attribute leaves
                    // every field unchanged.
                    break;
                }
                case 72: {
                    // barrierDirection is stored as a raw int, and barrierMargin below as a pixel
                    // size.
                    this.barrierDirection = obtainStyledAttributes.getInt(index, this.barrierDirection);
                    break;
                }
                case 73: {
                    this.barrierMargin = obtainStyledAttributes.getDimensionPixelSize(index, this.barrierMargin);
                    break;
                }
                case 74: {
                    this.referenceIds = obtainStyledAttributes.getString(index);
                    break;
                }
                case 75: {
                    this.barrierAllowsGoneWidgets = obtainStyledAttributes.getBoolean(index, this.barrierAllowsGoneWidgets);
                    break;
                }
                case 76: {
                    // wrapBehavior is reached from index 71 through code 76.
                    this.wrapBehavior = obtainStyledAttributes.getInt(index, this.wrapBehavior);
                    break;
                }
                case 77: {
                    this.importValue = AttrHelper.readResourceId(obtainStyledAttributes, index, this.importValue);
                    break;
                }
                case 78: {
                    this.nativeValue = AttrHelper.readResourceId(obtainStyledAttributes, index, this.nativeValue);
                    break;
                }
                case 79: {
                    this.errorSize = obtainStyledAttributes.getDimensionPixelSize(index, this.errorSize);
                    break;
                }
                case 80: {
                    this.assertSize = obtainStyledAttributes.getDimensionPixelSize(index, this.assertSize);
                    break;
                }
                case 81: {
                    this.longValue = obtainStyledAttributes.getInt(index, this.longValue);
                    break;
                }
                case 82: {
                    this.floatValue = obtainStyledAttributes.getInt(index, this.floatValue);
                    break;
                }
                case 83: {
                    // Index 58 maps to 83 after its second table entry, so it fills widthMax.
                    this.widthMax = obtainStyledAttributes.getDimensionPixelSize(index, this.widthMax);
                    break;
                }
                case 84: {
                    this.doubleSize = obtainStyledAttributes.getDimensionPixelSize(index, this.doubleSize);
                    break;
                }
                case 85: {
                    this.heightMin = obtainStyledAttributes.getDimensionPixelSize(index, this.heightMin);
                    break;
                }
                case 86: {
                    this.widthMin = obtainStyledAttributes.getDimensionPixelSize(index, this.widthMin);
                    break;
                }
                case 87: {
                    // Codes 87 and 88 are reached from indices 17 and 56, and 16 and 34, after the
                    // repeated table entries.
                    this.constrainedWidth = obtainStyledAttributes.getBoolean(index, this.constrainedWidth);
                    break;
                }
                case 88: {
                    this.constrainedHeight = obtainStyledAttributes.getBoolean(index, this.constrainedHeight);
                    break;
                }
                case 89: {
                    // annotation is reached from index 91 through code 89.
                    this.annotation = obtainStyledAttributes.getString(index);
                    break;
                }
                // Index 15 reaches this case through code 90.
                case 90: {
                    // guidelineUseRtl is declared after this method; the order of fields in the class
                    // does not matter here.
                    this.guidelineUseRtl = obtainStyledAttributes.getBoolean(index, this.guidelineUseRtl);
                    break;
                }
                case 91: {
                    // Neither this branch nor the default assigns a field, so attributes with code
                    // 91 or no table entry are ignored.
                    Integer.toHexString(index);
                    StyleAttributeReader.attrCodes.get(index);
                    break;
                }
                default: {
                    Integer.toHexString(index);
                    StyleAttributeReader.attrCodes.get(index);
                    break;
                }
            }
        }
        // Returns the TypedArray to the system for reuse once every index has been read; it must
        // not be touched after this.
        obtainStyledAttributes.recycle();
    }
    
    /**
     * Set only by case 90 in readAttributes, which uses its current value as the fallback.
     */
    public boolean guidelineUseRtl;
}
