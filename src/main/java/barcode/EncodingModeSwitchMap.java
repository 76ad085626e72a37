/*
 * Maps each EncodingMode ordinal to a fixed case number: TEXT 1, BYTE 2, NUMERIC 3. Switches
 * therefore do not depend on declaration order. AUTO stays 0, and a constant missing at run time
 * is skipped rather than failing class setup.
 */
package barcode;

public abstract class EncodingModeSwitchMap {
    public static final int[] $SwitchMap$barcode$EncodingMode = new int[EncodingMode.values().length];

    static {
        try {
            $SwitchMap$barcode$EncodingMode[EncodingMode.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$barcode$EncodingMode[EncodingMode.BYTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$barcode$EncodingMode[EncodingMode.NUMERIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
