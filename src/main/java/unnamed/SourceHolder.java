/*
 * Wraps one SourceData reference, fixed at construction.
 */
package unnamed;

public final class SourceHolder
{
    public final SourceData source;
    
    public SourceHolder(final SourceData source) {
        this.source = source;
    }
}
