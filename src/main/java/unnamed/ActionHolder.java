package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * An accessibility action registered on a view (kept under R.id.tag_accessibility_actions).
 */
public class ActionHolder {
    public final AccessibilityNodeInfo.AccessibilityAction action;

    public ActionHolder(AccessibilityNodeInfo.AccessibilityAction action) {
        this.action = action;
    }

    public int getActionId() {
        return action.getId();
    }
}
