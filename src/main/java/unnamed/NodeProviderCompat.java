package unnamed;

/**
 * The last view group of ScreenBinding (an included sub-layout); the main layout has none, so the
 * screen binds null.
 */
public final class NodeProviderCompat {
}
