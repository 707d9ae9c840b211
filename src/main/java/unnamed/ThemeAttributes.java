/*
 * Holds fixed groups of attribute ids, and each array is in ascending order. Some ids recur across
 * groups: FLAG_ATTRS and PADDING_ATTRS share their first entry, and every PICKER_ATTRS id also
 * appears in ITEM_ATTRS or TEXT_ATTRS.
 */
package unnamed;

public abstract class ThemeAttributes {
    public static final int[] FLAG_ATTRS = {16843173, 16843551, 16844359, 2130903086, 2130903728};
    public static final int[] ITEM_ATTRS = {2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608};
    public static final int[] TEXT_ATTRS = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903599, 2130903609, 2130903610, 2130903611, 2130904396};
    public static final int[] PICKER_ATTRS = {2130903607, 2130903608, 2130903610};
    public static final int[] WIDGET_ATTRS = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] PADDING_ATTRS = {16843173, 16844052};
}
