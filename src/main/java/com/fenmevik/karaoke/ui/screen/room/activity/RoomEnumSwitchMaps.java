/*
 * Builds one int table per enum, once at class initialisation, that translates a constant's
 * ordinal into the small branch number a switch tests. Each table is sized to its enum's values(),
 * so every ordinal is a valid index. Each listed constant gets a distinct number starting at 1,
 * and every unlisted slot stays 0, which matches no numbered case. Each store is wrapped in a
 * NoSuchFieldError catch, so a constant absent from the enum at run time leaves its slot at 0
 * instead of failing the whole initialisation.
 */
package com.fenmevik.karaoke.ui.screen.room.activity;

import app.room.RoomErrorCode;
import app.room.JoinFailure;

import audio.TransportProfile;

import app.gartalin.InviteCardAction;
import app.gartalin.DuetPhase;
import app.gartalin.Singer;

// Ordinal lookup tables used by switches over these enums.
public abstract class RoomEnumSwitchMaps {
    /**
     * Branch numbers follow the order in which constants are listed in this initialiser, not the
     * enum's declaration order. Any code reading a table must use the same numbering.
     */
    public static final int[] $SwitchMap$mo$TransportProfile;
    public static final int[] $SwitchMap$oo$Singer;
    public static final int[] $SwitchMap$oo$DuetPhase;
    public static final int[] $SwitchMap$oo$InviteCardAction;
    public static final int[] $SwitchMap$com$fenmevik$karaoke$ui$screen$room$activity$RoomActivity$StreamStage;
    public static final int[] $SwitchMap$ko$RoomErrorCode;
    public static final int[] $SwitchMap$ko$JoinFailure;
    public static final int[] $SwitchMap$com$fenmevik$karaoke$ui$screen$room$activity$RoomEffect$TurnEndReason;

    static {
        // KARAOKE_ONLY becomes 1 and HYBRID_LIVEKIT becomes 2; any other TransportProfile constant
        // reads 0.
        int[] mediaModeMap = new int[TransportProfile.values().length];
        try {
            mediaModeMap[TransportProfile.KARAOKE_ONLY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mediaModeMap[TransportProfile.HYBRID_LIVEKIT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // Each table is assigned to its static field only after all of its slots are filled.
        $SwitchMap$mo$TransportProfile = mediaModeMap;
        int[] singerRoleMap = new int[Singer.values().length];
        try {
            singerRoleMap[Singer.SINGER_A.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            singerRoleMap[Singer.SINGER_B.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$oo$Singer = singerRoleMap;
        // DuetPhase and InviteCardAction both have a constant named PAIRED, and each table numbers
        // it on its own. A branch number is meaningful only alongside its own table.
        int[] roomPhaseMap = new int[DuetPhase.values().length];
        try {
            roomPhaseMap[DuetPhase.SOLO.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            roomPhaseMap[DuetPhase.SINGING_SOLO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            roomPhaseMap[DuetPhase.COLLECTING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            roomPhaseMap[DuetPhase.MATCHING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            roomPhaseMap[DuetPhase.PAIRED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            roomPhaseMap[DuetPhase.SINGING_DUET.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            roomPhaseMap[DuetPhase.ENDED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$oo$DuetPhase = roomPhaseMap;
        int[] inviteStateMap = new int[InviteCardAction.values().length];
        try {
            inviteStateMap[InviteCardAction.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            inviteStateMap[InviteCardAction.INVITING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            inviteStateMap[InviteCardAction.JOIN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            inviteStateMap[InviteCardAction.REQUEST_PENDING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            inviteStateMap[InviteCardAction.PAIRED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            inviteStateMap[InviteCardAction.DUET_IN_PROGRESS.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            inviteStateMap[InviteCardAction.CLOSED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$oo$InviteCardAction = inviteStateMap;
        // Only INGEST_WARMUP (1) and TRANSPORT (2) are numbered; any other StreamStage constant
        // reads 0.
        int[] streamStageMap = new int[RoomActivity.StreamStage.values().length];
        try {
            streamStageMap[RoomActivity.StreamStage.INGEST_WARMUP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            streamStageMap[RoomActivity.StreamStage.TRANSPORT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$fenmevik$karaoke$ui$screen$room$activity$RoomActivity$StreamStage = streamStageMap;
        // Tables are per enum: SONG_NOT_FOUND is branch 4 here but branch 3 in the JoinFailure
        // table.
        int[] queueErrorMap = new int[RoomErrorCode.values().length];
        try {
            queueErrorMap[RoomErrorCode.MANAGER_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            queueErrorMap[RoomErrorCode.MC_MODE_MANAGER_REQUIRED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            queueErrorMap[RoomErrorCode.OWN_SONG_OR_MANAGER_REQUIRED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            queueErrorMap[RoomErrorCode.SONG_NOT_FOUND.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            queueErrorMap[RoomErrorCode.SONG_PLAYING.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            queueErrorMap[RoomErrorCode.SONG_ALREADY_QUEUED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$ko$RoomErrorCode = queueErrorMap;
        // GENERIC gets its own number, 5, so a switch can tell it apart from the 0 that unlisted
        // JoinFailure constants read.
        int[] startErrorMap = new int[JoinFailure.values().length];
        try {
            startErrorMap[JoinFailure.SINGER_OFFLINE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            startErrorMap[JoinFailure.ALREADY_PLAYING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            startErrorMap[JoinFailure.SONG_NOT_FOUND.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            startErrorMap[JoinFailure.DUET_NOT_READY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            startErrorMap[JoinFailure.GENERIC.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$ko$JoinFailure = startErrorMap;
        // Worked example: the ordinals are NO_ANSWER 0, NO_START 1, DUET_ENDED 2 and SINGER_LEFT
        // 3. After these stores the table reads [3, 1, 2, 4], so a switch on NO_ANSWER takes
        // branch 3.
        int[] turnEndReasonMap = new int[RoomEffect.TurnEndReason.values().length];
        try {
            turnEndReasonMap[RoomEffect.TurnEndReason.NO_START.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            turnEndReasonMap[RoomEffect.TurnEndReason.DUET_ENDED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            turnEndReasonMap[RoomEffect.TurnEndReason.NO_ANSWER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            turnEndReasonMap[RoomEffect.TurnEndReason.SINGER_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$fenmevik$karaoke$ui$screen$room$activity$RoomEffect$TurnEndReason = turnEndReasonMap;
    }
}
