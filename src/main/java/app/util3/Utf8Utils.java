/*
 * Measures text by its UTF-8 encoded size and cuts strings down to a byte budget. utf8ByteLength
 * encodes the whole string and counts the bytes. truncateToUtf8Bytes binary-searches prefix
 * lengths, calling utf8ByteLength on each candidate.
 */
package app.util3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import java.nio.charset.Charset;

public abstract class Utf8Utils {
    
    public static final int utf8ByteLength(String text) {
        if (text == null) {
            // Null counts as zero bytes, so truncateToUtf8Bytes returns a null input unchanged
            // whenever maxBytes is not negative.
            return 0;
        }
        okio.ByteString.Companion companion = okio.ByteString.Companion;
        Charset charset = Charsets.UTF_8;
        companion.getClass();
        Intrinsics.checkNotNullParameter(charset, "charset");
        byte[] bytes = text.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        
        return new okio.ByteString(bytes).size();
    }
    
    public static final String truncateToUtf8Bytes(int maxBytes, String s) {
        // Fast path: a string that already fits is returned as the same instance.
        if (utf8ByteLength(s) <= maxBytes) {
            return s;
        }
        // Binary search for the longest prefix whose encoded size fits.
        int ansLen = 0;
        int l = 0;
        int r = s.length();
        while (l < r) {
            // Rounds up, so setting `l = midLen` always moves forward and the loop ends. Example
            // with maxBytes 4 and "aéé" (5 bytes): mid 2 gives "aé" at 3 bytes, which fits; mid 3
            // gives 5 bytes, so r becomes 2 and the result is "aé".
            int midLen = ((r + l) + 1) / 2;
            String midSubstring = s.substring(0, midLen);
            Intrinsics.checkNotNullExpressionValue(midSubstring, "substring(...)");
            if (utf8ByteLength(midSubstring) <= maxBytes) {
                ansLen = midLen;
                l = ansLen;
            } else {
                // The prefix of length midLen is too big, so no longer prefix can fit either, and
                // the search drops to lengths below midLen.
                r = midLen - 1;
            }
        }
        // ansLen stays 0 when not even the first character fits, so the result is then the empty
        // string.
        String ans = s.substring(0, ansLen);
        Intrinsics.checkNotNullExpressionValue(ans, "substring(...)");
        
        return ans;
    }
}
