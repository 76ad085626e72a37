/*
 * Holds PDF417 layout settings; the constructor takes columns, rows, errorLevel and mode in that
 * order.
 */
package barcode;

public final class Pdf417Config {
    public final int columns;
    public final int errorLevel;
    public final int mode;
    public final int rows;

    public Pdf417Config(int columns, int rows, int errorLevel, int mode) {
        this.columns = columns;
        this.rows = rows;
        this.errorLevel = errorLevel;
        this.mode = mode;
    }
}
