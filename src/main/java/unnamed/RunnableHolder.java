package unnamed;

/**
 * The layout widget behind a view's layout params.
 */
public class RunnableHolder {
}
