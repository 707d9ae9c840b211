package unnamed;

import java.io.File;

public final class FileUtils {

    /**
     * The last part of the file's path.
     */
    public static String getName(File file) {
        return file.getName();
    }
}
