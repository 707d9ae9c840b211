/*
 * Routes a two-argument call by kind to one of four bodies, casting target, p1 and p2 to the types
 * that kind expects; a mismatched pairing fails with ClassCastException. The three UI kinds hand
 * work to a view, the UI thread or a handler, and return ScopeMarker.KIND_8. The default kind
 * finds the earliest position in the text where any listed string occurs and returns a Pair of
 * that index and the match length, or null.
 */
package unnamed;

import com.valrivex.hey.DebugActivity;
import com.valrivex.hey.MainActivity;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;

/**
 * 单一{@link ValueFunction}实现，根据 {@code kind} 分派到不同的处理体：
 * <ul>
 *   <li>0 — 把两个浮点值交给 {@link DebugActivity} 绑定中的视图
 *   <li>1 — 在 {@link MainActivity} 的 UI 线程上处理浮点值
 *   <li>2 — 把两个整数投递到 {@link MusicPlayerManager} 的处理器
 *   <li>其他 — 从给定位置起在文本中查找列表里任一字符串，返回（位置，长度）
 * </ul>
 */
public final class DispatchFunction implements ValueFunction {
    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2 means string search.
     */
    public final int kind;
    /**
     * Receiver for the chosen kind: a DebugActivity, MainActivity, MusicPlayerManager, or a List
     * of String for the search.
     */
    public final java.lang.Object target;

    public DispatchFunction(int kind, java.lang.Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        switch (this.kind) {
            case 0: {
                DebugActivity debugActivity = (DebugActivity) target;
                float v = (java.lang.Float) p1;
                float v1 = (java.lang.Float) p2;
                DebugActivityBinding binding = debugActivity.binding;
                // Unlike kinds 1 and 2 there is no thread hop: addSample runs on whatever thread
                // calls invoke.
                binding.valueView.addSample(v, v1);
                // Every side-effect branch returns ScopeMarker.KIND_8.
                return ScopeMarker.KIND_8;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) target;
                float v = (java.lang.Float) p1;
                // Only p1 is used in this kind; p2 is ignored.
                mainActivity.runOnUiThread(new ActivityUpdateTask(mainActivity, v));
                return ScopeMarker.KIND_8;
            }
            case 2: {
                MusicPlayerManager receiver = (MusicPlayerManager) target;
                int first = (java.lang.Integer) p1;
                int second = (java.lang.Integer) p2;
                // Posting means the update runs later on the handler's thread, not during invoke.
                receiver.handler.post(new ReceiverUpdateTask(receiver, first, second));
                return ScopeMarker.KIND_8;
            }
            default: {
                List strings = (List) target;
                CharSequence text = (CharSequence) p1;
                int startIndex = (java.lang.Integer) p2;
                Pair found;
                search:
                {
                    // With exactly one string, the search delegates to StringSearch.indexOf from
                    // startIndex instead of scanning position by position; this path does not
                    // clamp a negative startIndex.
                    if (strings.size() == 1) {
                        int size = strings.size();
                        if (size == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        if (size != 1) {
                            PaddingInsetsListener.throwIllegalArgument("List has more than one element.");
                            return null;
                        }
                        java.lang.String element = (java.lang.String) strings.get(0);
                        int index = StringSearch.indexOf(text, element, startIndex, false, 4);
                        found = index >= 0 ? new Pair(index, element) : null;
                        break search;
                    }
                    // A negative start is clamped to 0 so the scan never reads before the text.
                    if (startIndex < 0) {
                        startIndex = 0;
                    }
                    int lastIndex = new StepRange(startIndex, text.length(), 1).last;
                    // String texts use String.regionMatches directly; other CharSequences go
                    // through StringSearch.regionMatches with the same offsets.
                    if (text instanceof java.lang.String) {
                        if (startIndex <= lastIndex) {
                            for (int index = startIndex; ; index++) {
                                java.lang.String match = null;
                                // At each index, list order breaks ties: the first string that
                                // matches there wins, even if a later one is longer. For example,
                                // the list ["ab","abc"] over "xabc" gives index 1 with "ab", so
                                // the result is (1, 2).
                                for (java.lang.Object element : strings) {
                                    java.lang.String next = (java.lang.String) element;
                                    if (next.regionMatches(0, (java.lang.String) text, index, next.length())) {
                                        match = next;
                                        break;
                                    }
                                }
                                if (match != null) {
                                    found = new Pair(index, match);
                                    break search;
                                }
                                // The end test sits after the body so lastIndex itself is still
                                // tried before the loop stops.
                                if (index == lastIndex) {
                                    break;
                                }
                            }
                        }
                    } else {
                        if (startIndex <= lastIndex) {
                            for (int index = startIndex; ; index++) {
                                java.lang.String match = null;
                                for (java.lang.Object element : strings) {
                                    java.lang.String next = (java.lang.String) element;
                                    if (StringSearch.regionMatches(next, text, index, next.length(), false)) {
                                        match = next;
                                        break;
                                    }
                                }
                                if (match != null) {
                                    found = new Pair(index, match);
                                    break search;
                                }
                                if (index == lastIndex) {
                                    break;
                                }
                            }
                        }
                    }
                    // Reached only when no position matched in either loop.
                    found = null;
                }
                if (found != null) {
                    // Returns the match position with the matched string's length, not the string
                    // itself.
                    return new Pair(found.getFirst(), ((java.lang.String) found.getSecond()).length());
                }
                return null;
            }
        }
    }
}
