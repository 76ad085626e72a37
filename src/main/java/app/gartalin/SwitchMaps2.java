/*
 * Builds two tables once, at class load, that turn an enum constant's ordinal into a small case
 * number for switch statements. Each table is sized to its enum's constant count, and constants
 * not listed keep 0, which matches no listed case.
 */
package app.gartalin;

// Ordinal lookup tables used by switches over RoomStage and PlaybackPhase.
public abstract class SwitchMaps2 {
    public static final int[] $SwitchMap$app$gartalin$RoomStage;
    public static final int[] $SwitchMap$app$gartalin$PlaybackPhase;

    static {
        int[] iArr = new int[RoomStage.values().length];
        // A constant missing at run time raises NoSuchFieldError; catching it leaves that entry at
        // 0 and lets the rest of the table fill.
        try {
            // Case numbers follow this listing order, not the stage numbers: S05_JOIN_AVAILABLE
            // gets 3, S04_INVITATION gets 6 and HIDDEN gets 7.
            iArr[RoomStage.S02_MATCHING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[RoomStage.S03_OWNER_REQUESTS.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[RoomStage.S05_JOIN_AVAILABLE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[RoomStage.S06_AWAITING_APPROVAL.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[RoomStage.S07_PAIRED.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[RoomStage.S04_INVITATION.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[RoomStage.HIDDEN.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        $SwitchMap$app$gartalin$RoomStage = iArr;
        // PlaybackPhase gets 1 to 5 in the order IDLE, STOPPED, PREPARING, READY, SINGING; for
        // example, READY maps to 4.
        int[] iArr2 = new int[PlaybackPhase.values().length];
        try {
            iArr2[PlaybackPhase.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr2[PlaybackPhase.STOPPED.ordinal()] = 2;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr2[PlaybackPhase.PREPARING.ordinal()] = 3;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr2[PlaybackPhase.READY.ordinal()] = 4;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            iArr2[PlaybackPhase.SINGING.ordinal()] = 5;
        } catch (NoSuchFieldError unused12) {
        }
        $SwitchMap$app$gartalin$PlaybackPhase = iArr2;
    }
}
