/*
 * Pairs an invite card action with whether it is enabled, and compares both by value.
 */
package app.gartalin;

import app.chat.Helpers;
import kotlin.jvm.internal.Intrinsics;

public final class InviteCardState {

    public final InviteCardAction action;

    public final boolean isEnabled;

    public InviteCardState(InviteCardAction inviteCardAction, boolean z) {
        Intrinsics.checkNotNullParameter(inviteCardAction, "action");
        this.action = inviteCardAction;
        this.isEnabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InviteCardState)) {
            return false;
        }
        InviteCardState inviteCardState = (InviteCardState) obj;
        // Enum constants are singletons, so an identity comparison is enough.
        if (this.action != inviteCardState.action) {
            return false;
        }
        return this.isEnabled == inviteCardState.isEnabled;
    }

    @Override
    public final int hashCode() {
        // Action hash times 31 plus the boolean hash, covering the same two fields equals
        // compares.
        return Boolean.hashCode(this.isEnabled) + (this.action.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return Helpers.appendBoolChar(new StringBuilder("RoomGartaLinV2InviteCardState(action=").append(this.action).append(", isEnabled="), this.isEnabled, ')');
    }
}
