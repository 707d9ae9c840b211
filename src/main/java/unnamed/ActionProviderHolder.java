package unnamed;

/**
 * A menu item, held by the menu it belongs to.
 */
public class ActionProviderHolder {
    public final Controller controller;

    public ActionProviderHolder(Controller controller) {
        this.controller = controller;
    }
}
