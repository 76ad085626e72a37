/*
 * Applies room user metadata to the RoomMember passed to invoke, reading that metadata from a
 * shared ObjectRef when the call runs rather than at construction. Kind 0 also starts video
 * playback when the metadata reports music playing; every other kind only updates the member.
 */
package app.room;

import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.RoomUserMeta;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class RoomMemberUpdater implements Function1 {
    public final int kind;
    public final RoomActivity activity;
    /**
     * Shared mutable holder: invoke uses whatever element holds at that moment, and the element
     * may be null.
     */
    public final Ref.ObjectRef holder;

    public RoomMemberUpdater(RoomActivity activity, Ref.ObjectRef holder, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        RoomMember member = (RoomMember) p1;
        switch (kind) {
            case 0:
                Ref.ObjectRef holder = this.holder;
                RoomUserMeta userMeta = (RoomUserMeta) holder.element;
                RoomActivity activity = this.activity;
                RoomActivity.updateMemberMeta(activity, member, userMeta);
                // Re-read after updateMemberMeta so the playback check sees the holder's current
                // element; a null or non-playing element ends the call with no playback.
                RoomUserMeta userMeta2 = (RoomUserMeta) holder.element;
                if (userMeta2 == null || !userMeta2.isMusicPlaying()) {
                    return Unit.INSTANCE;
                }
                RoomActivity.playMelviTiaVideo(activity);
                return Unit.INSTANCE;
            default:
                RoomUserMeta userMeta3 = (RoomUserMeta) this.holder.element;
                RoomActivity.updateMemberMeta(this.activity, member, userMeta3);
                return Unit.INSTANCE;
        }
    }
}
