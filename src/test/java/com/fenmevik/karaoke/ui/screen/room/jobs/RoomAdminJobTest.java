/*
 * This test follows the owner promoting a guest to admin. The owner's activity joins the room, and
 * the guest joins over its own socket. The owner opens the online sheet from the title, finds the
 * guest's row by user id through the room view model and opens the member sheet. Its manage button
 * leads to a dialog whose role action is tapped. The server's per-user room endpoint then shows
 * the new role, and the header opens the room detail fragment.
 */
package com.fenmevik.karaoke.ui.screen.room.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import app.databinding.ProfileDetailBinding;
import app.room.ui.RoomUserDetailFragment;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 45: the owner opens a member's sheet in the room, opens "manage" and makes the member an admin. */
@RunWith(HostRunner.class)
public class RoomAdminJobTest extends HostTest {
    @Test
    public void ownerMakesAMemberAdmin() throws Exception {
        JSONObject owner = RoomKit.account("Owner FortyFive");
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Admin Room").getJSONObject("results").getInt("id");
        JSONObject guest = RoomKit.account("Guest FortyFive");
        int guestId = guest.getInt("id");
        // The activity runs as the owner, the only viewer for whom the manage button is expected.
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.Companion.newIntent(RoomKit.signIn(owner), roomId, false)).setup().get();
        assertTrue(RoomKit.await(10_000, () -> room.isRoomJoined));

        // The guest is in the room on their own device; the owner opens the room's online list and taps the guest.
        io.socket.client.Socket guestDevice = RoomKit.inRoom(guest, roomId);
        // The title opens the online member sheet, which is then fetched by its ROOM_USER_ONLINE
        // tag.
        AccountBench.userTap(room.getBinding().titleText);
        android.view.ViewGroup online = (android.view.ViewGroup) RoomKit.shown(room, "ROOM_USER_ONLINE").requireView();
        assertTrue("the guest is in the online list", RoomKit.await(10_000, () -> guestRow(room, guestId) >= 0));
        // The sheet root's second child is taken as the row list. The tap hits the guest only
        // while the adapter lists members in the view model's order.
        AccountBench.userTap(RoomKit.row((androidx.recyclerview.widget.RecyclerView) online.getChildAt(1), guestRow(room, guestId)));
        assertTrue("member sheet shown", RoomKit.await(10_000, () -> room.getSupportFragmentManager().findFragmentByTag("room_user_detail") instanceof RoomUserDetailFragment));
        RoomUserDetailFragment sheet = (RoomUserDetailFragment) room.getSupportFragmentManager().findFragmentByTag("room_user_detail");
        // The sheet's view is null until the fragment is created, and the button shows only once
        // the member is loaded, so both are polled.
        assertTrue("manage button shown to the owner", RoomKit.await(10_000,
                () -> sheet.getView() != null && ((ProfileDetailBinding) sheet.getBinding()).btnManager.getVisibility() == View.VISIBLE));
        AccountBench.userTap(((ProfileDetailBinding) sheet.getBinding()).btnManager);

        // The manage menu is the latest dialog; findViewById gives null if the role action is
        // missing, which the assertion below reports.
        Dialog menu = ShadowDialog.getLatestDialog();
        View makeAdmin = menu.findViewById(R.id.btnRole);
        assertNotNull("manage menu with the role action", makeAdmin);
        AccountBench.userTap(makeAdmin);

        assertTrue("the member is an admin of the room", RoomKit.awaitCall(10_000,
                () -> RoomKit.call("GET", "rooms/user/" + guestId, owner, "room_id", String.valueOf(roomId)).getJSONObject("results").optInt("role") == 1));
        // The guest's socket is closed once the role is confirmed, since the header check does not
        // need it.
        guestDevice.close();

        // The room's header opens the room's detail page over the room.
        AccountBench.userTap(room.getBinding().headerInfo);
        assertTrue(RoomKit.shown(room, RoomActivity.ROOM_DETAIL_TAG) instanceof app.room.ui.RoomDetailFragment);
        assertTrue("the page takes the room's touches", room.getBinding().fragment.isClickable());
    }

    /** Where the guest stands in the room's member list, or -1. */
    private static int guestRow(RoomActivity room, int guestId) {
        // A null LiveData value before the first load gives -1, which the await above treats as
        // not yet present.
        java.util.List<com.fenmevik.karaoke.data.model.RoomMember> members = room.getRoomViewModel().members.getValue();
        for (int k = 0; members != null && k < members.size(); k++) if (members.get(k).getUserId() == guestId) return k;
        return -1;
    }
}
