/*
 * Zero-argument callback attached to a queued seat row's buttons. When invoked, it reads the seat
 * bound to the row at that moment and hands it to the adapter's remove or approve listener, chosen
 * by actionId. Because the seat is read at click time rather than at construction, a reused row
 * reports the seat it currently shows. A row with no seat bound ignores the click.
 */
package app.dispatch7;

import com.fenmevik.karaoke.data.model.RoomSeat;

import kotlin.Unit;

import app.databinding.RoomSeatItemBindingBase;

import kotlin.jvm.functions.Function0;

public final class SeatActionHandler implements Function0 {
    public final RoomSeatItemBindingBase binding;
    public final SeatQueueAdapter adapter;
    // 0 triggers the remove listener, any other value the approve listener.
    public final int actionId;

    public SeatActionHandler(RoomSeatItemBindingBase roomSeatItemBindingBase, SeatQueueAdapter seatQueueAdapter, int i) {
        this.actionId = i;
        this.binding = roomSeatItemBindingBase;
        this.adapter = seatQueueAdapter;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                RoomSeat roomSeat = this.binding.roomSeat;
                if (roomSeat != null) {
                    this.adapter.removeClickListener.invoke(roomSeat);
                    break;
                } else {
                    break;
                }
            default:
                RoomSeat roomSeat2 = this.binding.roomSeat;
                if (roomSeat2 != null) {
                    this.adapter.approveClickListener.invoke(roomSeat2);
                    break;
                } else {
                    break;
                }
        }
        // The Kotlin function type requires a return value; Unit carries no information.
        return Unit.INSTANCE;
    }
}
