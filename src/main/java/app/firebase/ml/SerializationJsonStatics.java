/*
 * Builds the error texts of a JSON reader: an exception for a map key whose descriptor kind is not
 * primitive or enum, a trailing-comma failure raised through the lexer, one message joining
 * offset, path, hint and input, an excerpt of long input cut around a position, and a message for
 * non-finite numbers. Each hint names the builder option that would allow the rejected input.
 */
package app.firebase.ml;

import kotlinx.serialization.descriptors.SerialDescriptor;
import app.chat.Helpers;

/**
 * kotlinx-serialization-json's own error-message helpers (JsonExceptionsKt), merged by R8 into SharedUtilsKt; no
 * app file calls them.
 */
public final class SerializationJsonStatics {
    public static final wy.n_2 createMapKeyException(SerialDescriptor serialDescriptor) {
        return new wy.n_2("Value of type '" + serialDescriptor.i() + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '" + serialDescriptor.g() + '\'', serialDescriptor.i(), "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
    }

    public static final void failTrailingComma(xy.a_2 lexer, String str) {
        // The error is placed one character before the lexer's position b.
        lexer.m(lexer.b - 1, "Trailing comma before the end of JSON ".concat(str), "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingComma = true' in 'Json {}' builder to support them.");
        // If lexer.m returns, throwing null raises a NullPointerException, so this method never
        // returns normally.
        throw null;
    }

    public static final String buildJsonErrorMessage(int i, String str, String str2, String str3, String str4) {
        StringBuilder sb = new StringBuilder();
        // A negative offset leaves out the offset prefix.
        if (i >= 0) {
            sb.append("Unexpected JSON token at offset " + i + ": ");
        }
        sb.append(str);
        if (!(str2 == null || cy.b0_2.D(str2))) {
            sb.append(" at path: ");
            sb.append(str2);
        }
        if (!(str3 == null || cy.b0_2.D(str3))) {
            sb.append("\n" + str3);
        }
        // Unlike path and hint, the input is added even when it is empty.
        if (str4 != null) {
            sb.append("\nJSON input: ");
            sb.append(str4);
        }
        return sb.toString();
    }

    public static final CharSequence abbreviateAround(CharSequence $this$abbreviateAround, int index) {
        // Input shorter than 200 characters comes back unchanged.
        if ($this$abbreviateAround.length() >= 200) {
            String ellipsis = ".....";
            if (index != -1) {
                // The window spans up to 30 characters on each side of index; for length 500 and
                // index 10, start -20 gets no prefix and is clamped to 0, and end 40 gets the
                // suffix, giving characters 0 to 40 followed by ".....".
                int start = index - 30;
                int end = index + 30;
                String prefix = start <= 0 ? "" : ".....";
                String suffix = end >= $this$abbreviateAround.length() ? "" : ellipsis;
                StringBuilder sb2 = Helpers.newBuilder(prefix);
                if (start < 0) {
                    start = 0;
                }
                int length = $this$abbreviateAround.length();
                if (end > length) {
                    end = length;
                }
                return sb2.append($this$abbreviateAround.subSequence(start, end).toString()).append(suffix).toString();
            }
            // Without a position, keep only the last 60 characters.
            int tailStart = $this$abbreviateAround.length() - 60;
            if (tailStart > 0) {
                return "....." + $this$abbreviateAround.subSequence(tailStart, $this$abbreviateAround.length()).toString();
            }
        }
        return $this$abbreviateAround;
    }

    public static final String nonFiniteValueMessage(Number number, String str) {
        StringBuilder sb = new StringBuilder("Unexpected special floating-point value ").append(number);
        return Helpers.appendAndBuild(str != null ? Helpers.concat(" with key ", str, ". ") : ". ",
                "By default, non-finite floating point values are prohibited because they do not conform JSON specification.",
                sb);
    }
}
