/*
 * Loads one filter description into a FilterEffect. The file is read whole into a buffer sized by
 * its reported length, decoded as UTF-8 and parsed as one JSON object, which the effect also keeps
 * as its settings.
 */
package filter;

import effect.FilterEffect;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads a filter description file (a JSON object); its name is the "name" entry, else the file name. */
public final class FilterParser {
    private FilterParser() {
    }

    public static FilterEffect parse(String path) throws Exception {
        File file = new File(path);
        byte[] bytes;
        try (InputStream in = new FileInputStream(file)) {
            bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                // A stream that ends before the reported length fails the parse instead of
                // decoding a partial object.
                if (n < 0) {
                    throw new IOException("unexpected end of " + path);
                }
                read += n;
            }
        }
        JSONObject settings = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        return new FilterEffect(settings.optString("name", file.getName()), settings);
    }
}
