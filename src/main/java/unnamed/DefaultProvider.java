package unnamed;

/**
 * The context element ProviderList loads by default, keyed by its own class.
 */
public final class DefaultProvider extends AbstractContextElement {
    public static final ContextKey KEY = new ContextKey() {
    };

    public DefaultProvider() {
        super(KEY);
    }
}
