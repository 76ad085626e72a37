package util;

import java.io.File;

/** File helper of the camera recorder: removes the segment, temp and merged files it no longer needs. */
public final class MessageBodyFormatter {

    private MessageBodyFormatter() {
    }

    /** Deletes the file at [path]; true when it is gone afterwards. A null or empty path deletes nothing. */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
