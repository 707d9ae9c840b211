package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

/**
 * Reads one set of styled attributes into public fields. Only attributes that carry a value are
 * visited, so every other field keeps whatever it held before the call.
 */
public final class StyleAttributeReader {
    // Maps styleable indices to the attribute codes handled in readAttributes.
    public static final SparseIntArray attrCodes = new SparseIntArray();
    
    static {
        // Keys are not appended in ascending order. SparseIntArray.append then falls back to a
        // sorted insert, which gives the same table as put would.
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
        // Indices 42, 50, 45, 22 and 18 all map to code 91, which readAttributes handles without
        // writing any field.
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
        // Index 58 is appended again below with 83. A repeated key replaces the earlier value, so
        // get(58) returns 83.
        attrCodes.append(58, 84);
        attrCodes.append(59, 86);
        attrCodes.append(58, 83);
        attrCodes.append(37, 85);
        // Index 56 was first added with 41; this later value wins, so get(56) returns 87.
        attrCodes.append(56, 87);
        // Index 34 was first added with 42; this later value wins, so get(34) returns 88.
        attrCodes.append(34, 88);
        attrCodes.append(91, 89);
        // Index 15 is repeated with the same code 90, so this line leaves the table unchanged.
        attrCodes.append(15, 90);
    }
    
    /**
     * Which attribute fills each field is fixed only by the table above and the switch in
     * readAttributes.
     */
    public boolean serializableFlag;
    public float defaultScale;
    public int interfaceSize;
    public int tryValue;
    public int abstractOffset;
    public int continueOffset;
    public float gotoScale;
    public int constValue;
    public boolean setFlag;
    public String deprecatedText;
    public boolean getFlag;
    public float privateScale;
    public int returnValue;
    public int protectedSize;
    public int finalValue;
    public int publicValue;
    public int finallyValue;
    public int newOffset;
    public float throwsScale;
    public int byteValue;
    public int shortValue;
    public String annotation;
    public int assertSize;
    public int packageSize;
    public int transientSize;
    public int staticValue;
    public int errorSize;
    public int whileValue;
    public float voidScale;
    public int doubleSize;
    public int longValue;
    public int throwableValue;
    public int cloneableValue;
    public int booleanSize;
    public int floatValue;
    public int[] comparableValues;
    public int caseOffset;
    public int throwValue;
    public int elseOffset;
    public int synchronizedSize;
    public int putValue;
    public int nativeValue;
    public String extendsText;
    public int superValue;
    public int switchValue;
    public int catchValue;
    public int strictfpSize;
    public float exceptionScale;
    public int volatileValue;
    public int breakValue;
    public int threadSize;
    public float numberScale;
    public int classValue;
    public float runnableScale;
    public int objectSize;
    public int systemSize;
    public int instanceofSize;
    public int importValue;
    public int iterableSize;
    public int stringSize;
    public int enumValue;
    public int overrideSize;
    public int integerSize;
    public int implementsSize;
    public int classSize;
    public boolean forFlag;
    
    /**
     * Table keys are positions in Styleable.ATTRS, and both must change together. The TypedArray
     * is recycled at the end, so no reference to it may outlive this call.
     */
    public final void readAttributes(final Context theme, final AttributeSet set) {
        final TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(set, Styleable.ATTRS);
        // getIndexCount counts only attributes with a value, and getIndex returns their positions
        // in Styleable.ATTRS.
        for (int indexCount = obtainStyledAttributes.getIndexCount(), i = 0; i < indexCount; ++i) {
            final int index = obtainStyledAttributes.getIndex(i);
            // An index missing from the table reads as 0. There is no case 0, so that index
            // reaches default.
            final int value = attrCodes.get(index);
            switch (value) {
                // Most reads pass the current field as the fallback, so an undefined value such as
                // @null leaves the field as it was.
                case 1: {
                    this.enumValue = AttrHelper.readResourceId(obtainStyledAttributes, index, this.enumValue);
                    break;
                }
                case 2: {
                    // getDimensionPixelSize rounds to whole pixels and keeps a nonzero value at
                    // least one pixel, so 0.3px becomes 1.
                    this.implementsSize = obtainStyledAttributes.getDimensionPixelSize(index, this.implementsSize);
                    break;
                }
                case 3: {
                    this.constValue = AttrHelper.readResourceId(obtainStyledAttributes, index, this.constValue);
                    break;
                }
                case 4: {
                    this.whileValue = AttrHelper.readResourceId(obtainStyledAttributes, index, this.whileValue);
                    break;
                }
                case 5: {
                    // getString does not take the old field as a fallback: an undefined value sets
                    // the field to null.
                    this.extendsText = obtainStyledAttributes.getString(index);
                    break;
                }
                case 6: {
                    // getDimensionPixelOffset truncates instead of rounding, so 2.7px becomes 2.
                    this.abstractOffset = obtainStyledAttributes.getDimensionPixelOffset(index, this.abstractOffset);
                    break;
                }
                case 7: {
                    this.continueOffset = obtainStyledAttributes.getDimensionPixelOffset(index, this.continueOffset);
                    break;
                }
                case 8: {
                    this.instanceofSize = obtainStyledAttributes.getDimensionPixelSize(index, this.instanceofSize);
                    break;
                }
                case 9: {
                    this.switchValue = AttrHelper.readResourceId(obtainStyledAttributes, index, this.switchValue);
                    break;
                }
                case 10: {
                    this.staticValue = AttrHelper.readResourceId(obtainStyledAttributes, index, this.staticValue);
                    break;
                }
                case 11: {
                    this.classSize = obtainStyledAttributes.getDimensionPixelSize(index, this.classSize);
                    break;
                }
                case 12: {
                    this.systemSize = obtainStyledAttributes.getDimensionPixelSize(index, this.systemSize);
                    break;
                }
                case 13: {
                    this.strictfpSize = obtainStyledAttributes.getDimensionPixelSize(index, this.strictfpSize);
                    break;
                }
                case 14: {
                    this.objectSize = obtainStyledAttributes.getDimensionPixelSize(index, this.objectSize);
                    break;
                }
                case 15: {
                    this.threadSize = obtainStyledAttributes.getDimensionPixelSize(index, this.threadSize);
                    break;
                }
                case 16: {
                    this.stringSize = obtainStyledAttributes.getDimensionPixelSize(index, this.stringSize);
                    break;
                }
                case 17: {
                    this.caseOffset = obtainStyledAttributes.getDimensionPixelOffset(index, this.caseOffset);
                    break;
                }
                case 18: {
                    this.elseOffset = obtainStyledAttributes.getDimensionPixelOffset(index, this.elseOffset);
                    break;
                }
                case 19: {
                    this.gotoScale = obtainStyledAttributes.getFloat(index, this.gotoScale);
                    break;
                }
                case 20: {
                    this.throwsScale = obtainStyledAttributes.getFloat(index, this.throwsScale);
                    break;
                }
                case 21: {
                    // getLayoutDimension also accepts match_parent and wrap_content, which it
                    // returns as -1 and -2.
                    this.tryValue = obtainStyledAttributes.getLayoutDimension(index, this.tryValue);
                    break;
                }
                case 22: {
                    this.newOffset = obtainStyledAttributes.getLayoutDimension(index, this.newOffset);
                    break;
                }
                case 23: {
                    this.interfaceSize = obtainStyledAttributes.getDimensionPixelSize(index, this.interfaceSize);
                    break;
                }
                case 24: {
                    this.breakValue = AttrHelper.readResourceId(obtainStyledAttributes, index, this.breakValue);
                    break;
                }
                case 25: {
                    this.catchValue = AttrHelper.readResourceId(obtainStyledAttributes, index, this.catchValue);
                    break;
                }
                case 26: {
                    this.volatileValue = obtainStyledAttributes.getInt(index, this.volatileValue);
                    break;
                }
                case 27: {
                    this.protectedSize = obtainStyledAttributes.getDimensionPixelSize(index, this.protectedSize);
                    break;
                }
                case 28: {
                    this.classValue = AttrHelper.readResourceId(obtainStyledAttributes, index, this.classValue);
                    break;
                }
                case 29: {
                    this.finalValue = AttrHelper.readResourceId(obtainStyledAttributes, index, this.finalValue);
                    break;
                }
                case 30: {
                    this.synchronizedSize = obtainStyledAttributes.getDimensionPixelSize(index, this.synchronizedSize);
                    break;
                }
                case 31: {
                    this.publicValue = AttrHelper.readResourceId(obtainStyledAttributes, index, this.publicValue);
                    break;
                }
                case 32: {
                    this.returnValue = AttrHelper.readResourceId(obtainStyledAttributes, index, this.returnValue);
                    break;
                }
                case 33: {
                    this.transientSize = obtainStyledAttributes.getDimensionPixelSize(index, this.transientSize);
                    break;
                }
                case 34: {
                    this.throwValue = AttrHelper.readResourceId(obtainStyledAttributes, index, this.throwValue);
                    break;
                }
                case 35: {
                    this.superValue = AttrHelper.readResourceId(obtainStyledAttributes, index, this.superValue);
                    break;
                }
                case 36: {
                    this.defaultScale = obtainStyledAttributes.getFloat(index, this.defaultScale);
                    break;
                }
                case 37: {
                    this.voidScale = obtainStyledAttributes.getFloat(index, this.voidScale);
                    break;
                }
                case 38: {
                    this.numberScale = obtainStyledAttributes.getFloat(index, this.numberScale);
                    break;
                }
                case 39: {
                    this.byteValue = obtainStyledAttributes.getInt(index, this.byteValue);
                    break;
                }
                case 40: {
                    this.shortValue = obtainStyledAttributes.getInt(index, this.shortValue);
                    break;
                }
                case 41: {
                    // Codes 41 and 42 both pass the whole reader to AttrHelper.applyOption. They
                    // differ only in the final 0 or 1.
                    AttrHelper.applyOption(this, obtainStyledAttributes, index, 0);
                    break;
                }
                case 42: {
                    AttrHelper.applyOption(this, obtainStyledAttributes, index, 1);
                    break;
                }
                case 61: {
                    this.finallyValue = AttrHelper.readResourceId(obtainStyledAttributes, index, this.finallyValue);
                    break;
                }
                case 62: {
                    this.packageSize = obtainStyledAttributes.getDimensionPixelSize(index, this.packageSize);
                    break;
                }
                case 63: {
                    this.privateScale = obtainStyledAttributes.getFloat(index, this.privateScale);
                    break;
                }
                case 69: {
                    // Unlike the other reads, these two fall back to 1.0 instead of the current
                    // field, so an undefined value resets the scale to 1.0.
                    this.runnableScale = obtainStyledAttributes.getFloat(index, 1.0f);
                    break;
                }
                case 70: {
                    this.exceptionScale = obtainStyledAttributes.getFloat(index, 1.0f);
                    break;
                }
                case 71: {
                    // Code 71 is accepted but writes no field.
                    break;
                }
                case 72: {
                    this.throwableValue = obtainStyledAttributes.getInt(index, this.throwableValue);
                    break;
                }
                case 73: {
                    this.iterableSize = obtainStyledAttributes.getDimensionPixelSize(index, this.iterableSize);
                    break;
                }
                case 74: {
                    this.deprecatedText = obtainStyledAttributes.getString(index);
                    break;
                }
                case 75: {
                    this.setFlag = obtainStyledAttributes.getBoolean(index, this.setFlag);
                    break;
                }
                case 76: {
                    this.putValue = obtainStyledAttributes.getInt(index, this.putValue);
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
                    this.booleanSize = obtainStyledAttributes.getDimensionPixelSize(index, this.booleanSize);
                    break;
                }
                case 84: {
                    this.doubleSize = obtainStyledAttributes.getDimensionPixelSize(index, this.doubleSize);
                    break;
                }
                case 85: {
                    this.overrideSize = obtainStyledAttributes.getDimensionPixelSize(index, this.overrideSize);
                    break;
                }
                case 86: {
                    this.integerSize = obtainStyledAttributes.getDimensionPixelSize(index, this.integerSize);
                    break;
                }
                case 87: {
                    this.serializableFlag = obtainStyledAttributes.getBoolean(index, this.serializableFlag);
                    break;
                }
                case 88: {
                    this.getFlag = obtainStyledAttributes.getBoolean(index, this.getFlag);
                    break;
                }
                case 89: {
                    this.annotation = obtainStyledAttributes.getString(index);
                    break;
                }
                case 90: {
                    // thisFlag is declared after this method; the order of fields in the class
                    // does not matter here.
                    this.thisFlag = obtainStyledAttributes.getBoolean(index, this.thisFlag);
                    break;
                }
                case 91: {
                    // Code 91 and unmapped indices change no field.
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
        // The array may not be read after recycle, so this must stay after the loop.
        obtainStyledAttributes.recycle();
    }
    
    public boolean thisFlag;
}
