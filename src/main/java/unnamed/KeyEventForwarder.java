/*
 * Adapts a key event handler to the dispatch target interface by passing each key event through
 * and returning its result.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyDispatchTarget
{
    public final KeyEventHandler handler;
    
    public KeyEventForwarder(final KeyEventHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public final boolean superDispatchKeyEvent(final KeyEvent keyEvent) {
        return this.handler.handleKeyEvent(keyEvent);
    }
}
