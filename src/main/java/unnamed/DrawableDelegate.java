/*
 * Fills the three drawable id tables of TintHooks in the constructor and maps a drawable id to the
 * colour state list it is tinted with. loadTintList tests the ids in a fixed order and returns the
 * first match, or null for an id it does not know.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

import com.valrivex.hey.R;

/**
 * The AppCompat tint rules: theme colours for the abc_ drawables and their tint lists.
 */
public final class DrawableDelegate extends TintHooks {
    public DrawableDelegate() {
        // The three tables are fields inherited from TintHooks; how each is applied is decided
        // there.
        colorControlIds = new int[] {R.drawable.abc_textfield_search_default_mtrl_alpha,
                R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
        activatedIds = new int[] {R.drawable.abc_textfield_activated_mtrl_alpha,
                R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha,
                R.drawable.abc_text_cursor_material};
        multiplyIds = new int[] {R.drawable.abc_popup_background_mtrl_mult,
                R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
    }

    /**
     * Each test compares resId with a generated resource id, so two drawables can share a list:
     * abc_spinner_mtrl_am_alpha and abc_spinner_textfield_background_material both get
     * abc_tint_spinner.
     */
    @Override
    public ColorStateList loadTintList(Context context, int resId) {
        if (resId == R.drawable.abc_edit_text_material) {
            // Context.getColorStateList resolves the list against the context's theme, so theme
            // attributes inside it take the caller's values.
            return context.getColorStateList(R.color.abc_tint_edittext);
        }
        if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return context.getColorStateList(R.color.abc_tint_switch_track);
        }
        if (resId == R.drawable.abc_seekbar_thumb_material) {
            return context.getColorStateList(R.color.abc_tint_seek_thumb);
        }
        if (resId == R.drawable.abc_spinner_mtrl_am_alpha || resId == R.drawable.abc_spinner_textfield_background_material) {
            return context.getColorStateList(R.color.abc_tint_spinner);
        }
        if (resId == R.drawable.abc_tab_indicator_material || resId == R.drawable.abc_textfield_search_material) {
            return context.getColorStateList(R.color.abc_tint_default);
        }
        if (resId == R.drawable.abc_btn_check_material || resId == R.drawable.abc_btn_radio_material) {
            return context.getColorStateList(R.color.abc_tint_btn_checkable);
        }
        // Null means this drawable gets no tint list here, and the caller must handle that.
        return null;
    }
}
