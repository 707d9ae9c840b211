package unnamed;

/**
 * Runtime switches; all off unless set before the classes that read them load.
 */
public final class RuntimeFlags {
    public static boolean skipSharedInstances;

    private RuntimeFlags() {
    }
}
