/*
 * Runs the room screen under Robolectric against the backend's REST routes and shared store,
 * checking gifts and ranking end to end. The first test sets up accounts, a room and bought
 * diamonds over REST, and seats the owner from a second socket. It then sends a one-diamond gift
 * twice through the gift sheet and reads the balances, stars and sender ranking. The second test
 * opens and dismisses the ranking sheet twice and counts the ranking pages left behind. Each UI
 * wait goes through RoomKit.await, which runs the main looper until its condition holds or time
 * runs out.
 */
package com.fenmevik.karaoke.ui.screen.room.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.gift.GiftFragment;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 46: in a room, a user with bought diamonds sends gifts to the owner; diamonds and stars move by the server's rules. */
@RunWith(HostRunner.class)
public class RoomGiftJobTest extends HostTest {
    @Test
    public void giftToOwnerSpendsDiamondsAndRanksTheSender() throws Exception {
        JSONObject owner = RoomKit.account("Owner FortySix");
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Gift Room").getJSONObject("results").getInt("id");
        JSONObject fan = RoomKit.account("Fan FortySix");
        // The nanoTime suffix keeps this token distinct from any other purchase registered in the
        // same store.
        String purchase = "tok46-" + System.nanoTime();
        CoreTestSettings.BACKEND.store.registerPurchase(purchase);
        JSONObject bought = RoomKit.call("POST", "diamonds/google/exchange-v2", fan, "purchase_token", purchase, "product_id", "diamond_100");
        assertEquals(100, bought.getInt("diamonds"));
        // The local JSON must match the server's balance before signIn copies it into the saved
        // session the app reads.
        fan.put("diamonds", 100);
        Context context = RoomKit.signIn(fan);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.Companion.newIntent(context, roomId, false)).setup().get();
        assertTrue(RoomKit.await(10_000, () -> room.isRoomJoined));

        // Waiting for the fan to be listed online first means the fan's socket is already
        // subscribed when the owner takes the seat.
        RoomKit.awaitOnline(fan, roomId);
        // The owner takes a seat from the owner's own device; the fan's room shows it.
        io.socket.client.Socket ownerDevice = RoomKit.inRoom(owner, roomId);
        RoomKit.takeSeat(ownerDevice, owner, roomId);
        assertTrue("the owner on a seat", RoomKit.await(10_000, () -> room.isUserSitting(owner.optInt("id"))));

        // The room's gift button opens the gift sheet with the people on seats as receivers; the fan picks them all and
        // sends the first gift (a rose, 1 diamond), twice from the same device.
        int fanId = fan.getInt("id"), ownerId = owner.getInt("id");
        // Two passes: after pass 1 the fan should have 99 diamonds, after pass 2 it should have
        // 98, as left = 100 - sent computes.
        for (int sent = 1; sent <= 2; sent++) {
            AccountBench.userTap(room.getBinding().btnGift);
            GiftFragment sheet = (GiftFragment) RoomKit.shown(room, "GiftPopup");
            assertTrue("gifts loaded", RoomKit.await(10_000, () -> sheet.getGiftAdapter().getItemCount() > 0));
            app.databinding.AbstractRoomSearchBinding gifts = (app.databinding.AbstractRoomSearchBinding) sheet.getBinding();
            // Taps the select-all control only when it is off, so a selection kept from the first
            // pass is not toggled off.
            if (!gifts.footerText.isSelected()) AccountBench.userTap(gifts.footerText);
            // Builds and binds a holder for row 0 by hand, so a row exists to tap even if the
            // sheet's list has not laid one out.
            RecyclerView.ViewHolder first = sheet.getGiftAdapter().onCreateViewHolder(new FrameLayout(room), sheet.getGiftAdapter().getItemViewType(0));
            sheet.getGiftAdapter().onBindViewHolder(first, 0);
            AccountBench.userTap(first.itemView);
            AccountBench.userTap(gifts.titleText);
            int left = 100 - sent;
            // awaitCall counts an exception from the store lookup as not yet, so polling goes on
            // until the balance drops.
            assertTrue("diamonds spent on the server", RoomKit.awaitCall(10_000, () -> CoreTestSettings.BACKEND.store.get("users", fanId).i("diamonds") == left));
            // The sheet must be gone before the next pass, or RoomKit.shown could return the old
            // sheet.
            assertTrue("the sheet closes", RoomKit.await(5_000, () -> room.getSupportFragmentManager().findFragmentByTag("GiftPopup") == null));
        }
        // Two roses of 1 diamond each should leave the owner with 2 stars.
        assertEquals(2, CoreTestSettings.BACKEND.store.get("users", ownerId).i("stars"));
        org.json.JSONArray senders = RoomKit.call("GET", "rooms/ranking/sender", owner, "room_id", String.valueOf(roomId)).getJSONArray("results");
        ownerDevice.close();
        // A ranking entry may nest its user or carry user_id or id directly; the check accepts
        // each shape, in that order.
        assertEquals(fanId, senders.getJSONObject(0).optJSONObject("user") != null ? senders.getJSONObject(0).getJSONObject("user").getInt("id") : senders.getJSONObject(0).optInt("user_id", senders.getJSONObject(0).optInt("id")));
    }

    /** The room's ranking sheet (room, gift senders, gift receivers), opened and closed twice: its pages go with it. */
    @Test
    public void rankingSheetTakesItsPagesWithItWhenClosed() throws Exception {
        int roomId = RoomKit.call("POST", "rooms/create", RoomKit.account("Owner Ranking FortySix"), "name", "Ranking Room").getJSONObject("results").getInt("id");
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.Companion.newIntent(RoomKit.signIn(RoomKit.account("Fan Ranking FortySix")), roomId, false)).setup().get();
        assertTrue(RoomKit.await(10_000, () -> room.isRoomJoined));
        // Counts ranking page fragments attached directly to the activity's fragment manager, not
        // to the sheet's child manager.
        java.util.function.Supplier<Long> leftInRoom = () -> room.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof app.room.ui.RoomRankingFragment2).count();
        for (int k = 0; k < 2; k++) {
            AccountBench.userTap(room.getBinding().trendingView);
            androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) RoomKit.shown(room, "ROOM_RANKING_BOTTOM_SHEET");
            // The first page counts as shown whether it sits at activity level or among the
            // sheet's children with a view.
            assertTrue("the first page shown", RoomKit.await(10_000, () -> leftInRoom.get() > 0
                    || sheet.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.room.ui.RoomRankingFragment2 && f.getView() != null)));
            sheet.dismiss();
            assertTrue("the sheet closes", RoomKit.await(5_000, () -> room.getSupportFragmentManager().findFragmentByTag("ROOM_RANKING_BOTTOM_SHEET") == null));
        }
        // After two open-and-close rounds no page may remain at activity level, since a page
        // attached there would outlive its sheet.
        assertEquals("ranking pages left in the room screen", 0L, (long) leftInRoom.get());
    }
}
