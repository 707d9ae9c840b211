/*
 * Holds one resource's name, path and modification time with mutable size, level and values; size
 * starts at 0, and the constructor stores the other arguments as given, so values and entries stay
 * shared with the caller.
 */
package unnamed;

import java.util.TreeMap;

public final class ResourceRecord
{
    public final String name;
    public final String path;
    public final long lastModified;
    public long size;
    public int level;
    public final int offset;
    public final int count;
    public int[] values;
    public final TreeMap<String, Object> entries;
    
    public ResourceRecord(final String name, final String path, final long lastModified, final int level, final int offset, final int count, final int[] values, final TreeMap<String, Object> entries) {
        this.size = 0L;
        this.name = name;
        this.path = path;
        this.lastModified = lastModified;
        this.level = level;
        this.offset = offset;
        this.count = count;
        this.values = values;
        this.entries = entries;
    }
}
