package unnamed;

import java.io.File;

import kotlin.io.FilesKt;

/**
 * File name parts (kotlin.io): Byte is the extension after the last dot ("" without one), Short
 * the name without it.
 */
public final class m5 {
    public static String Byte(File file) {
        return FilesKt.getExtension(file);
    }

    public static String Short(File file) {
        return FilesKt.getNameWithoutExtension(file);
    }
}
