package unnamed;

import java.util.ArrayList;

/**
 * Init callbacks registered with an emoji session before it loads.
 */
public final class SessionBuffer {
    public final ArrayList<CallbackDispatch.Listener> initCallbacks = new ArrayList<>();
}
