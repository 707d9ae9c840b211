package unnamed;

import java.io.File;

/**
 * Parts of a file's name.
 */
public final class m5 {

    /**
     * The extension: the name after its last dot, or "" without a dot.
     */
    public static String Byte(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The name without its extension.
     */
    public static String Short(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }
}
