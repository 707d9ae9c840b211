package unnamed;

/**
 * Marks popup menus whose item selections carry flag 4.
 */
public interface TrustedMenu {
}
