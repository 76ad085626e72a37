/*
 * Holds a room's duet mix settings: an enabled flag, a mix mode and an optional publish base, play
 * base and jitter cap. receivesMix combines the flag and the mode with a participant's role.
 * equals, hashCode and toString cover all five fields and treat null as an ordinary value.
 */
package app.gartalin;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoomSettings {
    public static final Companion Companion = new Companion(null);

    public final boolean isEnabled;

    public final MixMode mode;

    public final String publishBase;

    public final String playBase;

    /**
     * Null when no cap is set; this class only stores and compares it.
     */
    public final Integer jitterCapMilliseconds;

    /**
     * No null checks: the mode and the three trailing values may all be null.
     */
    public RoomSettings(boolean z, MixMode enableParams, String str, String str2, Integer num) {
        this.isEnabled = z;
        this.mode = enableParams;
        this.publishBase = str;
        this.playBase = str2;
        this.jitterCapMilliseconds = num;
    }

    // False for the participant that produces the mix in the current mode.
    public final boolean receivesMix(DuetRole duetRole) {
        // Throws on a null role even when the answer would be false.
        Intrinsics.checkNotNullParameter(duetRole, "participation");
        MixMode enableParams = this.mode;
        // With no mode, no role receives a mix, whatever isEnabled says.
        if (enableParams == null) {
            return false;
        }
        if (this.isEnabled) {
            // Example: enabled with SINGER_A_MIX gives false for SINGER_A and true for AUDIENCE;
            // SERVER_MIX gives true for every role.
            switch (enableParams) {
                case SINGER_A_MIX:
                    if (duetRole != DuetRole.SINGER_A) {
                        break;
                    }
                    return false;
                case AUDIENCE_MIX:
                    if (duetRole != DuetRole.AUDIENCE) {
                        break;
                    }
                    return false;
                case SERVER_MIX:
                    break;
                default:
                    // Reached only by a mode constant not listed above.
                    throw new NoWhenBranchMatchedException();
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomSettings)) {
            return false;
        }
        RoomSettings roomSettings = (RoomSettings) obj;
        if (this.isEnabled != roomSettings.isEnabled) {
            return false;
        }
        if (this.mode != roomSettings.mode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.publishBase, roomSettings.publishBase)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playBase, roomSettings.playBase)) {
            return false;
        }
        return Intrinsics.areEqual(this.jitterCapMilliseconds, roomSettings.jitterCapMilliseconds);
    }

    @Override
    public final int hashCode() {
        int iHashCode = Boolean.hashCode(this.isEnabled) * 31;
        MixMode enableParams = this.mode;
        // Each nullable field adds 0 when null before the next multiply by 31.
        int iHashCode2 = (iHashCode + (enableParams == null ? 0 : enableParams.hashCode())) * 31;
        String str = this.publishBase;
        int iHashCode3 = (iHashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.playBase;
        int iHashCode4 = (iHashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Integer num = this.jitterCapMilliseconds;
        return iHashCode4 + (num != null ? num.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "RoomGartaLinV2RoomSettings(isEnabled=" + this.isEnabled + ", mode=" + this.mode + ", publishBase=" + this.publishBase + ", playBase=" + this.playBase + ", jitterCapMilliseconds=" + this.jitterCapMilliseconds + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
