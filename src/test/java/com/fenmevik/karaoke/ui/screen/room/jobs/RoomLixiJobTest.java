/*
 * Exercises the room screen's envelope flows under Robolectric, making accounts, rooms and
 * envelopes over REST and reading outcomes from the backend's store. The first test signs in a
 * member holding 100 diamonds and sends an envelope through the mini envelope's sheet. The owner
 * then drops a 10-diamond envelope for two receivers over REST, and the member opens and claims it
 * in the room. The test checks the share, the reward list and following the sender. The second
 * test swipes the envelope sheet's pager to its gift page and waits for its packages. Both tests
 * go in the same order: account, room, sign-in and join, then taps.
 */
package com.fenmevik.karaoke.ui.screen.room.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.envelope.LixiOpenDialogFragment;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.data.model.Lixi;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.stub.backend.Store;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.google.gson.Gson;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 47: a member sends an envelope from the room's mini envelope; another is dropped, and the member opens it there and gets diamonds. */
@RunWith(HostRunner.class)
public class RoomLixiJobTest extends HostTest {
    @Test
    public void memberOpensADroppedEnvelopeAndGetsDiamonds() throws Exception {
        JSONObject owner = RoomKit.account("Owner FortySeven");
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Envelope Room").getJSONObject("results").getInt("id");
        String purchase = "tok47-" + System.nanoTime();
        CoreTestSettings.BACKEND.store.registerPurchase(purchase);
        // The owner needs diamonds before dropping an envelope over REST later in the test.
        assertEquals(100, RoomKit.call("POST", "diamonds/google/exchange-v2", owner, "purchase_token", purchase, "product_id", "diamond_100").getInt("diamonds"));
        JSONObject member = RoomKit.account("Member FortySeven");
        int memberId = member.getInt("id");
        Store store = CoreTestSettings.BACKEND.store;
        // The balance is set in the store and in the local JSON alike, so the server and the saved
        // session agree at 100.
        store.get("users", memberId).put("diamonds", 100);
        member.put("diamonds", 100);
        Context context = RoomKit.signIn(member);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.Companion.newIntent(context, roomId, false)).setup().get();
        assertTrue(RoomKit.await(10_000, () -> room.isRoomJoined));

        // With no envelope in the room, the mini envelope opens the sheet to send one; the member sends its first package.
        AccountBench.userTap(room.getBinding().listItemBinding.getRoot());
        androidx.fragment.app.Fragment sheet = RoomKit.shown(room, RoomActivity.LIXI_SHEET_TAG);
        // A one-slot array lets the wait's lambda hand out the page it found, since a lambda
        // cannot assign a local variable.
        app.envelope.LixiDiamondFragment[] page = new app.envelope.LixiDiamondFragment[1];
        // Waits for a diamond page with a bound view and a non-empty package list, so button2 has
        // a package to send.
        assertTrue("packages listed", RoomKit.await(10_000, () -> sheet.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.envelope.LixiDiamondFragment
                && (page[0] = (app.envelope.LixiDiamondFragment) f).getBinding() != null && !page[0].adapter.getCurrentList().isEmpty())));
        AccountBench.userTap(page[0].getBinding().button2);
        assertTrue("the member's envelope is in the room", RoomKit.await(10_000, () -> store.first("lixis", l -> l.i("sender_id") == memberId && l.i("room_id") == roomId) != null));
        // The first package takes all 100 diamonds (100 - 100 = 0), so the member's later balance
        // equals its share alone.
        assertEquals(0, store.get("users", memberId).i("diamonds"));

        // A countdown of 0 makes the envelope openable at once; its 10 diamonds go to at most 2
        // receivers.
        JSONObject dropped = RoomKit.call("POST", "lixis/diamond", owner, "room_id", String.valueOf(roomId), "total_value", "10", "max_receivers", "2", "countdown_seconds", "0");
        assertTrue("the room screen learns of the envelope", RoomKit.await(10_000, () -> {
            Room r = room.getRoomViewModel().room.getValue();
            // Boolean.TRUE.equals reads a null hasLixi as false instead of unboxing it.
            return r != null && Boolean.TRUE.equals(r.getHasLixi());
        }));
        // The room's mini envelope counts down to the opening (none here), then reads "open".
        assertTrue(RoomKit.await(5_000, () -> room.getString(com.fenmevik.karaoke.R.string.open).contentEquals(room.getBinding().listItemBinding.subtitleView.getText())));

        // The mini envelope's tap opens the envelope; a tap on it claims.
        Lixi lixi = new Gson().fromJson(dropped.getJSONObject("results").toString(), Lixi.class);
        // The same mini envelope tap now opens the dropped envelope rather than the send sheet,
        // because the room has one.
        AccountBench.userTap(room.getBinding().listItemBinding.getRoot());
        // Also waits for the dialog's binding, since lixiContainer is read from it next.
        assertTrue("envelope shown", RoomKit.await(10_000, () -> room.getSupportFragmentManager().findFragmentByTag("LixiOpenDialogFragment") instanceof LixiOpenDialogFragment
                && ((LixiOpenDialogFragment) room.getSupportFragmentManager().findFragmentByTag("LixiOpenDialogFragment")).binding != null));
        LixiOpenDialogFragment open = (LixiOpenDialogFragment) room.getSupportFragmentManager().findFragmentByTag("LixiOpenDialogFragment");
        AccountBench.userTap(open.binding.lixiContainer);

        // Exactly one reward row must exist for this member and envelope after the single tap.
        assertTrue("a share of the envelope reaches the member", RoomKit.await(10_000,
                () -> store.count("lixi_rewards", r -> r.i("lixi_id") == lixi.getId() && r.i("user_id") == memberId) == 1));
        int share = store.first("lixi_rewards", r -> r.i("lixi_id") == lixi.getId() && r.i("user_id") == memberId).i("value");
        // With 10 diamonds for up to 2 receivers, a share of 1 to 9 leaves at least 1 for the
        // other; for example, a share of 4 leaves 6.
        assertTrue(share >= 1 && share <= 9);
        // The balance was 0 after sending, so it now equals the share.
        assertEquals(share, store.get("users", memberId).i("diamonds"));

        // Its "who got it" button opens the envelope's reward list, and "follow" follows the sender.
        AccountBench.userTap(open.binding.viewReceivers);
        // Passes once the reward dialog's view shows the member's name.
        assertTrue("reward list names the member", RoomKit.await(10_000, () -> {
            androidx.fragment.app.Fragment rewards = room.getSupportFragmentManager().findFragmentByTag("LixiRewardDialogFragment");
            return rewards != null && rewards.getView() != null && AccountBench.shows(rewards.getView(), "Member FortySeven");
        }));
        AccountBench.userTap(open.binding.btnSenderFollow);
        // The follow row must link the member as follower to the owner as the followed user.
        assertTrue("sender followed", RoomKit.await(10_000, () -> store.first("follows", f -> f.i("follower_id") == memberId && f.i("user_id") == owner.optInt("id")) != null));
        assertTrue("follow button gone", RoomKit.await(5_000, () -> open.binding.btnSenderFollow.getVisibility() == android.view.View.GONE));
    }

    @Test
    public void memberSwipesToTheGiftEnvelopePage() throws Exception {
        // The sheet's pager has a second page, the gift envelopes, whose packages load when the member swipes to it.
        JSONObject owner = RoomKit.account("Owner Gift FortySeven");
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Gift Envelope Room").getJSONObject("results").getInt("id");
        Context context = RoomKit.signIn(RoomKit.account("Member Gift FortySeven"));
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.Companion.newIntent(context, roomId, false)).setup().get();
        assertTrue(RoomKit.await(10_000, () -> room.isRoomJoined));
        AccountBench.userTap(room.getBinding().listItemBinding.getRoot());
        app.envelope.LixiBottomSheetFragment sheet = (app.envelope.LixiBottomSheetFragment) RoomKit.shown(room, RoomActivity.LIXI_SHEET_TAG);
        // Without a smooth scroll, setCurrentItem lands on page 1 at once.
        sheet.binding.viewPager.setCurrentItem(1, false); // the member's swipe to the second page
        // Passes once the gift page is bound and its packages include one named Lucky bag.
        assertTrue("gift packages listed", RoomKit.await(10_000, () -> sheet.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.envelope.LixiGiftFragment
                && ((app.envelope.LixiGiftFragment) f).getBinding() != null && ((app.envelope.LixiGiftFragment) f).getAdapter().getCurrentList().stream()
                .anyMatch(p -> "Lucky bag".equals(((com.fenmevik.karaoke.data.model.LixiGiftPackage) p).getName())))));
        // The pager must still be on the second page after the packages load.
        assertEquals(1, sheet.binding.viewPager.getCurrentItem());
    }
}
