/*
 * Maps long keys to objects through binary search over the sorted parallel arrays, with removal
 * marked in place rather than shifting. put either overwrites a found key, reuses a removed slot
 * at the insertion point, or shifts entries right to make room. It compacts removed slots only
 * when the arrays are full, and grows them only after that. toString compacts first so that
 * position i is the i-th live entry, then prints entries in ascending key order. clone gives the
 * copy its own key and value arrays, while the value objects themselves stay shared.
 */
package unnamed;

import java.util.Arrays;

/**
 * Entries are kept in parallel arrays with keys in ascending order over the first size slots. A
 * value equal to SparseSearch.DELETED marks a removed entry whose slot is still counted in size;
 * needsCompact says such slots may exist.
 */
public final class LongSparseMap implements Cloneable {
    public long[] keys;
    public Object[] values;
    public int size;
    public boolean needsCompact;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // super.clone copies size and needsCompact as they are, and the arrays are then replaced
        // so that writes to one map's slots never show in the other.
        Object copy = super.clone();
        LongSparseMap clone = (LongSparseMap) copy;
        clone.keys = this.keys.clone();
        clone.values = this.values.clone();
        return clone;
    }

    public final void put(long key, Object value) {
        Object DELETED = SparseSearch.DELETED;
        // A result of zero or more is the slot holding key; a negative result is the bitwise
        // complement of the insertion point.
        int index = SparseSearch.searchLongs(this.keys, this.size, key);
        if (index >= 0) {
            this.values[index] = value;
            return;
        }
        // Example: with keys [10, 20, 30] and key 25, the search yields -3 and i becomes 2.
        int i = ~index;
        int size = this.size;
        if (i < size) {
            Object[] values = this.values;
            // The slot at the insertion point lies between the neighbouring keys, so writing key
            // there keeps the keys ascending without any shifting.
            if (values[i] == DELETED) {
                this.keys[i] = key;
                values[i] = value;
                return;
            }
        }
        if (this.needsCompact) {
            long[] keys = this.keys;
            // Compaction runs only when the arrays are full, because it moves live entries down
            // and makes the old insertion point stale; hence the search is repeated over the kept
            // entries.
            if (size >= keys.length) {
                // Drop deleted slots before growing.
                Object[] values = this.values;
                int kept = 0;
                for (int j = 0; j < size; ++j) {
                    Object current = values[j];
                    if (current != DELETED) {
                        if (j != kept) {
                            keys[kept] = keys[j];
                            values[kept] = current;
                            values[j] = null;
                        }
                        ++kept;
                    }
                }
                this.needsCompact = false;
                this.size = kept;
                i = ~SparseSearch.searchLongs(this.keys, kept, key);
            }
        }

        if (this.size >= this.keys.length) {
            // The target is the smallest value of the form 2^j - 12 that is at least (size + 1) *
            // 8, divided by 8. Example: size 10 gives 88, the first fit is 116, and the capacity
            // becomes 14. An empty map with no room gets capacity 2.
            int n = (this.size + 1) * 8;

            for (int j = 4; j < 32; ++j) {
                int candidate = (1 << j) - 12;
                if (n <= candidate) {
                    n = candidate;
                    break;
                }
            }

            int capacity = n / 8;
            this.keys = Arrays.copyOf(this.keys, capacity);
            this.values = Arrays.copyOf(this.values, capacity);
        }

        // Entries from i to size-1 move one slot right, keys first and then values over the same
        // range, so that slot i is free and the two arrays stay aligned.
        int count = this.size - i;
        if (count != 0) {
            long[] keys = this.keys;
            int next = i + 1;
            System.arraycopy(keys, i, keys, next, count);
            Object[] values = this.values;
            ArrayOps.copyObjects(values, values, next, i, this.size);
        }

        this.keys[i] = key;
        this.values[i] = value;
        ++this.size;
    }

    @Override
    public final String toString() {
        // Compacting here makes positions 0..size-1 hold only live entries, which the index-based
        // loop below relies on.
        if (this.needsCompact) {
            int n = this.size;
            long[] keys = this.keys;
            Object[] values = this.values;
            int kept = 0;
            for (int j = 0; j < n; ++j) {
                Object value = values[j];
                if (value != SparseSearch.DELETED) {
                    if (j != kept) {
                        keys[kept] = keys[j];
                        values[kept] = value;
                        values[j] = null;
                    }
                    ++kept;
                }
            }
            this.needsCompact = false;
            this.size = kept;
        }

        // Both an empty map and a map whose slots were all removed print as {}.
        if (this.size <= 0) {
            return "{}";
        }
        // The builder is presized at about 28 characters per entry.
        StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        int i = 0;

        for (int count = this.size; i < count; ++i) {
            if (i > 0) {
                buffer.append(", ");
            }

            int n = this.size;
            if (i < 0 || i >= n) {
                PaddingInsetsListener.throwArgumentWithCode(i, "Expected index to be within 0..size()-1, but was ");
                return null;
            }
            if (this.needsCompact) {
                long[] keys = this.keys;
                Object[] values = this.values;
                int kept = 0;
                for (int j = 0; j < n; ++j) {
                    Object value = values[j];
                    if (value != SparseSearch.DELETED) {
                        if (j != kept) {
                            keys[kept] = keys[j];
                            values[kept] = value;
                            values[j] = null;
                        }
                        ++kept;
                    }
                }
                this.needsCompact = false;
                this.size = kept;
            }
            // Each entry prints as key=value, for example {3=a, 7=b}.
            buffer.append(this.keys[i]);
            buffer.append('=');

            Object item;
            int m = this.size;
            if (i >= 0 && i < m) {
                if (this.needsCompact) {
                    long[] keys = this.keys;
                    Object[] values = this.values;
                    int kept = 0;
                    for (int j = 0; j < m; ++j) {
                        Object value = values[j];
                        if (value != SparseSearch.DELETED) {
                            if (j != kept) {
                                keys[kept] = keys[j];
                                values[kept] = value;
                                values[j] = null;
                            }
                            ++kept;
                        }
                    }
                    this.needsCompact = false;
                    this.size = kept;
                }
                item = this.values[i];
            } else {
                PaddingInsetsListener.throwArgumentWithCode(i, "Expected index to be within 0..size()-1, but was ");
                item = null;
            }

            // A map stored as one of its own values prints as a marker, so that toString does not
            // call itself without end.
            if (item != this) {
                buffer.append(item);
            } else {
                buffer.append("(this Map)");
            }
        }

        buffer.append('}');
        return buffer.toString();
    }
}
