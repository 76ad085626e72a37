/*
 * Lists the encoding choices AUTO, TEXT, BYTE and NUMERIC for barcode content.
 */
package barcode;

public enum EncodingMode {
    AUTO,
    TEXT,
    BYTE,
    NUMERIC
}
