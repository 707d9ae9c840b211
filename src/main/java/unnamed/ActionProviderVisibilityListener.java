/*
 * Relays an ActionProvider visibility change: once presenter is set, it casts the presenter's
 * holder to ActionProviderHolder, marks that controller as force-visible and calls update(true);
 * while presenter is null, changes are ignored.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderVisibilityListener implements ActionProvider.VisibilityListener {
    public final ActionProvider actionProvider;
    public NodeProviderCompat presenter;

    public ActionProviderVisibilityListener(Presenter presenter, ActionProvider actionProvider) {
        this.actionProvider = actionProvider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        if (this.presenter != null) {
            ActionProviderHolder holder = (ActionProviderHolder)this.presenter.holder;
            holder.controller.forceVisible = true;
            holder.controller.update(true);
        }

    }
}
