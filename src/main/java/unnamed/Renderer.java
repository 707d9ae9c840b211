package unnamed;

/**
 * Draws a player entry's state; refresh() redraws it.
 */
public abstract class Renderer {
    public abstract void refresh();
}
