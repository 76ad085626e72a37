/*
 * Immutable record of how one command was handled: its id, whether it was accepted, a result code,
 * the resulting state version and a processing time in milliseconds. A null id or code fails at
 * construction, and equals, hashCode and toString each cover all five fields.
 */
package app.gartalin;

import app.util2.AppUtils;

public final class CommandResult2 {
    public static final Companion Companion = new Companion(null);
    public final String commandId;
    public final boolean accepted;
    public final String code;
    public final int stateVersion;
    public final long processedAtMilliseconds;

    public CommandResult2(String commandId, boolean accepted, String code, int stateVersion, long processedAtMilliseconds) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(commandId, "commandId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
        this.commandId = commandId;
        this.accepted = accepted;
        this.code = code;
        this.stateVersion = stateVersion;
        this.processedAtMilliseconds = processedAtMilliseconds;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CommandResult2)) return false;
        CommandResult2 that = (CommandResult2) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.commandId, that.commandId)) return false;
        if (this.accepted != that.accepted) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.code, that.code)) return false;
        if (this.stateVersion != that.stateVersion) return false;
        return this.processedAtMilliseconds == that.processedAtMilliseconds;
    }

    @Override
    public final int hashCode() {
        // Folds commandId, accepted, code and stateVersion in that order, each step taking the
        // previous result and 31, then adds the timestamp's Long.hashCode; equals compares the
        // same five fields, so equal results hash alike.
        return Long.hashCode(this.processedAtMilliseconds)
                + AppUtils.hashInt(this.stateVersion,
                        AppUtils.hashString(
                                AppUtils.hashBoolean(this.commandId.hashCode() * 31, 31, this.accepted),
                                31, this.code),
                        31);
    }

    @Override
    public final String toString() {
        // The printed label is RoomGartaLinV2CommandResult rather than the class name, which
        // matters when searching logs for these values.
        StringBuilder stringBuilder = new StringBuilder("RoomGartaLinV2CommandResult(commandId=");
        stringBuilder.append(this.commandId).append(", accepted=").append(this.accepted).append(", code=")
                .append(this.code).append(", stateVersion=").append(this.stateVersion)
                .append(", processedAtMilliseconds=");
        return AppUtils.appendLongAndChar(stringBuilder, this.processedAtMilliseconds, ')');
    }

    /**
     * Companion declares no members, so the static Companion field only holds an empty object.
     */
    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
