/*
 * Checks whether the changed span equals a fixed literal, returning false and flagging the table
 * on a match, and true otherwise; toString shows the literal in angle brackets for kind 1.
 */
package unnamed;

import android.text.TextUtils;

public final class LiteralMatcher implements SpanChangeCallback {
    public final int kind;
    public final String literal;

    public LiteralMatcher(String literal, int kind) {
        this.kind = kind;
        this.literal = literal;
    }

    @Override public Object getResult() {
        return this;
    }

    @Override public boolean onTextChanged(CharSequence text, int start, int end, Table table) {
        if (TextUtils.equals(text.subSequence(start, end), literal)) {
            // Keeps bits 0-1, clears the rest and sets bit 2: a cache of 11 becomes 7.
            table.cache = (table.cache & 3) | 4;
            return false;
        }
        return true;
    }

    @Override public String toString() {
        switch (kind) {
            default: return super.toString();
            case 1: return "<" + literal + ">";
        }
    }
}
