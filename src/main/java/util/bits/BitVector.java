/*
 * Packs bits 32 per int, filling each word from its least significant bit, and grows the array as
 * bits are appended. appendBits writes a value's low len bits most significant first, so appending
 * 5 with len 3 adds 1, 0, 1. Equality and hashing cover the whole word array as well as bitCount.
 */
package util.bits;

import java.util.Arrays;

// Simply a dynamic array of bits
public final class BitVector implements Cloneable {
    public int[] words;
    public int bitCount;

    public BitVector() {
        this.bitCount = 0;
        this.words = new int[1];
    }

    public BitVector(int bitCount) {
        this.bitCount = bitCount;
        // Rounds up: 33 bits need (33+31)/32 = 2 words.
        this.words = new int[(bitCount + 31) / 32];
    }

    // Leaves both fields unset; clone() fills them in afterwards.
    public BitVector(int ignoredWords, int ignoredBits) {
    }

    public void appendBit(boolean b) {
        ensureCapacity(bitCount + 1);
        if (b)
            words[bitCount / 32] |= 1 << (bitCount & 31);
        bitCount++;
    }

    public void appendBits(int val, int len) {
        if (len < 0 || len > 32)
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        ensureCapacity(bitCount + len);
        while (len > 0) {
            appendBit(((val >>> (len - 1)) & 1) != 0);
            len--;
        }
    }

    public void ensureCapacity(int size) {
        // words.length << 5 is the capacity in bits. Growth is to exactly the needed word count,
        // so each new word appended past the end copies the array.
        if (size > words.length << 5)
            words = Arrays.copyOf(words, (size + 31) / 32);
    }

    @Override
    public Object clone() {
        BitVector copy = new BitVector(0, 0);
        copy.words = words.clone();
        copy.bitCount = bitCount;
        return copy;
    }

    public boolean getBit(int i) {
        // There is no check against bitCount: indexes past it read unused capacity, and indexes
        // past the array throw ArrayIndexOutOfBoundsException.
        return (words[i / 32] & (1 << (i & 31))) != 0;
    }

    public int getByteCount() {
        return (bitCount + 7) / 8;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BitVector))
            return false;
        BitVector bv = (BitVector)other;
        return this.bitCount == bv.bitCount && Arrays.equals(this.words, bv.words);
    }


    @Override
    public int hashCode() {
        return bitCount * 31 + Arrays.hashCode(words);
    }


    @Override
    public String toString() {
        // A space precedes each group of eight bits, so 10 bits render as a space, eight marks, a
        // space, then two marks.
        StringBuilder sb = new StringBuilder(bitCount / 8 + bitCount + 1);
        for (int i = 0; i < bitCount; i++) {
            if (i % 8 == 0)
                sb.append(' ');
            sb.append(getBit(i) ? 'X' : '.');
        }
        return sb.toString();
    }
}
