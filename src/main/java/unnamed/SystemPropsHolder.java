package unnamed;

/**
 * System values read once: the number of available processors.
 */
public final class SystemPropsHolder {
    public static final int cachedValue = Runtime.getRuntime().availableProcessors();

    private SystemPropsHolder() {
    }
}
