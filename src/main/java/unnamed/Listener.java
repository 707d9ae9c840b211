/*
 * Abstract listener told of attach to and detach from an event source, and holding an atomic
 * reference named pending.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class Listener
{
    public abstract void onAttach(EventSource source);
    
    public abstract void onDetach(EventSource source);

    public AtomicReference pending;
}
