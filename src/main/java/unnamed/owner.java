package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Styled attributes whose drawables go through DrawableManager, so they come out tinted.
 */
public final class owner {
    public final Context context;
    public final TypedArray new__2;

    public owner(Context context, TypedArray typedArray) {
        this.context = context;
        this.new__2 = typedArray;
    }

    public static owner const__2(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new owner(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    /**
     * The drawable at index, loaded through DrawableManager when it is a resource.
     */
    public Drawable catch__2(int index) {
        if (new__2.hasValue(index)) {
            int resId = new__2.getResourceId(index, 0);
            if (resId != 0) {
                return DrawableManager.get().getDrawable(context, resId);
            }
        }
        return new__2.getDrawable(index);
    }

    /**
     * The drawable at index only when DrawableManager knows a tint rule for it, else null.
     */
    public Drawable class__2(int index) {
        if (new__2.hasValue(index)) {
            int resId = new__2.getResourceId(index, 0);
            if (resId != 0) {
                return DrawableManager.get().loadDrawable(context, resId, true);
            }
        }
        return null;
    }

    public ColorStateList break__2(int index) {
        return new__2.getColorStateList(index);
    }

    public void return__2() {
        new__2.recycle();
    }
}
