/*
 * Maps SingerType ordinals to switch case numbers. SINGER_A maps to 1, SINGER_B maps to 2, and
 * every other ordinal stays 0.
 */
package app.room;

import app.singer.SingerType;

public abstract class SingerTypeMappings {
    public static final int[] $SwitchMap$app$singer$SingerType;

    static {
        int[] is = new int[SingerType.values().length];
        try {
            is[SingerType.SINGER_A.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SingerType.SINGER_B.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$singer$SingerType = is;
    }
}
