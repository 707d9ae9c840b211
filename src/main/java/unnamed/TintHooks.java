package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

/**
 * Tint rules for DrawableManager: which drawable ids get which theme colour, and tint lists by id.
 */
public class TintHooks {
    /** Tinted with colorControlNormal through a colour filter. */
    public int[] colorControlIds = new int[0];
    /** Tinted with colorControlActivated through a colour filter. */
    public int[] activatedIds = new int[0];
    /** Multiplied with the window background colour. */
    public int[] multiplyIds = new int[0];

    /**
     * The tint list for a drawable id, or null when none applies.
     */
    public ColorStateList loadTintList(Context context, int resId) {
        return null;
    }

    public static boolean containsId(int[] ids, int resId) {
        for (int id : ids) {
            if (id == resId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a cached colour filter on the drawable; a null mode means the default tint mode.
     */
    public static void applyTint(Drawable drawable, int color, PorterDuff.Mode mode) {
        drawable.mutate().setColorFilter(DrawableManager.getPorterDuffColorFilter(color, mode == null ? DrawableManager.DEFAULT_TINT_MODE : mode));
    }

    /**
     * Builds a rating bar's layers from star images of the given dimension: background, secondary
     * progress (half stars) and progress, the two progress layers clipped and tiled.
     */
    public static LayerDrawable loadStarDrawable(DrawableManager manager, Context context, int dimenRes) {
        int size = context.getResources().getDimensionPixelSize(dimenRes);
        Drawable star = manager.getDrawable(context, android.R.drawable.star_big_on);
        Drawable empty = manager.getDrawable(context, android.R.drawable.star_big_off);
        BitmapDrawable background = tile(context, empty, size);
        BitmapDrawable half = tile(context, empty, size);
        BitmapDrawable full = tile(context, star, size);
        LayerDrawable result = new LayerDrawable(new Drawable[] {background,
                new ClipDrawable(half, Gravity.START, ClipDrawable.HORIZONTAL),
                new ClipDrawable(full, Gravity.START, ClipDrawable.HORIZONTAL)});
        result.setId(0, android.R.id.background);
        result.setId(1, android.R.id.secondaryProgress);
        result.setId(2, android.R.id.progress);
        return result;
    }

    private static BitmapDrawable tile(Context context, Drawable drawable, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        BitmapDrawable tiled = new BitmapDrawable(context.getResources(), bitmap);
        tiled.setTileModeX(Shader.TileMode.REPEAT);
        return tiled;
    }
}
