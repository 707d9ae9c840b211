/*
 * Drop-down adapter for a DropDownTextField that highlights the row whose text equals the field's
 * current text. updateColors derives a pressed ripple list and a selected/hovered fill list from
 * the field's color and tint list and caches them; getView only reads those cached lists, so
 * updateColors must run again after the field's colours change. Rows that do not match get no
 * background.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class TintedArrayAdapter extends ArrayAdapter {
    public final DropDownTextField theme;
    public ColorStateList textColors;
    public ColorStateList rippleColors;

    public TintedArrayAdapter(DropDownTextField config, Context context, int id, String[] items) {
        super(context,id,items);
        this.theme = config;
        this.updateColors();
    }

    // Builds the pressed ripple colours and the selected/hovered tint of the highlighted item.
    public final void updateColors() {
        ColorStateList textColors = null;
        ColorStateList rippleColors;
        ColorStateList tintList = this.theme.tintList;
        if (tintList != null) {
            int[] states = new int[] {android.R.attr.state_pressed};
            // Pressed maps to the tint's pressed colour (0 if the tint lacks one); every other
            // state maps to transparent 0.
            rippleColors = new ColorStateList(new int[][] {states, new int[0]}, new int[] {tintList.getColorForState(states,0),0});
        } else {
            rippleColors = null;
        }
        this.rippleColors = rippleColors;
        // The fill list needs both a non-zero field colour and a tint list; otherwise textColors
        // stays null.
        if (this.theme.color != 0 && (tintList = this.theme.tintList) != null) {
            // Excluding pressed lets a pressed row fall to the last, empty state set, which keeps
            // the plain field colour while the ripple shows the press.
            int[] selectedState = new int[] {android.R.attr.state_selected,-android.R.attr.state_pressed};
            int[] hoveredState = new int[] {android.R.attr.state_hovered,-android.R.attr.state_pressed};
            int selectedColor = tintList.getColorForState(selectedState,0);
            int hoveredColor = tintList.getColorForState(hoveredState,0);
            // Each state's tint is combined with the field colour through ColorMath.compositeOver;
            // the empty state set matches anything left.
            textColors = new ColorStateList(new int[][] {selectedState,hoveredState,new int[0]},new int[] {ColorMath.compositeOver(selectedColor,this.theme.color),ColorMath.compositeOver(hoveredColor,this.theme.color),this.theme.color});
        }
        this.textColors = textColors;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        if(convertView instanceof TextView){
            TextView v = (TextView)convertView;
            Drawable background = null;
            DropDownTextField c = this.theme;
            // Matching is by text content, so every row with the same string as the field is
            // highlighted.
            if(c.getText().toString().contentEquals(v.getText())){
                if(c.color != 0){
                    background = new ColorDrawable(c.color);
                    if(this.rippleColors != null) {
                        background.setTintList(this.textColors);
                        background = new RippleDrawable(this.rippleColors,background,null);
                    }
                }
            }
            // Setting null clears a highlight left on a recycled row view.
            v.setBackground(background);
        }
        return(convertView);
    }
}
