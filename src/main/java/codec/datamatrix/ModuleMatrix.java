/*
 * Places the bits of codeword text into a width-by-height grid stored row by row, where -1 marks
 * an unset module and 1 or 0 a set or clear bit.
 */
package codec.datamatrix;

import java.util.Arrays;

public class ModuleMatrix {
    public final byte[] modules;
    public final CharSequence text;
    public final int width;
    public final int height;

    public ModuleMatrix(CharSequence charSequence, int i, int i2) {
        this.text = charSequence;
        this.width = i;
        this.height = i2;
        this.modules = new byte[i * i2];
        Arrays.fill(this.modules, (byte) -1);
    }

    /**
     * Writes bits 1 to 8 of one codeword into 2, 3 and 3 modules on rows i-2 to i, ending at
     * column i2.
     */
    public final void setCornerModules(int i, int i2, int i3) {
        int i4 = i - 2;
        int i5 = i2 - 2;
        setModule(i4, i5, i3, 1);
        int i6 = i2 - 1;
        setModule(i4, i6, i3, 2);
        int i7 = i - 1;
        setModule(i7, i5, i3, 3);
        setModule(i7, i6, i3, 4);
        setModule(i7, i2, i3, 5);
        setModule(i, i5, i3, 6);
        setModule(i, i6, i3, 7);
        setModule(i, i2, i3, 8);
    }

    public final void setModule(int i, int i2, int i3, int i4) {
        int i5 = i;
        int i6 = i2;
        // Negative coordinates wrap around to the opposite edge of the matrix.
        if (i5 < 0) {
            i5 += this.height;
            // e.g. height 10: row -1 becomes 9 and the column shifts by 4 - (14 % 8) = -2.
            i6 += 4 - ((this.height + 4) % 8);
        }
        if (i6 < 0) {
            i6 += this.width;
            i5 += 4 - ((this.width + 4) % 8);
        }
        // Bit 1 is the codeword's most significant bit: 1 << (8 - 1) = 128.
        boolean z = (this.text.charAt(i3) & (1 << (8 - i4))) != 0;
        this.modules[(this.width * i5) + i6] = (byte) (z ? 1 : 0);
    }
}
