/*
 * Holds one shared constant array of thirteen int values.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] ATTRS = new int[]{16843071, 16843072, 2130903197, 2130903198, 2130903199, 2130903201, 2130903202, 2130903203, 2130903389, 2130903390, 2130903392, 2130903393, 2130903395};
}
