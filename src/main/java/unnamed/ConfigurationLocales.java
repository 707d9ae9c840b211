/*
 * Static helpers that move locale lists between Configuration objects, LocaleSet and the process
 * default. Conversions pass through BCP 47 language tag strings rather than sharing LocaleList
 * instances.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class ConfigurationLocales {

    public static void setLocales(Configuration configuration, LocaleSet localeSet) {
        configuration.setLocales(LocaleList.forLanguageTags(localeSet.impl.localeList.toLanguageTags()));
    }

    /**
     * Compares the first two configurations and writes only into the third, copying both the
     * locale list and the legacy locale field when they differ.
     */
    public static void copyLocales(Configuration configuration, Configuration configuration2, Configuration configuration3) {
        LocaleList locales = configuration.getLocales();
        LocaleList locales2 = configuration2.getLocales();
        if (locales.equals(locales2)) {
            return;
        }
        configuration3.setLocales(locales2);
        configuration3.locale = configuration2.locale;
    }

    public static LocaleSet fromConfiguration(Configuration configuration) {
        return LocaleSet.fromLanguageTags(configuration.getLocales().toLanguageTags());
    }

    public static void setDefaultLocales(LocaleSet localeSet) {
        LocaleList.setDefault(LocaleList.forLanguageTags(localeSet.impl.localeList.toLanguageTags()));
    }
}
