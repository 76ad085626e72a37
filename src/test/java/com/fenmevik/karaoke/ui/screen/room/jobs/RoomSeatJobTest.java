package com.fenmevik.karaoke.ui.screen.room.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.stub.backend.Store;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 41: in a room whose seats are free to take, a member takes an empty seat, sees the owner lock another, and leaves the seat. */
@RunWith(HostRunner.class)
public class RoomSeatJobTest extends HostTest {
    @Test
    public void memberTakesAnEmptySeatAndSitsOnIt() throws Exception {
        JSONObject owner = RoomKit.account("Owner FortyOne");
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Seat Room").getJSONObject("results").getInt("id");
        JSONObject guest = RoomKit.account("Guest FortyOne");
        int guestId = guest.getInt("id");
        Context context = RoomKit.signIn(guest);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.Companion.newIntent(context, roomId, false)).setup().get();
        assertTrue(RoomKit.await(10_000, () -> room.isRoomJoined));

        RoomKit.awaitOnline(guest, roomId);
        // The member taps the third seat (empty) and picks "take this seat" in its menu.
        RecyclerView seatList = room.getBinding().headerFrame.list;
        assertTrue("the room shows its seats", RoomKit.await(10_000, () -> seatList.getAdapter() != null && seatList.getAdapter().getItemCount() >= 3));
        AccountBench.userTap(RoomKit.row(seatList, 2));
        View take = RoomKit.row(RoomKit.shown(room, RoomActivity.SEAT_MENU_TAG).requireView().findViewById(R.id.itemsView), 0);
        assertEquals(room.getString(R.string.txt_room_seat_take), ((TextView) take.findViewById(R.id.tool_label)).getText().toString());
        AccountBench.userTap(take);

        Store store = CoreTestSettings.BACKEND.store;
        assertTrue("the room seats the member on seat 3", RoomKit.await(10_000, () -> {
            Store.Rec seat = store.roomSeat(roomId, 3);
            return seat != null && seat.i("user_id") == guestId && seat.i("status") == 1;
        }));
        assertTrue("the room screen shows the member on a seat", RoomKit.await(10_000, () -> room.isUserSitting(guestId)));
        assertEquals(3, room.getRoomViewModel().seats.getValue().get(room.findSeatIndex(guestId)).getNumber());
        assertTrue("microphone requested on the seat", room.isMicRequested);

        // The owner locks seat 4 on their device: the member's screen shows it locked, and its tap opens no menu.
        io.socket.client.Socket ownerDevice = RoomKit.inRoom(owner, roomId);
        RoomKit.send(ownerDevice, "seatEvent", roomId, "add-seat-locked", new JSONObject().put("seat", new JSONObject().put("number", 4)));
        assertTrue("seat 4 shown locked", RoomKit.await(10_000, () -> room.getRoomViewModel().seats.getValue().get(3).getStatus() == app.enums.SeatStatus.Locked.getStatus()));
        AccountBench.userTap(RoomKit.row(seatList, 3));
        assertNull(room.getSupportFragmentManager().findFragmentByTag(RoomActivity.SEAT_MENU_TAG));
        // The member leaves the seat ("remove from the seat" in its menu): the room frees it.
        AccountBench.userTap(RoomKit.row(seatList, 2));
        AccountBench.userTap(RoomKit.row(RoomKit.shown(room, RoomActivity.SEAT_MENU_TAG).requireView().findViewById(R.id.itemsView), 1));
        assertTrue("the room frees seat 3", RoomKit.await(10_000, () -> store.roomSeat(roomId, 3).i("user_id") == 0 && !room.isUserSitting(guestId)));
        ownerDevice.disconnect();
    }
}
