package unnamed;

/**
 * Reacts to a change broadcast (ChangeReceiver calls onChange).
 */
public interface ChangeMonitor {
    void onChange();
}
