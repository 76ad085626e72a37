/*
 * Holds the integer DEFAULT_VALUE, which the static initializer sets to zero.
 */
package app.svga.lp;

import java.util.LinkedHashMap;

public abstract class SvgaConstants {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new LinkedHashMap<>();
    }

}
