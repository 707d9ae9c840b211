/*
 * Bundles small behaviours for several callback interfaces into one class whose int kind picks the
 * variant: kind 17 makes createInstance return a PooledBuffer, kind 8 prints as kotlin.Unit, and
 * apart from applyTransform the remaining callbacks return false or do nothing. Ten shared
 * instances cover kinds 1 to 10, and other kinds are created directly. Two static helpers ignore
 * kind: getInstance lazily creates one shared MusicPlayerManager, and deleteSpanRange removes text
 * around the cursor when the range touches a DeletableSpan.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;

import java.util.Objects;

public class ScopeMarker implements ContextKey, StateSetter, Source, ResultCodeCallback, ScrollListener
{
    /**
     * Written only inside the synchronized getInstance; volatile makes a finished instance visible
     * to threads that read the field directly.
     */
    public static volatile MusicPlayerManager instance;
    public final int kind;
    /**
     * Shared instances built once at class load; among kinds 1 to 10 only KIND_8 behaves
     * differently, printing as kotlin.Unit.
     */
    public static final ScopeMarker KIND_1;
    public static final ScopeMarker KIND_2;
    public static final ScopeMarker KIND_3;
    public static final ScopeMarker KIND_4;
    public static final ScopeMarker KIND_5;
    public static final ScopeMarker KIND_6;
    public static final ScopeMarker KIND_7;
    public static final ScopeMarker KIND_8;
    public static final ScopeMarker KIND_9;
    public static final ScopeMarker KIND_10;
    
    static {
        KIND_1 = new ScopeMarker(1);
        KIND_2 = new ScopeMarker(2);
        KIND_3 = new ScopeMarker(3);
        KIND_4 = new ScopeMarker(4);
        KIND_5 = new ScopeMarker(5);
        KIND_6 = new ScopeMarker(6);
        KIND_7 = new ScopeMarker(7);
        KIND_8 = new ScopeMarker(8);
        KIND_9 = new ScopeMarker(9);
        KIND_10 = new ScopeMarker(10);
    }
    
    public boolean isBlocked() {
        return this instanceof BlockedMarker;
    }
    
    /**
     * Deletes text around a collapsed selection, widened to cover every DeletableSpan in that range.
     * With inCodePoints set, the lengths count code points and a broken surrogate pair aborts the deletion.
     */
    public static boolean deleteSpanRange(final EditBatch editBatch, final Editable editable, final int beforeLength, final int afterLength, final boolean inCodePoints) {
        // A null editable, a negative length, no selection or a non-collapsed selection all return
        // false without touching the text.
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                // Code-point mode walks outward one char at a time: a plain char uses one step, a
                // surrogate pair uses one step together, and a range that would split a pair is
                // rejected.
                if (inCodePoints) {
                    int remainingBefore = Math.max(beforeLength, 0);
                    final int length = editable.length();
                    startFound: {
                        // Walking back, a low surrogate sets pendingPair and only the high
                        // surrogate before it completes the step; the outer loop then clears the
                        // flag for the next char.
                        if (selectionStart >= 0 && length >= selectionStart && remainingBefore >= 0) {
                            startInvalid: while (true) {
                                boolean pendingPair = false;
                                while (true) {
                                    // Example: text a, high, low, b with the cursor at 4 and
                                    // beforeLength 2: b leaves 1, the low surrogate at 2 sets
                                    // pendingPair, the high at 1 brings it to 0, and the start
                                    // becomes 1, so the emoji and b are removed.
                                    if (remainingBefore == 0) {
                                        break startFound;
                                    }
                                    // Running past the text start clamps to 0 unless half a pair
                                    // is pending, in which case the walk fails.
                                    if (--selectionStart < 0) {
                                        if (pendingPair) {
                                            break startInvalid;
                                        }
                                        selectionStart = 0;
                                        break startFound;
                                    }
                                    final char ch = editable.charAt(selectionStart);
                                    if (pendingPair) {
                                        if (!Character.isHighSurrogate(ch)) {
                                            break startInvalid;
                                        }
                                        --remainingBefore;
                                        break;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        --remainingBefore;
                                        continue;
                                    }
                                    // A high surrogate met without a pending low means the cursor
                                    // sits inside a broken pair, so the range is rejected.
                                    if (Character.isHighSurrogate(ch)) {
                                        break startInvalid;
                                    }
                                    pendingPair = true;
                                }
                            }
                        }
                        // Reached only through the invalid breaks or a failed bounds check; -1
                        // makes the method return false.
                        selectionStart = -1;
                    }
                    int remainingAfter = Math.max(afterLength, 0);
                    end = editable.length();
                    endFound: {
                        // The forward walk mirrors the backward one: a high surrogate advances and
                        // waits for its low half, and a lone low surrogate fails.
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            endInvalid: while (true) {
                                boolean pendingPair = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        end = selectionEnd;
                                        break endFound;
                                    }
                                    if (selectionEnd >= end) {
                                        if (pendingPair) {
                                            break endInvalid;
                                        }
                                        // Reaching the text end with no pair pending leaves end at
                                        // its initial value, the text length; only a finished
                                        // count sets end from the walked position.
                                        break endFound;
                                    }
                                    final char ch = editable.charAt(selectionEnd);
                                    if (pendingPair) {
                                        if (!Character.isLowSurrogate(ch)) {
                                            break endInvalid;
                                        }
                                        --remainingAfter;
                                        ++selectionEnd;
                                        break;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        --remainingAfter;
                                        ++selectionEnd;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(ch)) {
                                        break endInvalid;
                                    }
                                    ++selectionEnd;
                                    pendingPair = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    if (selectionStart == -1 || end == -1) {
                        return false;
                    }
                }
                else {
                    // Char mode only clamps: cursor 3 with beforeLength 5 starts at 0, and an
                    // afterLength past the text stops at its length.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // With no intersecting DeletableSpan nothing is deleted and the method returns
                // false, even though the range itself is valid.
                final DeletableSpan[] array = editable.getSpans(selectionStart, end, DeletableSpan.class);
                if (array != null && array.length > 0) {
                    for (int length4 = array.length, i = 0; i < length4; ++i) {
                        final DeletableSpan deletableSpan = array[i];
                        selectionStart = Math.min(editable.getSpanStart(deletableSpan), selectionStart);
                        end = Math.max(editable.getSpanEnd(deletableSpan), end);
                    }
                    selectionStart = Math.max(selectionStart, 0);
                    end = Math.min(end, editable.length());
                    // The delete runs between beginBatchEdit and endBatchEdit on the given
                    // EditBatch, which must be non-null.
                    editBatch.beginBatchEdit();
                    editable.delete(selectionStart, end);
                    editBatch.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }
    
    private final void onEvent(final int i, final Object p2) {
    }
    
    /**
     * Creates the manager on the first call only; synchronized keeps two threads from both seeing
     * null. The application context is used instead of the passed one, and requireNonNull throws
     * if it is null.
     */
    public static synchronized MusicPlayerManager getInstance(final Context context) {
        if (ScopeMarker.instance == null) {
            ScopeMarker.instance = new MusicPlayerManager(Objects.requireNonNull(context.getApplicationContext()));
        }
        return ScopeMarker.instance;
    }
    
    @Override
    public boolean isEnabled(final Controller controller) {
        return false;
    }
    
    @Override
    public void setEnabled(final Controller controller, final boolean b) {
    }
    
    public ScopeMarker(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public BufferBaseClass createInstance(final Class clazz) {
        // Kind 17 gets a PooledBuffer built with true, every other kind a ClearableBuffer; each
        // call returns a new object.
        switch (this.kind) {
            case 17: {
                return new PooledBuffer(true);
            }
            default: {
                return new ClearableBuffer();
            }
        }
    }
    
    public void applyTransform(final float n, final float n2, final float n3, final PathBuilder pathBuilder) {
        // Only the first argument is used: the path draws a line to (n, 0), ignoring n2 and n3.
        pathBuilder.lineTo(n, 0.0f);
    }
    
    @Override
    public void onScrollLimit(final int n, final int n2, final int n3, final boolean b) {
    }
    
    @Override
    public void onScrollProgress(final int n, final int n2, final int n3, final int n4) {
    }
    
    @Override
    public void onResult(final int i, final Object obj) {
        switch (this.kind) {
            case 20: {
                break;
            }
            default: {
                // For results 6, 7 and 8 obj must be null or a Throwable, or the cast throws
                // ClassCastException; other results and kind 20 do nothing.
                if (i != 6 && i != 7 && i != 8) {
                    break;
                }
                final Throwable throwable = (Throwable) obj;
                break;
            }
        }
    }
    
    @Override
    public String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 8: {
                return "kotlin.Unit";
            }
        }
    }
}
