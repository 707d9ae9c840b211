/*
 * Loads Drawables by resource id and tints them for a Context. loadDrawable runs a one-time vector
 * support check and tries getCachedDrawable, which reuses weakly held constant states and builds a
 * few layered drawables through the delegate. It then falls back to PermissionUtil.getDrawable,
 * tints through applyDrawableTint and hands the result to PorterDuffUtils.fixDrawable. Tinting
 * uses a per-Context ColorStateList cache filled from the TintHooks delegate, or delegate id sets
 * with shared PorterDuffColorFilters. Per-Context caches sit in WeakHashMaps, so an entry goes
 * once its Context key is no longer referenced elsewhere.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.valrivex.hey.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.WeakHashMap;

/**
 * Manages creation and tinting of {@link Drawable} instances.
 */
public final class DrawableManager {

    /**
     * Shared instance, set by get() on its first call.
     */
    public static DrawableManager instance;
    /**
     * Mode for every delegate-driven color filter and layer tint unless a case picks MULTIPLY; set
     * to SRC_IN in the static block.
     */
    public static final PorterDuff.Mode DEFAULT_TINT_MODE;
    /**
     * Shared filters keyed by a hash of color and mode, read and filled only inside
     * getPorterDuffColorFilter under the class lock.
     */
    public static final ColorFilterCache COLOR_FILTER_CACHE;

    /**
     * Set before the test drawable is loaded so the nested loadDrawable call skips the check
     * instead of recursing. It stays true after a passing check, so the check runs once per
     * instance, and it is cleared only on failure, so the next call checks again.
     */
    public boolean vectorCheckInProgress;
    /**
     * When null, only tint lists already added apply, no id-based color filters are set and
     * getCachedDrawable builds no layered drawables.
     */
    public TintHooks delegate;
    /**
     * Weak keys per Context, each holding a sorted IntSparseMap from resource id to
     * ColorStateList.
     */
    public WeakHashMap tintLists;
    /**
     * Scratch value reused by getCachedDrawable, so each lookup overwrites the one before.
     */
    public TypedValue tmpValue;
    /**
     * Weak keys per Context, each holding a LongSparseMap from a resource key to a WeakReference
     * of a Drawable.ConstantState.
     */
    public final WeakHashMap drawableCache = new WeakHashMap<>(0);

    public final synchronized Drawable
    getDrawable(Context context, int resId) {
        // Passes failIfNotKnown as false, so a drawable no rule tints comes back as loaded rather
        // than null.
        return loadDrawable(context, resId, false);
    }

    /**
     * With failIfNotKnown true the result is null when no tint list, layer case or id set matched
     * the resource.
     */
    public final synchronized Drawable loadDrawable(Context context, int resId,
                                                    boolean failIfNotKnown) {
        if (!vectorCheckInProgress) {
            vectorCheckInProgress = true;
            // Re-enters this method through getDrawable; the lock is reentrant and the flag is
            // already set, so the nested call goes straight to loading.
            Drawable d = getDrawable(context, R.drawable.abc_vector_test);
            // A missing drawable, or one that is neither VectorDrawableCompat nor the platform
            // VectorDrawable class, means vector drawables cannot be loaded as the rest of the
            // code expects.
            if (d == null || !(d instanceof VectorDrawableCompat) &&
                    !"android.graphics.drawable.VectorDrawable".equals(d.getClass().getName())) {
                vectorCheckInProgress = false;
                throw new IllegalStateException("This app has been built with an incorrect configuration. Please configure your build for VectorDrawableCompat.");
            }
        }
        Drawable d = getCachedDrawable(context, resId);

        // If we don't have a cached drawable, load it from the resources
        if (d == null) d = PermissionUtil.getDrawable(context, resId);

        if (d != null) {
            // If we were able to obtain a drawable, tint it
            d = applyDrawableTint(context, resId, failIfNotKnown, d);
        }

        if (d != null) {  // See if we need to 'fix' the drawable
            PorterDuffUtils.fixDrawable(d);
        }
        // Null when the resource could not be loaded, or when tinting dropped it under
        // failIfNotKnown.
        return d;
    }

    /**
     * Tries three sources in order: a ColorStateList for the id, then the delegate's seekbar and
     * rating bar layer cases, then the delegate's id sets with a color filter; the first that
     * applies returns.
     */
    public final Drawable applyDrawableTint(Context context,
                                            int resId,
                                            boolean failIfNotKnown,
                                            Drawable drawable) {
        final ColorStateList tintList = getTintList(context, resId);
        if (tintList != null) {
            // Mutated first so the tint does not spread to other drawables sharing the same
            // constant state.
            drawable = drawable.mutate();
            drawable.setTintList(tintList);
            PorterDuff.Mode tintMode = null;
            // Only the switch thumb, and only with a delegate, gets MULTIPLY; all others keep the
            // tint mode they already have.
            if (delegate != null && resId == R.drawable.abc_switch_thumb_material) {
                tintMode = PorterDuff.Mode.MULTIPLY;
            }
            if (tintMode != null) {
                drawable.setTintMode(tintMode);
            }
            return drawable;

        } else if (delegate != null) {
            // The cast assumes the seekbar track is a LayerDrawable; background and secondary
            // progress take colorControlNormal, progress takes colorControlActivated.
            if (resId == R.drawable.abc_seekbar_track_material) {
                LayerDrawable ld = (LayerDrawable) drawable;
                TintHooks.applyTint(ld.findDrawableByLayerId(android.R.id.background),
                        TintInitializer.resolveColor(context, R.attr.colorControlNormal),
                        DrawableManager.DEFAULT_TINT_MODE);
                TintHooks.applyTint(ld.findDrawableByLayerId(android.R.id.secondaryProgress),
                        TintInitializer.resolveColor(context, R.attr.colorControlNormal),
                        DrawableManager.DEFAULT_TINT_MODE);
                TintHooks.applyTint(ld.findDrawableByLayerId(android.R.id.progress),
                        TintInitializer.resolveColor(context, R.attr.colorControlActivated),
                        DrawableManager.DEFAULT_TINT_MODE);
                return drawable;
            } else if (resId == R.drawable.abc_ratingbar_material ||
                    resId == R.drawable.abc_ratingbar_indicator_material ||
                    resId == R.drawable.abc_ratingbar_small_material) {
                // For the three rating bars the background color comes from resolveThemeColor
                // instead of resolveColor, and both progress layers take colorControlActivated.
                final LayerDrawable ld = (LayerDrawable) drawable;
                TintHooks.applyTint(ld.findDrawableByLayerId(android.R.id.background),
                        TintInitializer.resolveThemeColor(context, R.attr.colorControlNormal),
                        DrawableManager.DEFAULT_TINT_MODE);
                TintHooks.applyTint(ld.findDrawableByLayerId(android.R.id.secondaryProgress),
                        TintInitializer.resolveColor(context, R.attr.colorControlActivated),
                        DrawableManager.DEFAULT_TINT_MODE);
                TintHooks.applyTint(ld.findDrawableByLayerId(android.R.id.progress),
                        TintInitializer.resolveColor(context, R.attr.colorControlActivated),
                        DrawableManager.DEFAULT_TINT_MODE);
                return drawable;
            }
        }

        // Records whether any id rule matched; it decides the null return under failIfNotKnown.
        boolean tinted = false;
        if (delegate != null) {
            PorterDuff.Mode tintMode = DrawableManager.DEFAULT_TINT_MODE;

            // -1 means the drawable keeps its own alpha.
            int intrinsicAlpha = -1;
            int colorAttr = 0;
            // The sets are checked in this order and the first match wins, so an id in two sets
            // gets the earlier color.
            if (TintHooks.containsId(delegate.colorControlIds, resId)) {
                colorAttr = R.attr.colorControlNormal;
                tinted = true;
            } else if (TintHooks.containsId(delegate.activatedIds, resId)) {
                colorAttr = R.attr.colorControlActivated;
                tinted = true;
            } else if (TintHooks.containsId(delegate.multiplyIds, resId)) {
                colorAttr = android.R.attr.colorBackground;
                tinted = true;
                tintMode = PorterDuff.Mode.MULTIPLY;
            } else if (resId == R.drawable.abc_list_divider_mtrl_alpha) {
                colorAttr = android.R.attr.colorForeground;
                tinted = true;
                // 0.16 × 255 = 40.8, which rounds to 41.
                intrinsicAlpha = Math.round(0.16f * 255);
            } else if (resId == R.drawable.abc_dialog_material_background) {
                colorAttr = android.R.attr.colorBackground;
                tinted = true;
            }

            if (tinted) {
                Drawable mutated = drawable.mutate();
                final int color = TintInitializer.resolveColor(context, colorAttr);
                PorterDuffColorFilter filter;
                synchronized (DrawableManager.class) {
                    filter = getPorterDuffColorFilter(color, tintMode);
                }
                mutated.setColorFilter(filter);
                if (intrinsicAlpha != -1) {
                    mutated.setAlpha(intrinsicAlpha);
                }
            }
        }
        // Example: with failIfNotKnown true, an id with no tint list and in no set returns null;
        // with false the drawable comes back unchanged.
        return (!tinted && failIfNotKnown) ? null : drawable;
    }

    /**
     * Reuses one filter per key so equal color and mode pairs share an object; for color 0 the key
     * is 31 × 31 = 961 plus the mode's hash.
     */
    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        ColorFilterCache cache = COLOR_FILTER_CACHE;
        int hash = (31 + color) * 31 + mode.hashCode();
        PorterDuffColorFilter mod = cache.get(hash);
        if (mod == null) {
            mod = new PorterDuffColorFilter(color, mode);
            cache.put(hash, mod);
        }
        return mod;
    }

    /**
     * The class lock makes concurrent first calls create one instance.
     */
    public static synchronized DrawableManager get() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    /**
     * Returns a fresh drawable from a weakly cached constant state, or builds one of four layered
     * drawables when a delegate is set; any other id gives null, and loadDrawable then loads it
     * from resources.
     */
    public final Drawable getCachedDrawable(Context context, int resId) {
        if (tmpValue == null) tmpValue = new TypedValue();
        TypedValue tv = tmpValue;
        context.getResources().getValue(resId, tv, true);
        // Asset cookie in the high 32 bits, resource data in the low ones: cookie 2 and data 5
        // give (2 << 32) | 5 = 8589934597.
        long key = (long) tv.assetCookie << 32 | tv.data;

        Drawable dr = null;
        Drawable cached;
        // Breaking out of the labeled block skips the assignment to null below, keeping the
        // drawable just built.
        lookup: {
            synchronized (this) {
                LongSparseMap cache = (LongSparseMap) drawableCache.get(context);
                if (cache != null) {
                    int index = SparseSearch.searchLongs(cache.keys, cache.size, key);
                    java.lang.Object entry;
                    // A negative index or the DELETED marker both count as no entry.
                    if (index < 0 || (entry = cache.values[index]) == SparseSearch.DELETED) {
                        entry = null;
                    }
                    WeakReference wr = (WeakReference) entry;
                    if (wr != null) {
                        Drawable.ConstantState cs = (Drawable.ConstantState) wr.get();
                        if (cs != null) {
                            // Each hit builds a new drawable from the shared state with this
                            // Context's resources.
                            cached = cs.newDrawable(context.getResources());
                            break lookup;
                        }
                        // The state was collected, so mark its entry as deleted
                        int staleIndex = SparseSearch.searchLongs(cache.keys, cache.size, key);
                        // Marks the slot only once and flags the map for compaction.
                        if (staleIndex >= 0) {
                            java.lang.Object[] values = cache.values;
                            java.lang.Object deleted = SparseSearch.DELETED;
                            if (values[staleIndex] != deleted) {
                                values[staleIndex] = deleted;
                                cache.needsCompact = true;
                            }
                        }
                    }
                }
            }
            // Reached on a miss or when the cached state was collected.
            cached = null;
        }
        if (cached != null) {
            return cached;
        }
        if (delegate != null) {
            if (resId == R.drawable.abc_cab_background_top_material) {
                // Both layers go through getDrawable, so each is cached, tinted and fixed on its
                // own before being stacked.
                dr = new LayerDrawable(new Drawable[] {
                        getDrawable(context, R.drawable.abc_cab_background_internal_bg),
                        getDrawable(context, R.drawable.abc_cab_background_top_mtrl_alpha) });
            } else if (resId == R.drawable.abc_ratingbar_material) {
                dr = TintHooks.loadStarDrawable(this, context, R.dimen.abc_star_big);
            } else if (resId == R.drawable.abc_ratingbar_indicator_material) {
                dr = TintHooks.loadStarDrawable(this, context, R.dimen.abc_star_medium);
            } else if (resId == R.drawable.abc_ratingbar_small_material) {
                dr = TintHooks.loadStarDrawable(this, context, R.dimen.abc_star_small);
            }
        }
        if (dr != null) {
            // Carries the resource's changing configurations over to the built drawable.
            dr.setChangingConfigurations(tv.changingConfigurations);
            synchronized (this) {
                // Only drawables with a constant state are cached, and only weakly, so a later
                // lookup may find the state collected and mark the entry deleted.
                Drawable.ConstantState cs = dr.getConstantState();
                if (cs != null) {
                    LongSparseMap cache = (LongSparseMap) drawableCache.get(context);
                    if (cache == null) {
                        cache = new LongSparseMap();
                        // Room for 10 entries, rounded up the way the map grows
                        int exponent = 4;
                        int bytes;
                        while (true) {
                            bytes = 80;
                            if (exponent >= 32) {
                                break;
                            }
                            bytes = (1 << exponent) - 12;
                            if (80 <= bytes) {
                                break;
                            }
                            exponent++;
                        }
                        // The loop stops at exponent 7 with 128 - 12 = 116 bytes, so the map
                        // starts with 116 / 8 = 14 slots.
                        int capacity = bytes / 8;
                        cache.keys = new long[capacity];
                        cache.values = new java.lang.Object[capacity];
                        drawableCache.put(context, cache);
                    }
                    // Stored under the key built from the same TypedValue, so the next lookup for
                    // this resource in this Context finds it.
                    cache.put(key, new WeakReference<>(cs));
                }
            }
        }
        return dr;
    }

    /**
     * Checks the per-Context cache first, then asks the delegate and caches what it returns; a
     * null from the delegate is not cached, so it is asked again on every call.
     */
    public final synchronized ColorStateList getTintList(Context context, int resId) {
        ColorStateList tint = null;
        if (tintLists != null) {
            IntSparseMap tints = (IntSparseMap) tintLists.get(context);
            if (tints != null) {
                int index = SparseSearch.searchInts(tints.size, resId, tints.keys);
                java.lang.Object value;
                if (index < 0 || (value = tints.values[index]) == SparseSearch.DELETED) {
                    value = null;
                }
                tint = (ColorStateList) value;
            }
        }
        if (tint == null) {
            if (delegate != null) {
                tint = delegate.loadTintList(context, resId);
            }
            if (tint != null) {
                addTintList(context, resId, tint);
            }
        }
        return tint;
    }

    /**
     * Keeps keys sorted in parallel arrays: a key above the last is appended, otherwise a binary
     * search either replaces the existing value, reuses a DELETED slot, or grows the arrays and
     * inserts in place.
     */
    public final void addTintList(Context context, int resId,
                                  ColorStateList tintList) {
        if (tintLists == null) {
            tintLists = new WeakHashMap<>();
        }
        IntSparseMap themeTints = (IntSparseMap) tintLists.get(context);
        if (themeTints == null) {
            themeTints = new IntSparseMap();
            tintLists.put(context, themeTints);
        }
        int size = themeTints.size;
        // An empty map, or a key above the last one, skips to the append path below.
        if (size != 0) {
            int[] keys = themeTints.keys;
            // Keys are kept sorted; a key not above the last one is inserted in place
            if (resId <= keys[size - 1]) {
                int index = SparseSearch.searchInts(size, resId, keys);
                if (index >= 0) {
                    themeTints.values[index] = tintList;
                    return;
                }
                // Example: a search result of -2 gives insertAt 1, the slot where the key belongs
                // in sorted order.
                int insertAt = ~index;
                int currentSize = themeTints.size;
                if (insertAt < currentSize) {
                    java.lang.Object[] values = themeTints.values;
                    // A DELETED slot at the insertion point takes the key without shifting, since
                    // order stays sorted; size does not change.
                    if (values[insertAt] == SparseSearch.DELETED) {
                        themeTints.keys[insertAt] = resId;
                        values[insertAt] = tintList;
                        return;
                    }
                }
                if (currentSize >= themeTints.keys.length) {
                    // Grows to the smallest 2^e - 12 bytes that holds size + 1 ints: size 4 needs
                    // 20 bytes, 32 - 12 = 20 fits, so capacity is 5; if no exponent fits, capacity
                    // is exactly size + 1.
                    int bytes = (currentSize + 1) * 4;
                    for (int exponent = 4; exponent < 32; exponent++) {
                        int candidate = (1 << exponent) - 12;
                        if (bytes <= candidate) {
                            bytes = candidate;
                            break;
                        }
                    }
                    int capacity = bytes / 4;
                    themeTints.keys = Arrays.copyOf(themeTints.keys, capacity);
                    themeTints.values = Arrays.copyOf(themeTints.values, capacity);
                }
                int newSize = themeTints.size;
                // Skipped when the key goes right at the end, since nothing lies past the
                // insertion point.
                if (newSize - insertAt != 0) {
                    int[] shiftedKeys = themeTints.keys;
                    int next = insertAt + 1;
                    ArrayOps.copyInts(next, insertAt, newSize, shiftedKeys, shiftedKeys);
                    java.lang.Object[] shiftedValues = themeTints.values;
                    ArrayOps.copyObjects(shiftedValues, shiftedValues, next, insertAt, themeTints.size);
                }
                themeTints.keys[insertAt] = resId;
                themeTints.values[insertAt] = tintList;
                themeTints.size++;
                return;
            }
        }
        // Append path: grows with the same rounding as above, then writes the pair at index size.
        if (size >= themeTints.keys.length) {
            int bytes = (size + 1) * 4;
            for (int exponent = 4; exponent < 32; exponent++) {
                int candidate = (1 << exponent) - 12;
                if (bytes <= candidate) {
                    bytes = candidate;
                    break;
                }
            }
            int capacity = bytes / 4;
            themeTints.keys = Arrays.copyOf(themeTints.keys, capacity);
            themeTints.values = Arrays.copyOf(themeTints.values, capacity);
        }
        themeTints.keys[size] = resId;
        themeTints.values[size] = tintList;
        themeTints.size = size + 1;
    }

    static {
        // SRC_IN, so delegate colors replace the drawable's color and keep its alpha.
        DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
        COLOR_FILTER_CACHE = new ColorFilterCache(6);
    }
}
