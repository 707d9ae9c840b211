/*
 * Builds a fixed list of providers once, at class initialization, from an iterator over a single
 * DefaultProvider; a failure while creating it surfaces as ServiceConfigurationError carrying the
 * original cause.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ProviderList
{
    public static final List<Object> providers;
    
    static {
        Iterator<DefaultProvider> iterator;
        try {
            iterator = Arrays.asList(new DefaultProvider[] { new DefaultProvider() }).iterator();
        }
        catch (final Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
        providers = ListUtils.toList(new ProviderSequence(new IteratorProvider(1, iterator)));
    }
}
