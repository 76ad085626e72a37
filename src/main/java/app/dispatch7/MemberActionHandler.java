/*
 * Click action for one room member row. invoke reads the member the binding currently holds and
 * passes it to the adapter's itemClick (action 0), approveClick (1) or removeClick (any other
 * value), returning Unit.
 */
package app.dispatch7;

import com.fenmevik.karaoke.data.model.RoomMember;

import app.databinding.RoomMemberItemBinding3;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MemberActionHandler implements Function0 {
    public final int action;
    public final RoomMemberItemBinding3 binding;
    public final RoomMemberAdapter adapter;

    public MemberActionHandler(RoomMemberItemBinding3 binding, RoomMemberAdapter adapter, int action) {
        this.action = action;
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                // The member is read at click time, not at creation, so a recycled row reports
                // whatever member it now shows; with no member bound, the click is dropped.
                RoomMember member = this.binding.mRoomMember;
                if (member != null) {
                    this.adapter.itemClick.invoke(member);
                }
                return unit;
            case 1:
                RoomMember member2 = this.binding.mRoomMember;
                if (member2 != null) {
                    this.adapter.approveClick.invoke(member2);
                }
                return unit;
            default:
                RoomMember member3 = this.binding.mRoomMember;
                if (member3 != null) {
                    this.adapter.removeClick.invoke(member3);
                }
                return unit;
        }
    }
}
