package unnamed;

/**
 * A font family resource: the fonts it lists.
 */
public final class FontFamilyFilesEntry {
    public final FontQuery[] entries;

    public FontFamilyFilesEntry(FontQuery[] entries) {
        this.entries = entries;
    }
}
