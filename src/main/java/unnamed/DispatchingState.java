/*
 * Sets its initial state to 2 for a mutable list source and 3 otherwise. The first change
 * notification records its sequence and visits every registered listener.
 */
package unnamed;

import java.util.ArrayList;

public class DispatchingState extends BaseState
{
    public int sequence;

    public DispatchingState(final ListSource list) {
        super(list);
        if (list instanceof MutableListSource) {
            this.state = 2;
        }
        else {
            this.state = 3;
        }
    }
    
    @Override
    public final void dispatchChanged(final int sequence) {
        // Once dispatched is true, later calls do nothing unless something clears the flag.
        if (!this.dispatched) {
            this.dispatched = true;
            this.changeValue = sequence;
            final ArrayList list = this.listeners;
            int i = 0;
            // The size is read once, so listeners added during the loop are not visited.
            for (int size = list.size(); i < size; ++i) {
                final Visitor visitor = (Visitor) list.get(i);
                visitor.visit(this);
            }
        }
    }
}
