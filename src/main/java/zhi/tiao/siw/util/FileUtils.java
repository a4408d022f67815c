/*
 * Deletes one file given its path.
 */
package zhi.tiao.siw.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes the file at path; false when nothing was deleted.
     */
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
