package unnamed;

import android.content.DialogInterface;

/**
 * What a DialogBuilder shows: title, message, buttons (a button without a listener dismisses),
 * and optionally a single-choice list.
 */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public CharSequence negativeButtonText;
    public CharSequence[] items;
    public DialogInterface.OnClickListener onClickListener;
    public int checkedItem = -1;
    public boolean isSingleChoice;
}
