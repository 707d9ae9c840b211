/*
 * Holds a platform LocaleList behind an Impl wrapper; fromLanguageTags parses a comma-separated
 * tag string through LocaleList.forLanguageTags.
 */
package unnamed;

import android.os.LocaleList;

/**
 * A list of locales over the platform LocaleList.
 */
public final class LocaleSet {
    public final Impl impl;

    public LocaleSet(LocaleList localeList) {
        this.impl = new Impl(localeList);
    }

    public static LocaleSet fromLanguageTags(String tags) {
        return new LocaleSet(LocaleList.forLanguageTags(tags));
    }

    /**
     * Impl keeps the list, and LocaleSet reaches it only through impl.
     */
    public static final class Impl {
        public final LocaleList localeList;

        public Impl(LocaleList localeList) {
            this.localeList = localeList;
        }
    }
}
