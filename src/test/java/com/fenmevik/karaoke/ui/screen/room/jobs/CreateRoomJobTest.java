/*
 * These tests create rooms through the create screen on the Robolectric host and check what the
 * server stored. A signed-in account reaches the screen, fills the form through its view binding
 * and submits. The test then polls the detail-by-owner endpoint until the room exists. Robolectric
 * records startActivity intents without launching them, so each next screen is read from the
 * previous activity's shadow and built by hand.
 */
package com.fenmevik.karaoke.ui.screen.room.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import app.databinding.BlurScreenBinding;
import app.databinding.RefreshListBinding4;
import app.room.ui.RoomListFragment;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.ui.screen.image.ImageActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomCreateActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomListActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Job 39: from the room tab's "my rooms" the user opens the create screen, names a private room with a passcode, creates it and is taken into it. */
@RunWith(HostRunner.class)
public class CreateRoomJobTest extends HostTest {
    @Test
    public void createFromMyRoomsMakesTheRoomAndEntersIt() throws Exception {
        JSONObject user = RoomKit.account("Creator ThirtyNine");
        Context context = RoomKit.signIn(user);
        // setup() takes MainActivity through create, start and resume, so the room tab exists
        // before its footer is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.newIntent(context)).setup().get();
        AccountBench.userTap(((RefreshListBinding4) RoomKit.roomTab(main).getBinding()).footerLayout); // my rooms
        // The tap only records an intent; building RoomListActivity from it is what opens the
        // my-rooms screen.
        RoomListActivity myRooms = Robolectric.buildActivity(RoomListActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        // The list is found by the tag the screen gives it; a wrong tag yields null and the tap
        // below throws.
        RoomListFragment list = (RoomListFragment) myRooms.getSupportFragmentManager().findFragmentByTag("RoomListFragment_2");
        // The condition never holds, so this only waits out the full 500 ms before the list's
        // title is tapped.
        RoomKit.await(500, () -> false);
        AccountBench.userTap(list.getBinding().titleText);
        Intent create = Shadows.shadowOf(myRooms).getNextStartedActivity();
        // Checking the component class shows that the title tap leads to the create screen and not
        // to another page.
        assertEquals(RoomCreateActivity.class.getName(), create.getComponent().getClassName());

        RoomCreateActivity screen = Robolectric.buildActivity(RoomCreateActivity.class, create).setup().get();
        RoomKit.await(1_000, () -> false);
        // getLatestDialog is null when no dialog was ever shown; a dialog that exists but is no
        // longer showing also counts as no error.
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue("no error on opening", shown == null || !shown.isShowing());
        BlurScreenBinding form = screen.getViewBinding();
        AccountBench.userTap(form.imgAvatar); // the cover picks an image
        // The image picker is only checked as started, never built, so the create screen stays
        // current for the fields below.
        assertEquals(ImageActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        form.codeEdit.setText("Copper Kettle");
        AccountBench.userTap(form.cover); // private
        AccountBench.userTap(form.contentLayout); // with a passcode
        form.toolbarStatus.setText("2580");
        AccountBench.userTap(form.borderText);

        // The room appears on the server after the tap, so the endpoint is polled for up to ten
        // seconds; optJSONObject returns null instead of throwing while results is still missing.
        assertTrue("room created on the server", RoomKit.awaitCall(10_000,
                () -> RoomKit.call("GET", "rooms/detail-by-owner", user).optJSONObject("results") != null));
        JSONObject room = RoomKit.call("GET", "rooms/detail-by-owner", user).getJSONObject("results");
        assertEquals("Copper Kettle", room.getString("name"));
        assertEquals("2580", room.getString("password"));
        // A one-slot array lets the lambda keep the intent it finds. getNextStartedActivity
        // consumes each intent, so the value has to be kept from the call that saw it.
        Intent[] entered = new Intent[1];
        assertTrue("taken into the new room", RoomKit.await(10_000, () -> (entered[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null));
        assertEquals(RoomActivity.class.getName(), entered[0].getComponent().getClassName());
        // The extra must equal the new room's server id; the default 0 makes a missing extra fail
        // the check.
        assertEquals(room.getInt("id"), entered[0].getIntExtra(RoomActivity.EXTRA_ROOM_ID, 0));
    }

    /** The user makes the room private and types its passcode straight into the passcode field: the room is private. */
    @Test
    public void privateRoomWithThePasscodeTypedStraightIn() throws Exception {
        JSONObject user = RoomKit.account("Creator Private");
        Context context = RoomKit.signIn(user);
        // This test builds the create screen straight from its class, skipping the tab and
        // my-rooms path of the first test.
        RoomCreateActivity screen = Robolectric.buildActivity(RoomCreateActivity.class, new Intent(context, RoomCreateActivity.class)).setup().get();
        RoomKit.await(1_000, () -> false);
        BlurScreenBinding form = screen.getViewBinding();
        // Private, a name, the passcode typed into its field (the passcode row itself is not tapped), create.
        AccountBench.userTap(form.cover);
        form.codeEdit.setText("Tin Drum");
        form.toolbarStatus.setText("1357");
        AccountBench.userTap(form.borderText);

        assertTrue("room created on the server", RoomKit.awaitCall(10_000,
                () -> RoomKit.call("GET", "rooms/detail-by-owner", user).optJSONObject("results") != null));
        JSONObject room = RoomKit.call("GET", "rooms/detail-by-owner", user).getJSONObject("results");
        // The passcode row was never tapped here, yet a typed passcode must still give a private
        // room with that password.
        assertEquals("the room is private", 1, room.getInt("privacy"));
        assertEquals("1357", room.getString("password"));
    }
}
