package unnamed;

import android.text.style.ReplacementSpan;

/**
 * A span drawn in place of its text that is deleted as a whole.
 */
public abstract class DeletableSpan extends ReplacementSpan {
}
