/*
 * Immutable value recording whether the room screen and the recording screen are in front, plus an
 * int recordingOnScreen. It provides Kotlin data-class style equality, hashing, text form and
 * copying. States are replaced, not changed: copy$default builds a new instance, taking each field
 * from the old one when its mask bit is set.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
public final class ForegroundScreenState {
    public final boolean isRecordingInFront;
    public final boolean isRoomInFront;
    public final int recordingOnScreen;

    public ForegroundScreenState() {
        // Mask 7 sets all three bits, giving false, false and 0.
        this(false, false, 0, 7, null);
    }

    /**
     * Bit 1 keeps isRoomInFront, bit 2 keeps isRecordingInFront and bit 4 keeps recordingOnScreen;
     * a clear bit takes the passed value. For example, mask 6 with roomInFront true changes only
     * isRoomInFront.
     */
    public static ForegroundScreenState copy$default(ForegroundScreenState foregroundScreenState, boolean roomInFront, boolean recordingInFront, int recordingOnScreen, int mask) {
        boolean newRoomInFront = roomInFront;
        if ((mask & 1) != 0) {
            newRoomInFront = foregroundScreenState.isRoomInFront;
        }
        boolean newRecordingInFront = recordingInFront;
        if ((mask & 2) != 0) {
            newRecordingInFront = foregroundScreenState.isRecordingInFront;
        }
        if ((mask & 4) != 0) {
            recordingOnScreen = foregroundScreenState.recordingOnScreen;
        }
        return new ForegroundScreenState(newRoomInFront, newRecordingInFront, recordingOnScreen);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForegroundScreenState)) {
            return false;
        }
        ForegroundScreenState other = (ForegroundScreenState) obj;
        if (this.isRoomInFront != other.isRoomInFront) {
            return false;
        }
        if (this.isRecordingInFront != other.isRecordingInFront) {
            return false;
        }
        return this.recordingOnScreen == other.recordingOnScreen;
    }

    @Override
    public final int hashCode() {
        // Combines all three fields with the 31 multiplier, in the same order as equals, so equal
        // states hash alike.
        int result = (Boolean.hashCode(this.isRoomInFront) * 31 + Boolean.hashCode(this.isRecordingInFront)) * 31;
        return Integer.hashCode(this.recordingOnScreen) + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ForegroundScreenState(isRoomInFront=").append(this.isRoomInFront).append(", isRecordingInFront=").append(this.isRecordingInFront).append(", recordingOnScreen=").append(this.recordingOnScreen).append(')').toString();
    }

    public ForegroundScreenState(boolean isRoomInFront, boolean isRecordingInFront, int recordingOnScreen) {
        this.isRoomInFront = isRoomInFront;
        this.isRecordingInFront = isRecordingInFront;
        this.recordingOnScreen = recordingOnScreen;
    }

    public ForegroundScreenState(boolean roomInFront, boolean recordingInFront, int recordingOnScreen, int mask, DefaultConstructorMarker marker) {
        // Here set bits choose the defaults false, false and 0 rather than copying from an
        // existing state.
        this((mask & 1) != 0 ? false : roomInFront, (mask & 2) != 0 ? false : recordingInFront, (mask & 4) != 0 ? 0 : recordingOnScreen);
    }
}
