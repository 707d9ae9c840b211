/*
 * Callers fill the DialogParams behind params and then call create, which reads every field once
 * to build an AppCompat AlertDialog.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Fill params (a DialogParams), then create(): an AppCompat AlertDialog.
 */
public class DialogBuilder {
    public final Context context;
    /**
     * Typed as Object, so create casts it back; the final initializer makes it a DialogParams.
     */
    public final Object params = new DialogParams();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        DialogParams p = (DialogParams) params;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(p.title).setMessage(p.message);
        // A button is added only when its text is set, with a null listener, so tapping it just
        // dismisses.
        if (p.positiveText != null) {
            builder.setPositiveButton(p.positiveText, null);
        }
        if (p.negativeButtonText != null) {
            builder.setNegativeButton(p.negativeButtonText, null);
        }
        // checkedItem -1 leaves no row checked.
        if (p.isSingleChoice) {
            builder.setSingleChoiceItems(p.items, p.checkedItem, p.onClickListener);
        }
        return builder.create();
    }
}
