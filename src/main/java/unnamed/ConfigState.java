/*
 * Plain mutable holder for visibility, position, size, index and a pair of lifecycle states.
 */
package unnamed;

public final class ConfigState {
    public boolean visible;
    public int x;
    public int y;
    public int width;
    public int height;
    public int index;
    public LifecycleState fromState;
    public LifecycleState toState;
}
