package unnamed;

/**
 * The system DSP work mode (Settings.System "workmode") as the talk setup last left it:
 * the value it had before (3 when unset), whether the failure to write it was reported, and who
 * gets the messages.
 */
public class ArraySetIndex {
    public static int previousMode = 3;
    public static boolean warned;
    public static EngineListener listener;

    public ArraySetIndex() {
    }

    /**
     * Index of element (stored with the given hash) among the set's first count slots: a binary
     * search over the sorted hashes, then a walk over the neighbours with the same hash. Absent:
     * ~index, where index is just past the run of equal hashes (the insertion point).
     */
    public static int indexOf(ArraySet set, Object element, int hash) {
        int count = set.count;
        if (count == 0) {
            return ~0;
        }
        int[] hashes = set.hashes;
        Object[] values = set.values;
        int index = SparseSearch.searchInts(count, hash, hashes);
        if (index < 0 || java.util.Objects.equals(element, values[index])) {
            return index;
        }
        int end = index + 1;
        for (; end < count && hashes[end] == hash; end++) {
            if (java.util.Objects.equals(element, values[end])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (java.util.Objects.equals(element, values[i])) {
                return i;
            }
        }
        return ~end;
    }

    /** "[a, b, c]" over length elements from offset; the collection itself reads "(this Collection)". */
    public static String joinElements(Object[] array, int offset, int length, java.util.Collection self) {
        StringBuilder builder = new StringBuilder((length * 3) + 2);
        builder.append("[");
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            Object element = array[offset + i];
            if (element == self) {
                builder.append("(this Collection)");
            } else {
                builder.append(element);
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /** The interpolator the theme attribute names, or the default when the theme has none. */
    public static android.animation.TimeInterpolator resolveInterpolator(android.content.Context context, int attr, android.animation.TimeInterpolator defaultInterpolator) {
        android.util.TypedValue value = new android.util.TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true) || value.resourceId == 0) {
            return defaultInterpolator;
        }
        return android.view.animation.AnimationUtils.loadInterpolator(context, value.resourceId);
    }

    /** The integer of the theme attribute, or the default when the theme has none. */
    public static int resolveInteger(android.content.Context context, int attr, int defaultValue) {
        android.util.TypedValue value = new android.util.TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == android.util.TypedValue.TYPE_INT_DEC) {
            return value.data;
        }
        return defaultValue;
    }

    /** As a font loader callback: the loaded metadata arrives. */
    public void onNext(Subscriber subscriber) {
    }

    /** As a font loader callback: loading failed. */
    public void onError(Throwable throwable) {
    }

    /** As a float property of a shape drawable: the value read from the object. */
    public float getIndexValue(Object object) {
        return 0.0f;
    }

    /** As a float property of a shape drawable: sets the value on the drawable. */
    public void setIndexValue(ShapeFillDrawable drawable, float value) {
    }

    /** The continuation as its dispatcher intercepts it, so resuming it runs on that dispatcher. */
    public static kotlin.coroutines.Continuation resolve(kotlin.coroutines.Continuation continuation) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
    }

    /** A coroutine's final state as the result to resume with: a failure for an exceptional end. */
    public static Object cast(Object state) {
        if (state instanceof HandledFailure) {
            return kotlin.ResultKt.createFailure(((HandledFailure) state).cause);
        }
        return state;
    }

    /** Resumes the continuation with the result. */
    public static void emit(kotlin.coroutines.Continuation continuation, Object result) {
        continuation.resumeWith(result);
    }
}
