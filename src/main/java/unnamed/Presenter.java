package unnamed;

/**
 * Presents a menu's action items.
 */
public class Presenter {
}
