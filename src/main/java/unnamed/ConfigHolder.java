/*
 * Pairs a config source, fixed at construction, with a volatile subscriber and owner that can be
 * replaced later.
 */
package unnamed;

public final class ConfigHolder
{
    public final ConfigSource source;
    public volatile Subscriber state;
    public volatile StateOwner owner;
    
    public ConfigHolder(final ConfigSource source) {
        this.source = source;
    }
}
