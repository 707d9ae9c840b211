package unnamed;

/**
 * The menu whose events a NavMenuListener receives.
 */
public class NavigationMenu extends Controller {
}
