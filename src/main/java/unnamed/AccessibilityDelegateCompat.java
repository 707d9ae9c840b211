/*
 * Wraps a View.AccessibilityDelegate and forwards initialization, node-provider lookup and actions
 * to it. performAction first lets the wrapped delegate try the action. Only when the delegate
 * declines does it fall back to clicking a ClickableSpan recorded in a tag on the host view, and
 * only if that span still appears in the text of the host's accessibility node.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import com.valrivex.hey.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateCompat {
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    public final View.AccessibilityDelegate mDelegate;
    public final DelegateBridge mBridge;

    public AccessibilityDelegateCompat() {
        // The no-argument form shares one static platform delegate, so the behaviour is the
        // platform's default handling.
        this(DEFAULT_DELEGATE);
    }

    public AccessibilityDelegateCompat(View.AccessibilityDelegate delegate) {
        mDelegate = delegate;
        mBridge = new DelegateBridge(this);
    }

    public boolean performAction(View host, int action, Bundle args) {
        List<ActionHolder> actions = (List<ActionHolder>) host.getTag(R.id.tag_accessibility_actions);
        if (actions == null) {
            actions = Collections.emptyList();
        }
        // Finds the registered action with this id; nothing further is done with it
        for (int i = 0; i < actions.size(); i++) {
            ActionHolder holder = actions.get(i);
            if (holder.getActionId() == action) {
                break;
            }
        }

        boolean handled = mDelegate.performAccessibilityAction(host, action, args);
        if (handled || action != R.id.accessibility_action_clickable_span || args == null) {
            return handled;
        }

        // A missing span id reads as -1, which finds no entry unless a span was stored under -1,
        // so the method returns false.
        int clickableSpanId = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
        SparseArray<WeakReference<ClickableSpan>> spans =
                (SparseArray<WeakReference<ClickableSpan>>) host.getTag(R.id.tag_accessibility_clickable_spans);
        if (spans == null) return false;

        WeakReference<ClickableSpan> ref = spans.get(clickableSpanId);
        if (ref == null) return false;

        // Spans are held weakly, so a span that has been garbage-collected yields null and the
        // action reports false.
        ClickableSpan span = ref.get();
        if (span == null) return false;

        ClickableSpan[] allSpans = null;
        // The span is clicked only if it is still among the ClickableSpans of the host's current
        // accessibility text. Text that is not Spanned, or text that no longer holds this span,
        // returns false.
        CharSequence text = host.createAccessibilityNodeInfo().getText();
        if (text instanceof Spanned) {
            allSpans = ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
        }
        if (allSpans != null) {
            for (ClickableSpan s : allSpans) {
                if (span.equals(s)) {
                    span.onClick(host);
                    return true;
                }
            }
        }
        return false;
    }

    public NodeProviderCompat getNodeProvider(View host) {
        AccessibilityNodeProvider provider = mDelegate.getAccessibilityNodeProvider(host);
        // A null provider from the delegate stays null; any other provider is wrapped with 0 as
        // the first argument.
        return provider != null ? new NodeProviderCompat(0, provider) : null;
    }

    public void dispatchInitializeEvent(View host, AccessibilityEvent event) {
        mDelegate.onInitializeAccessibilityEvent(host, event);
    }

    public void dispatchInitializeNodeInfo(View host, NodeInfoWrapper info) {
        mDelegate.onInitializeAccessibilityNodeInfo(host, info.info);
    }
}
