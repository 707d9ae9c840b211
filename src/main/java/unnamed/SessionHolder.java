/*
 * Pairs a session owner with a new SessionBuffer and a counter starting at 0; DEFAULT_STATE is one
 * shared ScopeMarker of kind 16.
 */
package unnamed;

public final class SessionHolder
{
    public static final ScopeMarker DEFAULT_STATE;
    public final SessionOwner owner;
    public final SessionBuffer buffer;
    public int counter;
    
    static {
        DEFAULT_STATE = new ScopeMarker(16);
    }
    
    public SessionHolder(final SessionOwner sessionOwner) {
        this.counter = 0;
        this.buffer = new SessionBuffer();
        this.owner = sessionOwner;
    }
}
