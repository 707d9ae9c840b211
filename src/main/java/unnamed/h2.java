package unnamed;

/**
 * Emoji helpers: the glyph checker of releases before API 34.
 */
public final class h2 {
    private h2() {
    }

    /** The default glyph checker: whether the system font draws a sequence (Paint.hasGlyph). */
    public static Api34Support native__2() {
        return new Api34Support();
    }
}
