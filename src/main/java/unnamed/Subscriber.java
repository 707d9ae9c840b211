package unnamed;

/**
 * Links a player entry to its renderer.
 */
public class Subscriber {
    public Object renderer;
}
