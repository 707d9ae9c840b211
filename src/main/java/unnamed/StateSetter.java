/*
 * Declares a contract for reading and setting an enabled flag on a Controller.
 */
package unnamed;

public abstract interface StateSetter {

    public abstract boolean isEnabled(Controller controller);

    public abstract void setEnabled(Controller controller, boolean enabled);
}
