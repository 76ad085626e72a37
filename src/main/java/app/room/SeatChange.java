/*
 * Value pair of a seat index and the RoomSeat at that index. Equality, hashing and text are all
 * built from both fields, and SeatReconciliation holds lists of these pairs.
 */
package app.room;

import com.fenmevik.karaoke.data.model.RoomSeat;

import kotlin.jvm.internal.Intrinsics;

public final class SeatChange {

    public final int index;

    public final RoomSeat seat;

    public SeatChange(int i, RoomSeat roomSeat) {
        // The seat must not be null; the index is not checked against any range.
        Intrinsics.checkNotNullParameter(roomSeat, "seat");
        this.index = i;
        this.seat = roomSeat;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeatChange)) {
            return false;
        }
        SeatChange seatChange = (SeatChange) obj;
        if (this.index != seatChange.index) {
            return false;
        }
        return Intrinsics.areEqual(this.seat, seatChange.seat);
    }

    public final int hashCode() {
        // The hash is 31 times the index plus the seat's hash; for example, index 2 gives 62 plus
        // the seat hash.
        return this.seat.hashCode() + (Integer.hashCode(this.index) * 31);
    }

    public final String toString() {
        return "Change(index=" + this.index + ", seat=" + this.seat + ')';
    }
}
