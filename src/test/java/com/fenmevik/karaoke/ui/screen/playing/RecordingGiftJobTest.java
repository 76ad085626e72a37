package com.fenmevik.karaoke.ui.screen.playing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.databinding.AbstractRoomSearchBinding;
import app.databinding.HomeBinding2;
import app.gift.GiftFragment;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.stub.backend.Store;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 31: a listener with diamonds opens the gift sheet on a recording and sends gifts; the stand-in moves diamonds and stars. */
@RunWith(HostRunner.class)
public class RecordingGiftJobTest extends HostTest {
    @org.junit.Before
    public void freshDevice() {
        AccountBench.freshDevice();
    }

    @Test
    public void aGiftFromThePlayerSpendsDiamondsAndRewardsTheSinger() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Store store = CoreTestSettings.BACKEND.store;
        JsonObject fan = AccountBench.person("g-gift-fan", "Generous Fan");
        int fanId = fan.get("id").getAsInt();
        store.get("users", fanId).put("diamonds", 100); // bought earlier (job 52)
        fan.addProperty("diamonds", 100);
        AccountBench.signIn(context, fan);
        HostRunner.startHostServices(context);
        Store.Rec singer = PlayingJobs.user("Gifted Singer");
        Store.Rec rec = PlayingJobs.recording(singer.i("id"), 4, "Paper Boats for gifts");

        // resumed but not attached to a window: Robolectric runs each frame at once, so the player's loading spinner and Ken
        // Burns background (redrawn every frame) would keep the main looper busy for ever; the gift sheet has its own window
        PlayingActivity playing = Robolectric.buildActivity(PlayingActivity.class,
                PlayingActivity.Companion.newIntent(context, rec.i("id"), null, 0, 0, new ArrayList<>(), false, false, null)).create().start().postCreate(null).resume().get();
        assertTrue(AccountBench.await(() -> playing.getViewModel().getRecording().getValue() != null)); // the recording loaded
        AccountBench.userTap(((HomeBinding2) playing.getViewBinding()).buttonBar.panelLayout); // the gift button
        GiftFragment sheet = (GiftFragment) playing.getSupportFragmentManager().findFragmentByTag("GiftPopup");
        assertNotNull(sheet);
        // the gift grid shows the catalogue; its first gift (a rose, 1 diamond) stands selected
        assertTrue(AccountBench.await(() -> AccountBench.shows(sheet.getDialog().getWindow().getDecorView(), "Rose")));
        assertTrue(AccountBench.await(() -> sheet.gift != null && "Rose".equals(sheet.gift.getName())));
        AccountBench.userTap(((AbstractRoomSearchBinding) sheet.getBinding()).titleText); // send

        assertTrue(AccountBench.await(() -> store.first("presents", p -> p.i("recording_id") == rec.i("id") && p.i("user_id") == fanId) != null));
        assertEquals(99, store.get("users", fanId).i("diamonds"));
        assertEquals(1, store.get("users", singer.i("id")).i("stars"));
        AccountBench.userTap(((AbstractRoomSearchBinding) sheet.getBinding()).titleText); // a second gift, from the same device
        assertTrue(AccountBench.await(() -> store.count("presents", p -> p.i("recording_id") == rec.i("id") && p.i("user_id") == fanId) == 2));
        assertEquals(98, store.get("users", fanId).i("diamonds"));
    }

    @Test
    public void aCustomQuantityPickedAgainAfterAFixedOneIsTheQuantitySent() throws Exception {
        // Guards the quantity list: a custom label picked again after a fixed option sends its own quantity, not the fixed one's.
        Context context = RuntimeEnvironment.getApplication();
        Store store = CoreTestSettings.BACKEND.store;
        JsonObject fan = AccountBench.person("g-gift-custom-fan", "Custom Fan");
        int fanId = fan.get("id").getAsInt();
        store.get("users", fanId).put("diamonds", 100);
        fan.addProperty("diamonds", 100);
        AccountBench.signIn(context, fan);
        HostRunner.startHostServices(context);
        Store.Rec rec = PlayingJobs.recording(PlayingJobs.user("Custom Singer").i("id"), 4, "Paper Boats by the dozen");
        PlayingActivity playing = Robolectric.buildActivity(PlayingActivity.class,
                PlayingActivity.Companion.newIntent(context, rec.i("id"), null, 0, 0, new ArrayList<>(), false, false, null)).create().start().postCreate(null).resume().get();
        assertTrue(AccountBench.await(() -> playing.getViewModel().getRecording().getValue() != null));
        AccountBench.userTap(((HomeBinding2) playing.getViewBinding()).buttonBar.panelLayout); // the gift button
        GiftFragment sheet = (GiftFragment) playing.getSupportFragmentManager().findFragmentByTag("GiftPopup");
        assertTrue(AccountBench.await(() -> sheet.gift != null && "Rose".equals(sheet.gift.getName())));
        AbstractRoomSearchBinding gifts = (AbstractRoomSearchBinding) sheet.getBinding();

        pickQuantity(gifts, "Custom"); // the custom field opens; 7 is typed and applied
        assertTrue(AccountBench.await(() -> gifts.resultLayout.getVisibility() == android.view.View.VISIBLE));
        gifts.queryInput.setText("7");
        AccountBench.userTap(gifts.subtitleText);
        pickQuantity(gifts, "x5");
        pickQuantity(gifts, "Custom quantity format: 7");
        AccountBench.userTap(gifts.titleText); // send

        assertTrue(AccountBench.await(() -> store.first("presents", p -> p.i("recording_id") == rec.i("id") && p.i("user_id") == fanId) != null));
        assertEquals(7, store.first("presents", p -> p.i("recording_id") == rec.i("id") && p.i("user_id") == fanId).i("quantity"));
        assertEquals(100 - 7 * store.get("gifts", sheet.gift.getId()).i("diamonds"), store.get("users", fanId).i("diamonds"));
    }

    /** Opens the sheet's quantity list, scrolls to the row showing exactly label and taps it (as the list answers a tap on a row). */
    private static void pickQuantity(AbstractRoomSearchBinding gifts, String label) throws InterruptedException {
        AccountBench.userTap(gifts.sortSpinner);
        android.widget.PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView rows = AccountBench.find(popup.getContentView(), android.widget.ListView.class);
        int[] at = {-1}, way = {1};
        assertTrue(label + " in the quantity list", AccountBench.await(() -> {
            for (int k = 0; popup.isShowing() && k < rows.getChildCount(); k++) {
                if (label.equals(((android.widget.TextView) rows.getChildAt(k)).getText().toString())) at[0] = k;
            }
            if (at[0] >= 0) return true;
            if (!rows.canScrollList(way[0])) way[0] = -way[0]; // the list is shorter than its rows: the user scrolls down, then up
            rows.scrollListBy(way[0] * rows.getHeight() / 2);
            return false;
        }));
        int position = rows.getFirstVisiblePosition() + at[0];
        rows.performItemClick(rows.getChildAt(at[0]), position, rows.getItemIdAtPosition(position));
        AccountBench.await(() -> !popup.isShowing());
    }
}
