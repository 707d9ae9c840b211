package unnamed;

/**
 * Reads command-line arguments by position.
 */
public final class ArgumentAccess {

    /**
     * The argument at index, or null when there are fewer arguments.
     */
    public static String at(String[] args, int index) {
        return index >= 0 && index < args.length ? args[index] : null;
    }
}
