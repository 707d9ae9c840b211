package unnamed;

/**
 * A pair where either member may be null; equality and hash use both members in order.
 */
public final class Match implements java.io.Serializable {
    public final java.lang.Object first;
    public final java.lang.Object second;

    public Match(java.lang.Object first, java.lang.Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Match)) {
            return false;
        }
        Match pair = (Match) other;
        return Checks.areEqual(this.first, pair.first) && Checks.areEqual(this.second, pair.second);
    }

    @Override
    public final int hashCode() {
        java.lang.Object obj = this.first;
        int n = obj == null ? 0 : obj.hashCode();
        java.lang.Object other = this.second;
        // The hash is 31 times hash(first) plus hash(second), so hashes 2 and 5 give 67, and a
        // null member counts as 0.
        return n * 31 + (other != null ? other.hashCode() : 0);
    }

    @Override
    public final java.lang.String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
