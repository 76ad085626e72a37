/*
 * SymbolInfo with fixed overrides: capacity is 156 for an argument up to 8 and 155 beyond it, and
 * the interleave count is always 10.
 */
package codec.datamatrix;

public final class Symbol144Info extends SymbolInfo {
    public Symbol144Info(boolean z, int i, int i2, int i3, int i4, int i5, int i6, int i7) {
        super(z, i, i2, i3, i4, i5, i6, i7);
    }

    @Override // codec.datamatrix.SymbolInfo
    public final int getCodewordCapacity(int i) {
        return i <= 8 ? 156 : 155;
    }

    @Override // codec.datamatrix.SymbolInfo
    public final int getInterleaveCount() {
        return 10;
    }
}
