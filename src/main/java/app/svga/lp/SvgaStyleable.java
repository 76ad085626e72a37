package app.svga.lp;

/**
 * Holds a fixed array of seven attribute ids, read by position.
 */
public abstract class SvgaStyleable {
    public static final int[] attrIds = {2130968644, 2130968685, 2130968897, 2130968898, 2130969260, 2130969601, 2130969980};
}
