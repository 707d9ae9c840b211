package unnamed;

/**
 * Base type; declares no members.
 */
public class SettingParent {
}
