/*
 * Builds a random identifier from a fresh UUID: its 16 bytes plus a copy of the first byte fill a
 * 17-byte buffer, the first byte's high bits become 0111, and the Base64 text is cut to 22
 * characters.
 */
package app.fid;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public class FidGenerator {

    public static final byte FID_HEADER_BITS = Byte.parseByte("01110000", 2);
    public static final byte FID_PAYLOAD_MASK = Byte.parseByte("00001111", 2);

    public static String generate() {
        final UUID uuid = UUID.randomUUID();
        ByteBuffer byteBuffer = ByteBuffer.wrap(new byte[17]);
        byteBuffer.putLong(uuid.getMostSignificantBits());
        byteBuffer.putLong(uuid.getLeastSignificantBits());
        byte[] fid = byteBuffer.array();
        // The extra byte repeats the original first byte before the header bits replace its high bits
        fid[16] = fid[0];
        // & binds before |, so 0xA5 becomes 0x05 | 0x70 = 0x75.
        fid[0] = (byte) (fid[0] & FID_PAYLOAD_MASK | FID_HEADER_BITS);
        // 22 characters carry 132 bits: the 128 bits of the first 16 bytes plus the top four bits
        // of the copied byte.
        return new String(Base64.encode(fid, 11), Charset.defaultCharset()).substring(0, 22);
    }
}
