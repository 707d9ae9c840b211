package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Styled attributes whose drawables go through DrawableManager, so they come out tinted.
 */
public final class TintTypedArray {
    public final Context context;
    public final TypedArray wrapped;

    public TintTypedArray(Context context, TypedArray typedArray) {
        this.context = context;
        this.wrapped = typedArray;
    }

    public static TintTypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new TintTypedArray(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    /**
     * The drawable at index, loaded through DrawableManager when it is a resource.
     */
    public Drawable getDrawable(int index) {
        if (wrapped.hasValue(index)) {
            int resId = wrapped.getResourceId(index, 0);
            if (resId != 0) {
                return DrawableManager.get().getDrawable(context, resId);
            }
        }
        return wrapped.getDrawable(index);
    }

    /**
     * The drawable at index only when DrawableManager knows a tint rule for it, else null.
     */
    public Drawable getDrawableIfKnown(int index) {
        if (wrapped.hasValue(index)) {
            int resId = wrapped.getResourceId(index, 0);
            if (resId != 0) {
                return DrawableManager.get().loadDrawable(context, resId, true);
            }
        }
        return null;
    }

    public ColorStateList getColorStateList(int index) {
        return wrapped.getColorStateList(index);
    }

    public void recycle() {
        wrapped.recycle();
    }
}
