package app.gartalin;

/**
 * Switch map of QueueSnapshotHandler over DuetPhase: 1 to 4 are the phases before anyone sings
 * (COLLECTING, MATCHING, PAIRED, SOLO), in which an idle queue song of the owner is activated;
 * 5 to 7 (SINGING_SOLO, SINGING_DUET, ENDED) are not.
 */
public final class DuetPairWs {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DuetPhase.values().length];
        mapping[DuetPhase.COLLECTING.ordinal()] = 1;
        mapping[DuetPhase.MATCHING.ordinal()] = 2;
        mapping[DuetPhase.PAIRED.ordinal()] = 3;
        mapping[DuetPhase.SOLO.ordinal()] = 4;
        mapping[DuetPhase.SINGING_SOLO.ordinal()] = 5;
        mapping[DuetPhase.SINGING_DUET.ordinal()] = 6;
        mapping[DuetPhase.ENDED.ordinal()] = 7;
        $EnumSwitchMapping$0 = mapping;
    }

    private DuetPairWs() {
    }
}
