/*
 * An abstract setting base that fixes a default mode constant of zero.
 */
package unnamed;

public abstract class BaseSetting extends SettingParent {
    public static final int DEFAULT_MODE = 0;
}
