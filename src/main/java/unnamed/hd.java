package unnamed;

/**
 * The menu whose events a NavMenuListener receives.
 */
public class hd extends Controller {
}
