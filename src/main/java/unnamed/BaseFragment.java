package unnamed;

/**
 * Base of the classes a <fragment> tag may name.
 */
public abstract class BaseFragment {
}
