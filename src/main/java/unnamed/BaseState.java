package unnamed;

import java.util.ArrayList;

/**
 * State of a list source with the visitors to notify when it changes.
 */
public abstract class BaseState {
    public final ListSource list;
    public final ArrayList listeners = new ArrayList();
    public int state;
    public boolean dispatched;
    public int changeValue;

    public BaseState(ListSource list) {
        this.list = list;
    }

    public abstract void dispatchChanged(int sequence);
}
