/*
 * Stores downloaded streams as files in a dedicated folder under the app cache directory. File
 * names come from the source string with its non-word characters removed, plus an extension chosen
 * by the format.
 */
package lottie.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NetworkCache {
    public final Context context;

    public NetworkCache(Context context) {
        // Holds the application context rather than the given one.
        this.context = context.getApplicationContext();
    }

    public static String cacheFileName(String url, CacheFormat format, boolean isTemp) {
        // Removes every run of non-word characters, so "a/b-c" with JSON and no temp flag becomes
        // "lottie_cache_abc.json".
        String filename = "lottie_cache_" + url.replaceAll("\\W+", "");
        filename += isTemp ? format.tempExtension() : format.extension;
        return filename;
    }

    public final File getNetworkCacheDir() {
        File file = new File(context.getCacheDir(), "lottie_network_cache");

        // A plain file at this path would block creating the folder, so it is deleted first.
        if (file.isFile()) //noinspection ResultOfMethodCallIgnored
            file.delete();

        //noinspection ResultOfMethodCallIgnored
        if (!file.exists()) file.mkdirs();

        return file;

    }

    public final File saveToCache(String fileName, InputStream is, CacheFormat format) throws IOException {
        // The stream is written under the temporary name, and that temporary file is what is
        // returned.
        String filename = cacheFileName(fileName, format, true);
        File file = new File(getNetworkCacheDir(), filename);
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int read;

                // Copies in 1024-byte chunks until read reports end of stream with -1.
                while ((read = is.read(buffer)) != -1)
                    output.write(buffer, 0, read);

                output.flush();
            } finally {
                output.close();
            }
        } finally {
            // Closes the caller's input stream even if writing fails, so the caller must not reuse
            // it.
            is.close();
        }
        return file;
    }
}
