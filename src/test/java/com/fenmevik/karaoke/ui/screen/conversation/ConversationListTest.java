package com.fenmevik.karaoke.ui.screen.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import app.databinding.UserItemBinding2;
import app.databinding.ConversationItemBinding;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.google.gson.JsonObject;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 49: the conversation list shows my chats from GET /v1/conversations/recent and moves a chat up when a message arrives
 * over the chat socket; a chat whose partner types shows it; a long press opens the chat's options.
 */
@RunWith(HostRunner.class)
public class ConversationListTest extends HostTest {
    @Test
    public void listShowsMyChatsAndALiveMessage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject me = AccountBench.person("list-me", "Minh");
        JsonObject lan = AccountBench.person("list-lan", "Lan Anh");
        JsonObject huy = AccountBench.person("list-huy", "Huy");
        String myId = me.get("id").getAsString();
        // The partner's send by member_id creates the first conversation; the 200 http_code
        // confirms it before the list opens.
        assertEquals(200, AccountBench.call("POST", "v1/conversations/send", lan.get("access_token").getAsString(),
                "member_id", myId, "message", "Hello from Lan", "type", "1").get("http_code").getAsInt());
        // The third person writes afterwards, so his conversation is the newer one and should sit
        // on top; its id is kept for the typing event later.
        int huyChat = AccountBench.call("POST", "v1/conversations/send", huy.get("access_token").getAsString(),
                "member_id", myId, "message", "Hi, Huy here", "type", "1").getAsJsonObject("results").get("conversation_id").getAsInt();
        AccountBench.signIn(context, me);
        HostRunner.startHostServices(context);

        ConversationActivity list = Robolectric.buildActivity(ConversationActivity.class, new Intent(context, ConversationActivity.class))
                .setup().get();
        View root = list.getWindow().getDecorView();
        // newest first: Huy's chat on top, Lan's below it
        assertTrue(AccountBench.texts(root).toString(), AccountBench.await(() -> AccountBench.shows(root, "Huy") && AccountBench.shows(root, "Hi, Huy here")));
        // Only laid-out rows can be checked, so the list is scrolled to the second row before
        // looking for the older chat, then back to the top.
        list.getRecyclerView().scrollToPosition(1);
        assertTrue(AccountBench.texts(root).toString(), AccountBench.await(() -> AccountBench.shows(root, "Lan Anh") && AccountBench.shows(root, "Hello from Lan")));
        list.getRecyclerView().scrollToPosition(0);

        // Another send to me by member_id; the checks below expect it in the partner's existing
        // chat, which must then move to the top.
        AccountBench.call("POST", "v1/conversations/send", lan.get("access_token").getAsString(),
                "member_id", myId, "message", "Are you singing tonight?", "type", "1");
        // the user looks at the top of the list (the list keeps the row it showed in place when another moves above it)
        assertTrue(AccountBench.texts(root).toString(), AccountBench.await(() -> {
            // Scrolling is repeated on every poll because the list keeps its shown row in place
            // when another moves above it, which can leave the moved row above the visible part.
            list.getRecyclerView().scrollToPosition(0);
            return AccountBench.shows(list.getRecyclerView().getChildAt(0), "Are you singing tonight?");
        }));
        assertEquals("Lan Anh", firstNameShown(list));

        // Huy types on his own device: his row shows the typing text in place of his last message
        io.socket.client.IO.Options own = new io.socket.client.IO.Options();
        // forceNew gives this socket its own connection, apart from any the app holds, so it
        // behaves as a second device.
        own.forceNew = true;
        io.socket.client.Socket huyDevice = io.socket.client.IO.socket("http://127.0.0.1:" + CoreTestSettings.BACKEND.socketPort() + "/", own).connect();
        String channel = "karaokevietnam-private-conversations", typingText = context.getString(R.string.text_typing);
        // The second device subscribes to the private conversations channel with the third
        // person's bearer token before sending anything.
        huyDevice.emit("subscribe", new JSONObject().put("channel", channel)
                .put("auth", new JSONObject().put("headers", new JSONObject().put("Authorization", "Bearer " + huy.get("access_token").getAsString()))));
        // The event name ends with my user id, addressing the typing event to me; its data names
        // the conversation and the sender.
        JSONObject typing = new JSONObject().put("channel", channel).put("event", "karaokevietnam-client-typing-conversation-" + myId)
                .put("data", new JSONObject().put("conversation_id", huyChat).put("sender_id", huy.get("id").getAsInt()));
        try {
            assertTrue(AccountBench.await(() -> {
                // The event is resent on every poll until the row shows the typing text, so one
                // emit that arrives too early cannot fail the test.
                huyDevice.emit("client event", typing);
                View row = AccountBench.rowWith(list.getRecyclerView(), "Huy");
                return row != null && AccountBench.shows(row, typingText);
            }));
        } finally {
            // Closed in finally so the extra connection ends even when the wait fails.
            huyDevice.close();
        }

        // a long press on a chat opens its options, each row with its word
        ConversationItemBinding lanRow = DataBindingUtil.getBinding(AccountBench.rowWith(list.getRecyclerView(), "Lan Anh"));
        // The main looper is idled forward before the long press, and idled again after it so the
        // options dialog exists when it is read.
        ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(1100));
        lanRow.container.performLongClick();
        ShadowLooper.idleMainLooper();
        // The newest dialog is the options sheet; it must show both the hide and the delete
        // labels.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AccountBench.texts(sheet).toString(), AccountBench.shows(sheet, context.getString(R.string.text_hide))
                && AccountBench.shows(sheet, context.getString(R.string.text_delete)));
    }

    @Test
    public void aNewChatStartedFromTheListShowsOnceOnTop() throws Exception {
        // the list gets the new chat from the chat screen's update, which it does not hold yet (it indexed with -1)
        Context context = RuntimeEnvironment.getApplication();
        JsonObject me = AccountBench.person("new-me", "Minh");
        JsonObject lan = AccountBench.person("new-lan", "Lan Anh");
        JsonObject huy = AccountBench.person("new-huy", "Huy");
        AccountBench.call("POST", "v1/conversations/send", lan.get("access_token").getAsString(),
                "member_id", me.get("id").getAsString(), "message", "Hello from Lan", "type", "1");
        // Following the third person is what puts him in the new-conversation people list.
        AccountBench.call("POST", "v1/follows", me.get("access_token").getAsString(), "user_id", huy.get("id").getAsString());
        AccountBench.signIn(context, me);
        HostRunner.startHostServices(context);

        ConversationActivity list = Robolectric.buildActivity(ConversationActivity.class, new Intent(context, ConversationActivity.class))
                .setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(AccountBench.texts(root).toString(), AccountBench.await(() -> AccountBench.shows(root, "Lan Anh")));
        // The menu click only records the start intent; the people screen is built by hand from
        // getNextStartedActivity, and the chat screen the same way from the people screen's next
        // intent.
        Shadows.shadowOf(list).clickMenuItem(R.id.action_new_conversation);
        NewConversationActivity people = Robolectric.buildActivity(NewConversationActivity.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(AccountBench.await(() -> AccountBench.rowWith(people.getRecyclerView(), "Huy") != null));
        UserItemBinding2 huyRow = DataBindingUtil.getBinding(AccountBench.rowWith(people.getRecyclerView(), "Huy"));
        AccountBench.userTap(huyRow.rootView);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, Shadows.shadowOf(people).getNextStartedActivity()).setup().get();
        chat.binding.messageInput.setText("Hi Huy, duet tonight?");
        assertTrue(AccountBench.await(() -> chat.binding.voiceButton.isEnabled()));
        AccountBench.userTap(chat.binding.voiceButton);
        // The sent body is found in the backend's messages table before going back, so the list
        // check below starts after the send has landed.
        assertTrue(AccountBench.await(() -> CoreTestSettings.BACKEND.store.first("messages", m -> "Hi Huy, duet tonight?".equals(m.s("body"))) != null));
        chat.onBackPressed();

        // back on the list: Huy's chat with my message on top, Lan's below it, no row twice
        assertTrue(AccountBench.texts(root).toString(), AccountBench.await(() -> {
            list.getRecyclerView().scrollToPosition(0);
            // An item count of exactly two means the new chat was added once, not a second time
            // when its message arrived; the top row must show the message just sent.
            return list.createAdapter().getItemCount() == 2 && AccountBench.shows(list.getRecyclerView().getChildAt(0), "Hi Huy, duet tonight?");
        }));
        assertEquals("Huy", firstNameShown(list));
    }

    /** The name on the top row of the list. */
    private static String firstNameShown(ConversationActivity list) {
        View top = list.getRecyclerView().getChildAt(0);
        java.util.List<String> texts = AccountBench.texts(top);
        // Returns the first text on the top row equal to either name; if neither is there, the
        // whole text list is returned so the failing assertEquals shows what was on top.
        for (String t : texts) if (t.equals("Lan Anh") || t.equals("Huy")) return t;
        return texts.toString();
    }
}
