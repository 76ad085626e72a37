/*
 * Maps cache files to a JSON or ZIP extension and builds their temporary extensions.
 */
package lottie.cache;

import com.airbnb.lottie.utils.Logger;

/**
 * File extension of a cached file
 */
public enum CacheFormat {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    CacheFormat(String extension) {
        this.extension = extension;
    }

    /**
     * Checks each extension in declaration order, so "a.zip" gives ZIP. A name with neither
     * extension, such as "a.txt", logs a warning and falls back to JSON.
     */
    public static CacheFormat forFile(String fileName) {
        for (CacheFormat format : values()) {
            if (fileName.endsWith(format.extension)) {
                return format;
            }
        }
        Logger.warning("Unable to find correct extension for " + fileName);
        return JSON;
    }

    public String tempExtension() {
        // For ZIP this gives ".temp.zip".
        return ".temp" + extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
