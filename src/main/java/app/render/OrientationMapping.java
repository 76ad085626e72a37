/*
 * Builds a lookup table from each Orientation ordinal to a small case number (PORTRAIT 1,
 * LANDSCAPE 2, NONE 3) for use in switch statements.
 */
package app.render;

import app.display.Orientation;

public abstract class OrientationMapping {

    // Switch indices for each orientation, looked up by ordinal.
    public static final int[] $SwitchMap$app$display$Orientation;

    static {
        int[] map = new int[Orientation.values().length];
        // Each entry has its own try, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            map[Orientation.PORTRAIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Orientation.LANDSCAPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Orientation.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$display$Orientation = map;
    }
}
