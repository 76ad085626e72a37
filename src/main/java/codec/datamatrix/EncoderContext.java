/*
 * Holds the state of one encoding run: the message, a read cursor pos, skipCount trailing
 * characters that hasMore ignores, the codewords written so far, and the chosen symbol.
 */
package codec.datamatrix;

import geometry.Dimension;

import java.nio.charset.StandardCharsets;

public final class EncoderContext {
    public Dimension maxDimensions;
    public Dimension minDimensions;
    public SymbolInfo symbolInfo;
    public final String msg;
    public int pos;
    public int skipCount;
    public int newEncodingMode = -1;
    public final StringBuilder codewords;
    public SymbolShape shape = SymbolShape.FORCE_NONE;

    public EncoderContext(String str) {
        byte[] bytes = str.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            char c = (char) (b & 255);
            // ISO-8859-1 encodes unmappable characters as '?', so a '?' byte where the input had
            // another character rejects the message; byte and char indices match one to one.
            if (c == '?' && str.charAt(sb.length()) != '?') {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(c);
        }
        this.msg = sb.toString();
        this.codewords = new StringBuilder(str.length());
    }

    public final char currentChar() {
        return this.msg.charAt(this.pos);
    }

    public final boolean hasMore() {
        return this.pos < this.msg.length() - this.skipCount;
    }

    public final void updateSymbolInfo(int i) {
        SymbolInfo symbolInfo = this.symbolInfo;
        // A new symbol is looked up only when none is set or the count exceeds its capacity.
        if (symbolInfo == null || i > symbolInfo.capacity) {
            this.symbolInfo = SymbolInfo.lookup(i, this.shape, this.minDimensions, this.maxDimensions);
        }
    }

    public final void writeCodeword(char c) {
        this.codewords.append(c);
    }
}
