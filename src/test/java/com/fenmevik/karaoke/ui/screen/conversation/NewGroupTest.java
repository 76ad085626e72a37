/*
 * Checks creating a group chat and then managing it. Two followed people are picked on the people
 * screen in group mode, the group is named and created from the menu, and the backend must then
 * hold the group with three active members while the screen hands over to the chat and finishes.
 * The chat is built from the intent that was started; its toolbar opens the details fragment,
 * where the group is renamed and a member list lets me change one member's role and remove
 * another. The helpers read conversations and memberships straight from the backend store, and
 * tapRow scrolls the people list to find a row.
 */
package com.fenmevik.karaoke.ui.screen.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.UserItemBinding2;
import androidx.databinding.DataBindingUtil;
import app.enums.ChatType;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.stub.backend.Store;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Job 51: start a group chat from the people I follow; the group reaches the backend and the chat opens; the chat's details manage it. */
@RunWith(HostRunner.class)
public class NewGroupTest extends HostTest {
    @Test
    public void pickTwoFollowedPeopleAndNameTheGroup() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject me = AccountBench.person("group-me", "Minh");
        JsonObject lan = AccountBench.person("group-lan", "Lan Anh");
        JsonObject huy = AccountBench.person("group-huy", "Huy");
        String token = me.get("access_token").getAsString();
        AccountBench.call("POST", "v1/follows", token, "user_id", lan.get("id").getAsString());
        AccountBench.call("POST", "v1/follows", token, "user_id", huy.get("id").getAsString());
        AccountBench.signIn(context, me);
        HostRunner.startHostServices(context);

        // Passing ChatType.GROUP's type opens the people screen for building a group; the other
        // arguments are left empty.
        NewConversationActivity screen = Robolectric.buildActivity(NewConversationActivity.class,
                NewConversationActivity.IntentFactory.createIntent(context, ChatType.GROUP.getType(), null, 0, null)).setup().get();
        View root = screen.getWindow().getDecorView();
        RecyclerView people = screen.getRecyclerView();
        tapRow(people, "Lan Anh");
        tapRow(people, "Huy");
        screen.getBinding().editTextGroupName.setText("Friday duet crew");
        Shadows.shadowOf(screen).clickMenuItem(R.id.action_create_group);

        assertTrue(AccountBench.await(() -> group("Friday duet crew") != null));
        Store.Rec group = group("Friday duet crew");
        // Three active members are expected, me and the two picked; left equal to 0 excludes
        // anyone who left.
        int members = CoreTestSettings.BACKEND.store.count("conv_members", m -> m.i("conversation_id") == group.i("id") && m.i("left") == 0);
        assertEquals(3, members);
        // The started intent is waited for before it is read, since the screen opens the chat only
        // after the group has been created.
        assertTrue(AccountBench.await(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null));
        Intent chat = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat gets the new group's id in the conversation_id extra.
        assertEquals(group.i("id"), chat.getIntExtra("conversation_id", 0));
        assertTrue(screen.isFinishing());

        // the group chat's toolbar opens the group's details: rename, then its members, where I (the admin) make Huy an admin and remove Lan
        ChatActivity groupChat = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        assertTrue(AccountBench.await(() -> groupChat.conversation != null));
        // Tapping the toolbar shows the details fragment under the tag
        // fragment_conversation_detail; the rename menu item is then clicked on the chat activity
        // itself.
        AccountBench.userTap(groupChat.binding.toolbar);
        ConversationDetailFragment detail = (ConversationDetailFragment) groupChat.getSupportFragmentManager().findFragmentByTag("fragment_conversation_detail");
        Shadows.shadowOf(groupChat).clickMenuItem(R.id.action_rename_conversation);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.searchInput)).setText("Sunday duet crew");
        // The rename dialog's text field has the id searchInput, and its positive button sends the
        // new name.
        AccountBench.userTap(rename.getButton(AlertDialog.BUTTON_POSITIVE));
        // The name is polled on the group record fetched earlier until it reads the new name.
        assertTrue(AccountBench.await(() -> "Sunday duet crew".equals(group.s("name"))));
        AccountBench.userTap(detail.getBinding().btnViewGroup);
        RecyclerView memberList = AccountBench.find(groupChat.getSupportFragmentManager().findFragmentByTag("view_member").getView(), RecyclerView.class);
        assertTrue(AccountBench.await(() -> AccountBench.rowWith(memberList, "Huy") != null));
        AccountBench.userTap(AccountBench.rowWith(memberList, "Huy"));
        // Each member tap opens a dialog; menuRole acts on the tapped member's role and menuDelete
        // removes them, checked below in conv_members as role 1 and left 1.
        AccountBench.userTap(ShadowDialog.getLatestDialog().findViewById(R.id.menuRole));
        assertTrue(AccountBench.await(() -> member(group, huy).i("role") == 1));
        AccountBench.userTap(AccountBench.rowWith(memberList, "Lan Anh"));
        AccountBench.userTap(ShadowDialog.getLatestDialog().findViewById(R.id.menuDelete));
        assertTrue(AccountBench.await(() -> member(group, lan).i("left") == 1));
    }

    private static Store.Rec member(Store.Rec group, JsonObject user) {
        // The membership row for that user in that group, matched on conversation_id and user_id,
        // or null if there is none.
        return CoreTestSettings.BACKEND.store.first("conv_members", m -> m.i("conversation_id") == group.i("id") && m.i("user_id") == user.get("id").getAsInt());
    }

    private static Store.Rec group(String name) {
        // The first conversation with type 2 and exactly this name, or null.
        return CoreTestSettings.BACKEND.store.first("conversations", c -> c.i("type") == 2 && name.equals(c.s("name")));
    }

    /** Scrolls the people list until a row shows the name, then taps the row as the user would. */
    private static void tapRow(RecyclerView list, String name) throws InterruptedException {
        View[] row = new View[1];
        // Positions 0 to 19 are scrolled to in turn, stopping at the first row that shows the
        // name; each wait's condition is met once the row is seen or the adapter holds any item.
        for (int position = 0; row[0] == null && position < 20; position++) {
            list.scrollToPosition(position);
            AccountBench.await(() -> {
                for (int k = 0; k < list.getChildCount(); k++) {
                    if (AccountBench.shows(list.getChildAt(k), name)) row[0] = list.getChildAt(k);
                }
                return row[0] != null || list.getAdapter().getItemCount() > 0;
            });
        }
        // A name missing from all 20 positions fails with the texts the list showed.
        assertNotNull(name + " not in " + AccountBench.texts(list), row[0]);
        UserItemBinding2 binding = DataBindingUtil.getBinding(row[0]);
        AccountBench.userTap(binding.rootView);
        AccountBench.await(() -> true);
    }
}
