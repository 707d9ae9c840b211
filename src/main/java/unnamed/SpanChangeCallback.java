/*
 * Declares a callback that takes changed text, a start and end range and a Table, and exposes a
 * result.
 */
package unnamed;

public interface SpanChangeCallback {
    Object getResult();

    boolean onTextChanged(CharSequence charSequence, int start, int end, Table table);
}
