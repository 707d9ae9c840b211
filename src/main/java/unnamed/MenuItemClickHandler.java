/*
 * Handles menu item clicks in one of two modes. Mode 0 invokes a reflected Method held in mTarget
 * on the object held in mDelegate. Mode 1 wraps the item through a MenuWrapper and forwards it to
 * another listener. The no-argument constructor leaves both fields null, so they must be assigned
 * before the first click.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    /**
     * Parameter types of the handler method: a single MenuItem.
     */
    public static final Class[] sMenuItemParamTypes = {MenuItem.class};
    public final int mMode;
    public Object mTarget;
    public Object mDelegate;

    public MenuItemClickHandler() {
        mMode = 0;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (mMode) {
            case 0:
                Object obj = mDelegate;
                Method method = (Method) mTarget;
                try {
                    // A boolean-returning method decides whether the click is consumed; any other
                    // return type counts as consumed.
                    if (method.getReturnType() == Boolean.TYPE) {
                        return ((Boolean) method.invoke(obj, menuItem)).booleanValue();
                    }
                    method.invoke(obj, menuItem);
                    return true;
                } catch (Exception e) {
                    // Reflection failures, including exceptions thrown inside the invoked method,
                    // are rethrown unchecked.
                    throw new RuntimeException(e);
                }
            default:
                return ((MenuItem.OnMenuItemClickListener) mDelegate).onMenuItemClick(((MenuWrapper) mTarget).wrapMenuItem(menuItem));
        }
    }

    public MenuItemClickHandler(MenuWrapper wrapper, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        mMode = 1;
        mTarget = wrapper;
        mDelegate = onMenuItemClickListener;
    }
}
