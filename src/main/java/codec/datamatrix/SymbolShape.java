/*
 * Shape constraint passed to SymbolInfo.lookup; EncoderContext starts with FORCE_NONE.
 */
package codec.datamatrix;

public enum SymbolShape {
    FORCE_NONE,
    FORCE_SQUARE,
    FORCE_RECTANGLE;
}
