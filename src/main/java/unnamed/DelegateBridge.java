/*
 * Adapts the platform accessibility delegate to an AccessibilityDelegateCompat. Each of the three
 * overridden callbacks passes its host view and arguments straight on; only the node info is
 * wrapped first.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Platform delegate that routes the view's accessibility calls to an AccessibilityDelegateCompat.
 */
public final class DelegateBridge extends View.AccessibilityDelegate {
    public final AccessibilityDelegateCompat compat;

    public DelegateBridge(AccessibilityDelegateCompat compat) {
        this.compat = compat;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The compat delegate's boolean is returned unchanged, so the platform sees whether the
        // action was handled.
        return compat.performAction(host, action, args);
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        compat.dispatchInitializeEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // A new NodeInfoWrapper is made around the platform node info on each call, because the
        // compat delegate takes the wrapper type rather than the platform class.
        compat.dispatchInitializeNodeInfo(host, new NodeInfoWrapper(info));
    }
}
