/*
 * Immutable pair of a name and a path, compared by value. equals and hashCode both use the two
 * fields, so equal tracks hash alike; for example, a name hash of 2 and a path hash of 3 give 2 *
 * 31 + 3 = 65.
 */
package unnamed;

public final class Track {
    public final String name;
    public final String path;

    public Track(String name, String path) {
        super();
        this.name = name;
        this.path = path;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof Track) {
                Track other = (Track)obj;
                if (this.name.equals(other.name) && this.path.equals(other.path)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.name.hashCode() * 31 + this.path.hashCode();
    }

    @Override
    public String toString() {
        return "Track(name=" + this.name + ", path=" + this.path + ")";
    }
}
