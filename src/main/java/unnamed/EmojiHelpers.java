package unnamed;

/**
 * Emoji helpers: the glyph checker of releases before API 34.
 */
public final class EmojiHelpers {
    private EmojiHelpers() {
    }

    /** The default glyph checker: whether the system font draws a sequence (Paint.hasGlyph). */
    public static GlyphChecker createDefaultGlyphChecker() {
        return new GlyphChecker();
    }
}
