package com.fenmevik.karaoke.ui.screen.room.activity;

import app.room.SongQueueError;
import app.room.SongStartError;

import audio.RoomMediaMode;

import app.gartalin.DuetInviteState;
import app.gartalin.DuetRoomPhase;
import app.gartalin.DuetSingerRole;

// Ordinal lookup tables used by switches over these enums.
public abstract class RoomEnumSwitchMaps {
    /**
     * Each table is indexed by a constant's ordinal and holds a small branch number. So a table
     * belongs to exactly one enum.
     */
    public static final int[] $SwitchMap$mo$RoomMediaMode;
    public static final int[] $SwitchMap$oo$DuetSingerRole;
    public static final int[] $SwitchMap$oo$DuetRoomPhase;
    public static final int[] $SwitchMap$oo$DuetInviteState;
    public static final int[] $SwitchMap$com$fenmevik$karaoke$ui$screen$room$activity$RoomActivity$StreamStage;
    public static final int[] $SwitchMap$ko$SongQueueError;
    public static final int[] $SwitchMap$ko$SongStartError;
    public static final int[] $SwitchMap$com$fenmevik$karaoke$ui$screen$room$activity$RoomEffect$TurnEndReason;

    static {
        // The array is sized from values() at class init, so every ordinal present at run time has
        // a slot. Slots not assigned below keep 0, which switch code reads as no matching case.
        int[] mediaModeMap = new int[RoomMediaMode.values().length];
        // Each store has its own try. A constant absent at run time raises NoSuchFieldError for
        // that entry only, and the rest are still filled and the table is still published.
        try {
            mediaModeMap[RoomMediaMode.KARAOKE_ONLY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mediaModeMap[RoomMediaMode.HYBRID_LIVEKIT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // Branch numbers count from 1 in the order listed here, not in the enum's declaration
        // order.
        $SwitchMap$mo$RoomMediaMode = mediaModeMap;
        int[] singerRoleMap = new int[DuetSingerRole.values().length];
        try {
            singerRoleMap[DuetSingerRole.SINGER_A.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            singerRoleMap[DuetSingerRole.SINGER_B.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$oo$DuetSingerRole = singerRoleMap;
        int[] roomPhaseMap = new int[DuetRoomPhase.values().length];
        try {
            roomPhaseMap[DuetRoomPhase.SOLO.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            roomPhaseMap[DuetRoomPhase.SINGING_SOLO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            roomPhaseMap[DuetRoomPhase.COLLECTING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            roomPhaseMap[DuetRoomPhase.MATCHING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            roomPhaseMap[DuetRoomPhase.PAIRED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            roomPhaseMap[DuetRoomPhase.SINGING_DUET.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            roomPhaseMap[DuetRoomPhase.ENDED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$oo$DuetRoomPhase = roomPhaseMap;
        int[] inviteStateMap = new int[DuetInviteState.values().length];
        try {
            inviteStateMap[DuetInviteState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            inviteStateMap[DuetInviteState.INVITING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            inviteStateMap[DuetInviteState.JOIN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            inviteStateMap[DuetInviteState.REQUEST_PENDING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            inviteStateMap[DuetInviteState.PAIRED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            inviteStateMap[DuetInviteState.DUET_IN_PROGRESS.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            inviteStateMap[DuetInviteState.CLOSED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$oo$DuetInviteState = inviteStateMap;
        // Only two stages get a branch; any other StreamStage constant keeps 0.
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
        // Tables are per enum: SONG_NOT_FOUND is branch 4 here but branch 3 in the SongStartError
        // table.
        int[] queueErrorMap = new int[SongQueueError.values().length];
        try {
            queueErrorMap[SongQueueError.MANAGER_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            queueErrorMap[SongQueueError.MC_MODE_MANAGER_REQUIRED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            queueErrorMap[SongQueueError.OWN_SONG_OR_MANAGER_REQUIRED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            queueErrorMap[SongQueueError.SONG_NOT_FOUND.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            queueErrorMap[SongQueueError.SONG_PLAYING.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            queueErrorMap[SongQueueError.SONG_ALREADY_QUEUED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$ko$SongQueueError = queueErrorMap;
        int[] startErrorMap = new int[SongStartError.values().length];
        try {
            startErrorMap[SongStartError.SINGER_OFFLINE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            startErrorMap[SongStartError.ALREADY_PLAYING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            startErrorMap[SongStartError.SONG_NOT_FOUND.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            startErrorMap[SongStartError.DUET_NOT_READY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            startErrorMap[SongStartError.GENERIC.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$ko$SongStartError = startErrorMap;
        // Worked example with the enum declared in RoomEffect: NO_ANSWER has ordinal 0 but branch
        // 3, and NO_START has ordinal 1 and branch 1. The table therefore reads {3, 1, 2, 4}.
        // Reordering TurnEndReason moves the positions but keeps each constant's branch.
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
