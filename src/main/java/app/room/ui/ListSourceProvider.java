/*
 * Zero-argument callback bound to a RoomMemberFragment: kind 0 returns the fragment's activity,
 * and any other kind builds a member list adapter.
 */
package app.room.ui;

import app.dispatch7.RoomMemberAdapter;
import kotlin.jvm.functions.Function0;

public final class ListSourceProvider implements Function0 {
    public final int kind;
    public final RoomMemberFragment owner;

    public ListSourceProvider(RoomMemberFragment roomMemberFragment, int kind) {
        this.kind = kind;
        this.owner = roomMemberFragment;
    }

    @Override // gv.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RoomMemberFragment.Companion companion = RoomMemberFragment.Companion;
                return this.owner.requireActivity();
            default:
                RoomMemberFragment.Companion companion2 = RoomMemberFragment.Companion;
                // Each call creates a new adapter, wiring three RoomMemberAction callbacks on the
                // same fragment with kinds 0, 1 and 2.
                return new RoomMemberAdapter(new RoomMemberAction(this.owner, 0), new RoomMemberAction(this.owner, 1), new RoomMemberAction(this.owner, 2));
        }
    }
}
