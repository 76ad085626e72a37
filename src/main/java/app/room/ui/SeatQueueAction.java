/*
 * Handles the two buttons on an entry of the seat queue, with one callback per kind bound to the
 * queue fragment and receiving the RoomSeat. Kind 0 asks for confirmation before a queued user is
 * removed. Any other kind approves the request, announces it to the room and takes the user out of
 * the local queue.
 */
package app.room.ui;

import androidx.fragment.app.FragmentActivity;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.model.RoomSeat;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.binding.view.DialogUtils;
import app.dispatch7.LambdaDispatch;
import app.enums.SeatStatus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SeatQueueAction implements Function1 {
    public final int kind;
    public final RoomSeatQueueFragment owner;

    public SeatQueueAction(RoomSeatQueueFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind1 = kind;
        Unit unit = Unit.INSTANCE;
        RoomSeatQueueFragment owner = this.owner;
        RoomSeat seat = (RoomSeat) obj;
        switch (kind1) {
            case 0:
                RoomSeatQueueFragment.Companion companion = RoomSeatQueueFragment.Companion;
                Intrinsics.checkNotNullParameter(seat, "it");
                FragmentActivity host = owner.getActivity();
                if (host != null) {
                    // Nothing is removed here: the dialog gets a LambdaDispatch built with kind 19
                    // and the seat. No dialog appears when the fragment is detached.
                    DialogUtils.showDialogWithViewCommon(host, null, R.string.txt_room_remove_seat_queue, R.string.txt_room_remove,
                            new LambdaDispatch(owner, 19, seat), R.string.text_skip, null, false, 480);
                }
                return unit;
            default:
                RoomSeatQueueFragment.Companion companion2 = RoomSeatQueueFragment.Companion;
                Intrinsics.checkNotNullParameter(seat, "it");
                RoomHost roomHost = owner.listener;
                // Without a listener the approval is skipped entirely and the seat's status stays
                // unchanged.
                if (roomHost != null) {
                    RoomActivity roomActivity = (RoomActivity) roomHost;
                    // The status is set before posting so the approve-seat update carries Sitting.
                    // The queue entry is then removed locally by the seat's user id.
                    seat.setStatus(SeatStatus.Sitting.getStatus());
                    RoomRealtimeManager appPreferences = roomActivity.getAppPreferences();
                    int roomId = roomActivity.roomId;
                    RoomRealtimeManager.Companion companion3 = RoomRealtimeManager.Companion;
                    appPreferences.postSeatUpdate("approve-seat", roomId, seat, null);
                    roomActivity.removeSeatUser(seat.getUserId());
                }
                return unit;
        }
    }
}
