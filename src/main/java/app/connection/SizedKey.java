/*
 * Cache key that pairs a KeyData with an int size. Two keys are equal only when both parts match,
 * and the digest takes the size first, then the key's own bytes.
 */
package app.connection;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import cache.DigestUpdatable;
import data.KeyData;

public final class SizedKey implements DigestUpdatable {
    public final KeyData key;
    public final int size;

    public SizedKey(KeyData keyData, int i) {
        this.key = keyData;
        this.size = i;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // The buffer holds 12 bytes: the size goes into the first 4 in big-endian order and the
        // other 8 stay zero, all ahead of the key bytes.
        messageDigest.update(ByteBuffer.allocate(12).putInt(this.size).array());
        this.key.updateDigest(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SizedKey) {
            SizedKey sizedKey = (SizedKey) obj;
            if (this.key.equals(sizedKey.key) && this.size == sizedKey.size) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // For example, a value hash of 10 and a size of 5 give 10*31+5 = 315.
        return this.key.value.hashCode() * 31 + this.size;
    }
}
