/*
 * Lookup tables from enum ordinal to a small case number for switches. DuetStage
 * S06_AWAITING_APPROVAL and S07_PAIRED map to 1 and 2, and Singer SINGER_A and SINGER_B map to 1
 * and 2. Unlisted ordinals stay 0. Each entry is guarded, so a constant that no longer exists
 * leaves its slot at 0 instead of failing class setup.
 */
package app.gartalin;

public abstract class SwitchMaps {
    public static final /* synthetic */ int[] $EnumSwitchMapping$0;
    public static final /* synthetic */ int[] $EnumSwitchMapping$1;

    static {
        int[] iArr = new int[DuetStage.values().length];
        try {
            iArr[DuetStage.S06_AWAITING_APPROVAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[DuetStage.S07_PAIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
        int[] iArr2 = new int[Singer.values().length];
        try {
            iArr2[Singer.SINGER_A.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[Singer.SINGER_B.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = iArr2;
    }
}
