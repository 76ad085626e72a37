/*
 * Converts input into PDF417 codeword values, appending each as a char to a caller's
 * StringBuilder. encodeBytes writes a marker codeword, then packs each six bytes into five
 * base-900 values. encodeNumeric turns runs of up to 44 digits into base-900 values. encodeText
 * walks four sub-modes, pairs the sub-mode values into codewords and returns the sub-mode it ended
 * in. The static tables map characters below 128 to their sub-mode 2 and 3 values, with -1 for
 * none.
 */
package barcode;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class Pdf417Encoder {
    public static final byte[] NUMERIC_INDEX;
    public static final byte[] NUMERIC_TABLE;
    public static final byte[] TEXT_LATCH_INDEX;
    public static final byte[] TEXT_LATCH_TABLE;
    public static final Charset LATIN_CHARSET = StandardCharsets.ISO_8859_1;

    /**
     * Space counts as both lower and upper alpha, so either letter sub-mode writes it as 26
     * without a switch.
     */
    public static boolean isLowerAlpha(char c) {
        return c == ' ' || (c >= 'a' && c <= 'z');
    }

    public static boolean isUpperAlpha(char c) {
        return c == ' ' || (c >= 'A' && c <= 'Z');
    }

    static {
        TEXT_LATCH_TABLE = new byte[]{};
        NUMERIC_TABLE = new byte[]{};
        // Reverse lookups: index[v] is the position of value v in its table, or -1. Any character
        // looked up must be below 128, since both arrays have 128 entries.
        TEXT_LATCH_INDEX = new byte[128];
        NUMERIC_INDEX = new byte[128];
        Arrays.fill(TEXT_LATCH_INDEX, (byte) -1);
        for (int i = 0; i < TEXT_LATCH_TABLE.length; i++) {
            byte privatePDF417CharacterLatchValue = TEXT_LATCH_TABLE[i];
            // Only positive entries are indexed; a later duplicate value overwrites an earlier
            // position.
            if (privatePDF417CharacterLatchValue > 0) {
                TEXT_LATCH_INDEX[(int) privatePDF417CharacterLatchValue] = (byte) i;
            }
        }
        Arrays.fill(NUMERIC_INDEX, (byte) -1);
        for (int i2 = 0; i2 < NUMERIC_TABLE.length; i2++) {
            byte privatePDF417CharacterNumberValue = NUMERIC_TABLE[i2];
            if (privatePDF417CharacterNumberValue > 0) {
                NUMERIC_INDEX[(int) privatePDF417CharacterNumberValue] = (byte) i2;
            }
        }
    }

    /**
     * Three lengths get different leading markers: exactly one byte with mode 0, a length
     * divisible by 6, and all other lengths.
     */
    public static void encodeBytes(byte[] bArr, int length, int mode, StringBuilder builder) {
        if (length == 1 && mode == 0) {
            builder.append('\u0391');
        } else if (length % 6 == 0) {
            builder.append('\u039c');
        } else {
            builder.append('\u0385');
        }
        int i2 = 0;
        if (length >= 6) {
            char[] chars = new char[5];
            // Six bytes form a 48-bit value, and 900^5 exceeds 2^48, so five base-900 digits
            // always hold it. The digits are found least significant first and appended in
            // reverse. Example: bytes 0,0,0,0,1,0 give 256, appended as 0,0,0,0,256.
            while (length - i2 >= 6) {
                long j = 0;
                for (int i = 0; i < 6; i++) {
                    j = (j << 8) + (bArr[i2 + i] & 255);
                }
                for (int i3 = 0; i3 < 5; i3 = (int) (i3 + 1)) {
                    chars[i3] = (char) (j % 900);
                    j /= 900;
                }
                for (int i4 = 4; i4 >= 0; i4--) {
                    builder.append(chars[i4]);
                }
                i2 += 6;
            }
        }
        // Up to five bytes left after the last full group are appended one per codeword as their
        // unsigned value from 0 to 255.
        for (int i5 = i2; i5 < length; i5++) {
            builder.append((char) (bArr[i5] & 255));
        }
    }

    /**
     * Each chunk of at most 44 digits is prefixed with 1 so leading zeros survive, then written in
     * base 900, most significant first. Example: 123 becomes 1123, which is 1*900+223, appended as
     * 1 then 223. A non-digit makes BigInteger throw NumberFormatException, and count 0 appends
     * nothing.
     */
    public static void encodeNumeric(int startPos, int count, String input, StringBuilder encoded) {
        StringBuilder tmp = new StringBuilder(count / 3 + 1);
        BigInteger num900 = BigInteger.valueOf(900L);
        BigInteger zero = BigInteger.valueOf(0L);
        int i = 0;
        while (i < count) {
            tmp.setLength(0);
            int j = Math.min(44, count - i);
            BigInteger bigInteger = new BigInteger("1" + input.substring(startPos + i, startPos + i + j));
            while (true) {
                tmp.append((char) bigInteger.mod(num900).intValue());
                BigInteger bigInteger2 = bigInteger.divide(num900);
                bigInteger = bigInteger2;
                if (bigInteger2.equals(zero)) {
                    for (int idx = tmp.length() - 1; idx >= 0; idx--) {
                        encoded.append(tmp.charAt(idx));
                    }
                    i += j;
                    break;
                }
            }
        }
    }

    /**
     * The first character is read before count is checked, so count must be at least 1.
     */
    public static int encodeText(String input, int startpos, int count, StringBuilder sb, int startmode) {
        StringBuilder tmp = new StringBuilder(count);
        int submode = startmode;
        int idx = 0;
        while (true) {
            // A continue after a switch leaves idx unchanged, so the same character is handled
            // again in the new sub-mode; a break consumes it.
            char ch = input.charAt(startpos + idx);
            switch (submode) {
                case 0:
                    if (isUpperAlpha(ch)) {
                        if (ch == ' ') {
                            tmp.append((char) 26);
                            break;
                        } else {
                            tmp.append((char) (ch - 'A'));
                            break;
                        }
                    } else if (isLowerAlpha(ch)) {
                        submode = 1;
                        tmp.append((char) 27);
                        continue;
                    } else if (TEXT_LATCH_INDEX[ch] != (byte) -1) {
                        submode = 2;
                        tmp.append((char) 28);
                        continue;
                    } else {
                        // A character that is neither a letter nor in sub-mode 2 writes 29 and its
                        // sub-mode 3 value, without changing sub-mode.
                        tmp.append((char) 29);
                        tmp.append((char) NUMERIC_INDEX[ch]);
                        break;
                    }
                case 1:
                    if (isLowerAlpha(ch)) {
                        if (ch == ' ') {
                            tmp.append((char) 26);
                            break;
                        } else {
                            tmp.append((char) (ch - 'a'));
                            break;
                        }
                    } else if (isUpperAlpha(ch)) {
                        // An upper-case letter here writes 27 and the letter but keeps sub-mode 1,
                        // so only that one character is affected.
                        tmp.append((char) 27);
                        tmp.append((char) (ch - 'A'));
                        break;
                    } else if (TEXT_LATCH_INDEX[ch] != (byte) -1) {
                        submode = 2;
                        tmp.append((char) 28);
                        continue;
                    } else {
                        tmp.append((char) 29);
                        tmp.append((char) NUMERIC_INDEX[ch]);
                        break;
                    }
                case 2:
                    if (TEXT_LATCH_INDEX[ch] != (byte) -1) {
                        tmp.append((char) TEXT_LATCH_INDEX[ch]);
                        break;
                    } else if (isUpperAlpha(ch)) {
                        submode = 0;
                        tmp.append((char) 28);
                        continue;
                    } else if (isLowerAlpha(ch)) {
                        submode = 1;
                        tmp.append((char) 27);
                        continue;
                    } else if (startpos + idx + 1 < count && NUMERIC_INDEX[input.charAt(startpos + idx + 1)] != (byte) -1) {
                        // Sub-mode 3 is entered only when the next character also has a sub-mode 3
                        // value. Otherwise the character is written as 29 plus its value and
                        // sub-mode 2 stays.
                        submode = 3;
                        tmp.append((char) 25);
                        continue;
                    } else {
                        tmp.append((char) 29);
                        tmp.append((char) NUMERIC_INDEX[ch]);
                        break;
                    }
                default:
                    if (NUMERIC_INDEX[ch] != (byte) -1) {
                        tmp.append((char) NUMERIC_INDEX[ch]);
                        break;
                    } else {
                        // A character with no sub-mode 3 value writes 29, returns to sub-mode 0
                        // and is handled again there.
                        submode = 0;
                        tmp.append((char) 29);
                        continue;
                    }
            }
            idx++;
            if (idx >= count) {
                // Pack pairs of sub-mode values into codewords, padding an odd tail
                int len = tmp.length();
                char curCodeWord = 0;
                for (int k = 0; k < len; k = (int) (k + 1)) {
                    if (k % 2 != 0) {
                        // Each pair becomes first*30+second, and an odd tail gets 29 as its second
                        // value. Example: 7,4,11 gives 214 and then 359.
                        curCodeWord = (char) (tmp.charAt(k) + (curCodeWord * 30));
                        sb.append(curCodeWord);
                    } else {
                        curCodeWord = tmp.charAt(k);
                    }
                }
                if (len % 2 != 0) {
                    sb.append((char) ((curCodeWord * 30) + 29));
                }
                // Example: Ab from sub-mode 0 yields values 0, 27 and 1, written as codewords 27
                // and 59, and returns 1.
                return submode;
            }
        }
    }
}
