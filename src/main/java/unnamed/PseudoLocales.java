/*
 * Defines NO_FLAGS as zero and constructs the en-XA and ar-XB locales when the class loads.
 */
package unnamed;

import java.util.Locale;

public abstract class PseudoLocales {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        new Locale("en", "XA");
        new Locale("ar", "XB");
    }
}
