package unnamed;

/**
 * What a SetupProvider hands out.
 */
public class Setup {
}
