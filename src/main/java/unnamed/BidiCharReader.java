/*
 * Walks a CharSequence backward from position, returning the Unicode directionality of each
 * preceding code point. A static table caches results for chars below 0x700 to skip repeated
 * Character lookups.
 */
package unnamed;

public final class BidiCharReader {
    /** 码位 0x700 以下字符的方向性缓存。 */
    public static final byte[] LATIN1_BIDI = new byte[1792];
    public final int length;
    public final CharSequence text;
    /**
     * Index just past the next char to read; previousBidi needs it to be at least 1, since it
     * reads charAt(position - 1).
     */
    public int position;
    public char lastChar;

    static {
        for (int i = 0; i < 1792; i++) {
            LATIN1_BIDI[i] = Character.getDirectionality(i);
        }
    }

    public BidiCharReader(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    /** 读取当前位置之前一个字符（含代理对）的方向性，并回退位置。 */
    public final byte previousBidi() {
        int i = this.position - 1;
        this.lastChar = this.text.charAt(i);
        if (Character.isLowSurrogate(this.lastChar)) {
            // A surrogate pair steps back two chars: position 5 with a pair at 3–4 ends at 3.
            int codePoint = Character.codePointBefore(this.text, this.position);
            this.position -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        this.position--;
        char c = this.lastChar;
        return c < 1792 ? LATIN1_BIDI[c] : Character.getDirectionality(c);
    }
}
