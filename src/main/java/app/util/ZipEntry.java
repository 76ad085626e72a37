/*
 * Value object for one zip entry: its name, size, compression method, partial and end-of-archive
 * flags, and raw header bytes. Equality and hashing use all six fields, and the byte array is
 * judged by its content.
 */
package app.util;

import java.util.Arrays;

/**
 * Describes a zip entry together with its raw header bytes.
 */
public final class ZipEntry {
    /**
     * The array is stored as passed; equality and hashing read its current contents, so later
     * writes into it change both.
     */
    public final byte[] headerBytes;
    public final String name;
    public final long size;
    public final int compressionMethod;
    public final boolean isPartial;
    public final boolean isEndOfArchive;

    public ZipEntry(final String name, final long size, final int compressionMethod, final boolean isPartial, final boolean isEndOfArchive, final byte[] headerBytes) {
        this.name = name;
        this.size = size;
        this.compressionMethod = compressionMethod;
        this.isPartial = isPartial;
        this.isEndOfArchive = isEndOfArchive;
        this.headerBytes = headerBytes;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ZipEntry) {
            final ZipEntry entry = (ZipEntry) obj;
            // Names compare null-safely, so two null names are equal.
            if (this.name == null ? entry.name == null : this.name.equals(entry.name)) {
                if (this.size == entry.size) {
                    if (this.compressionMethod == entry.compressionMethod) {
                        if (this.isPartial == entry.isPartial) {
                            if (this.isEndOfArchive == entry.isEndOfArchive) {
                                // Arrays.equals compares contents, so two distinct arrays with the
                                // same bytes match, and two null arrays match too.
                                if (Arrays.equals(this.headerBytes, entry.headerBytes)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final int prime = 1000003;
        int result = 1;
        // Starting from 1, the first step gives 1000003 ^ name hash; each later step computes
        // (prime * result) ^ field.
        result = prime * result ^ (name == null ? 0 : name.hashCode());
        result = prime * result ^ (int) (this.size ^ (this.size >>> 32));
        result = prime * result ^ this.compressionMethod;
        // Flags hash to 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
        result = prime * result ^ (isPartial ? 1231 : 1237);
        result = prime * result ^ (isEndOfArchive ? 1231 : 1237);
        // Arrays.hashCode hashes by content, which keeps the hash consistent with the
        // Arrays.equals check.
        result = prime * result ^ Arrays.hashCode(headerBytes);
        return result;
    }

    @Override
    public final String toString() {
        // Arrays.toString lists every header byte as a signed decimal, so a long header gives a
        // long string.
        return "ZipEntry{name=" + this.name +
                ", size=" + this.size +
                ", compressionMethod=" + this.compressionMethod +
                ", isPartial=" + this.isPartial +
                ", isEndOfArchive=" + this.isEndOfArchive +
                ", headerBytes=" + Arrays.toString(this.headerBytes) +
                "}";
    }
}
