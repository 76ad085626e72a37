package com.fenmevik.karaoke.ui.screen.room.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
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

/** Job 44: the owner switches the room to KTV in the room menu, then becomes its MC and is offered the MC's tools. */
@RunWith(HostRunner.class)
public class RoomHostToolsJobTest extends HostTest {
    @Test
    public void ownerSwitchesTheRoomToKtv() throws Exception {
        JSONObject owner = RoomKit.account("Owner FortyFour");
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Mode Room").getJSONObject("results").getInt("id");
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.Companion.newIntent(RoomKit.signIn(owner), roomId, false)).setup().get();
        assertTrue(RoomKit.await(10_000, () -> room.isRoomJoined));

        // The owner opens the room menu ("more"); its first tool is "switch mode".
        AccountBench.userTap(room.getBinding().btnMore);
        View switchMode = RoomKit.row(RoomKit.shown(room, "room_menu_popup").requireView().findViewById(R.id.itemsView), 0);
        assertEquals(room.getString(R.string.txt_room_mode_switch), ((TextView) switchMode.findViewById(R.id.tool_label)).getText().toString());
        AccountBench.userTap(switchMode);
        RoomKit.await(1_000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog modes = ShadowDialog.getLatestDialog();
        View ktv = modes.findViewById(R.id.rowKTV);
        assertNotNull("mode sheet with a KTV row", ktv);
        AccountBench.userTap(ktv);

        Dialog confirm = ShadowDialog.getLatestDialog();
        View ok = confirm.findViewById(R.id.btnPositive);
        assertNotNull("switch confirmation", ok);
        AccountBench.userTap(ok);

        assertTrue("the room is in KTV mode", RoomKit.awaitCall(10_000,
                () -> RoomKit.call("GET", "rooms/detail/" + roomId, owner).getJSONObject("results").getInt("mode") == 3));

        // The owner asks to be the room's MC (MC button): the room approves its owner at once; the button then puts them
        // on air, and the room menu offers the MC's tools, background music and sound effects.
        AccountBench.userTap(room.getBinding().btnMC);
        assertTrue("approved as MC", RoomKit.await(10_000, () -> room.getRoomViewModel().room.getValue().getRoleMc() == app.enums.RoomRole.MC.getRole()));
        AccountBench.userTap(room.getBinding().btnMC);
        AccountBench.userTap(room.getBinding().btnMore);
        androidx.recyclerview.widget.RecyclerView items = RoomKit.shown(room, "room_menu_popup").requireView().findViewById(R.id.itemsView);
        java.util.List<String> tools = new java.util.ArrayList<>();
        for (int k = 0; k < items.getAdapter().getItemCount(); k++) tools.add(((TextView) RoomKit.row(items, k).findViewById(R.id.tool_label)).getText().toString());
        assertTrue(tools.toString(), tools.contains(room.getString(R.string.txt_music_background)) && tools.contains(room.getString(R.string.txt_sound)));
    }

    // The sound-effect button opens the effect sheet (its voice, music and reverb settings bound) at the tone the room
    // keeps: 0 in a new room, then the tone the sheet's + set.
    @Test
    public void effectSheetOpensAtTheRoomsTone() throws Exception {
        JSONObject owner = RoomKit.account("Owner Tone");
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Tone Room").getJSONObject("results").getInt("id");
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.Companion.newIntent(RoomKit.signIn(owner), roomId, false)).setup().get();
        assertTrue(RoomKit.await(10_000, () -> room.isRoomJoined));
        AccountBench.userTap(room.getBinding().btnEffect);
        app.room.ui.RoomEffectFragment sheet = (app.room.ui.RoomEffectFragment) RoomKit.shown(room, "RoomEffectForm");
        RoomKit.await(300, () -> false);
        assertFalse("the sheet's included settings are bound", sheet.getBinding().hasPendingBindings());
        assertEquals("0", sheet.getBinding().unitText.getText().toString());
        AccountBench.userTap(sheet.getBinding().subtitleText);
        sheet.dismiss();
        AccountBench.userTap(room.getBinding().btnEffect);
        RoomKit.await(10_000, () -> room.getSupportFragmentManager().findFragmentByTag("RoomEffectForm") != sheet);
        assertEquals("1", ((app.room.ui.RoomEffectFragment) RoomKit.shown(room, "RoomEffectForm")).getBinding().unitText.getText().toString());
    }
}
