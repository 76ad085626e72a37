/*
 * Immutable value holding a rejected command's id, a code string and a state version. Construction
 * rejects a null commandId or code, and equals, hashCode and toString all work from the same three
 * fields.
 */
package app.gartalin;

import app.chat.Helpers;
import app.util2.AppUtils;

public final class CommandFailure {
    public final String commandId;
    public final String code;
    public final int stateVersion;

    /**
     * Intrinsics.checkNotNullParameter throws a NullPointerException that names the parameter,
     * before any field is assigned.
     */
    public CommandFailure(String commandId, String code, int stateVersion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(commandId, "commandId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
        this.commandId = commandId;
        this.code = code;
        this.stateVersion = stateVersion;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CommandFailure)) return false;
        CommandFailure that = (CommandFailure) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.commandId, that.commandId)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.code, that.code)) return false;
        return this.stateVersion == that.stateVersion;
    }

    @Override
    public final int hashCode() {
        // Adds stateVersion's hash to a hash seeded from commandId.hashCode() * 31 and code, so
        // two failures that are equal under equals get the same value.
        return Integer.hashCode(this.stateVersion)
                + AppUtils.hashString(this.commandId.hashCode() * 31, 31, this.code);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("RoomGartaLinV2CommandFailure(commandId=");
        stringBuilder.append(this.commandId).append(", code=").append(this.code).append(", stateVersion=");
        return Helpers.appendIntChar(stringBuilder, this.stateVersion, ')');
    }
}
