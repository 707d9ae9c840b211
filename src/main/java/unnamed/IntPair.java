/*
 * Mutable pair of ints with public, unsynchronized fields.
 */
package unnamed;

public final class IntPair {
    public int first;
    public int second;
}
