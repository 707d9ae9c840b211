/*
 * Provides a shared instance node whose toString returns Idle().
 */
package unnamed;

public final class IdleState extends AbstractBaseNode {
    public static final IdleState instance = new IdleState();

    @Override
    public java.lang.String toString() {
        return "Idle()";
    }
}
