package unnamed;

/**
 * One back-stack entry.
 */
public class StackRecord {
}
