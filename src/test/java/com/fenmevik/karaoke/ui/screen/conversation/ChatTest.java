package com.fenmevik.karaoke.ui.screen.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 50: a 1:1 chat; my text goes out through POST /v1/conversations/send, the other's reply arrives over the chat socket; a sticker; a mention in a group. */
@RunWith(HostRunner.class)
public class ChatTest extends HostTest {
    @Test
    public void sentTextReachesTheBackendAndAReplyArrivesLive() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject me = AccountBench.person("chat-me", "Minh");
        JsonObject lan = AccountBench.person("chat-lan", "Lan Anh");
        String lanToken = lan.get("access_token").getAsString();
        // The partner writes first by member_id, so the backend creates the conversation; its id
        // comes back under results.conversation_id and is what the chat screen is opened with.
        JsonObject first = AccountBench.call("POST", "v1/conversations/send", lanToken,
                "member_id", me.get("id").getAsString(), "message", "Hello from Lan", "type", "1").getAsJsonObject("results");
        int conversationId = first.get("conversation_id").getAsInt();
        AccountBench.signIn(context, me);
        HostRunner.startHostServices(context);

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.Companion.createIntent(context, conversationId, "Lan Anh", null, null, false, null)).setup().get();
        View root = chat.getWindow().getDecorView();
        boolean loaded = AccountBench.await(() -> AccountBench.shows(root, "Hello from Lan"));
        // The failure message adds the adapter's item count and the list's child count to the
        // visible texts, so a failure shows whether the message was loaded but not laid out.
        assertTrue(AccountBench.texts(root) + " items=" + chat.binding.messagesList.getAdapter().getItemCount() + " children=" + chat.binding.messagesList.getChildCount(), loaded);

        chat.binding.messageInput.setText("Hi Lan, see you at eight");
        assertTrue(AccountBench.await(() -> chat.binding.voiceButton.isEnabled())); // the send arrow (voiceButton in the binding) wakes with text
        AccountBench.userTap(chat.binding.voiceButton);
        // lastBody is polled until the newest message the partner reads back equals what was
        // typed.
        assertTrue(AccountBench.await(() -> lastBody(conversationId, lanToken).equals("Hi Lan, see you at eight")));

        // This send names the existing conversation_id rather than a member, and the test then
        // only waits, so the reply has to reach the open screen live.
        AccountBench.call("POST", "v1/conversations/send", lanToken, "conversation_id", String.valueOf(conversationId),
                "message", "Great, I'll bring the mic", "type", "1");
        assertTrue(AccountBench.texts(root).toString(), AccountBench.await(() -> AccountBench.shows(root, "Great, I'll bring the mic")));
        assertTrue(AccountBench.shows(root, "Hi Lan, see you at eight"));

        // the emoji button opens the panel with the server's sticker sets; a tapped sticker goes out as a sticker message
        assertTrue(AccountBench.await(() -> chat.mediaSources.length == 2));
        AccountBench.userTap(chat.binding.btnEmoji);
        assertTrue(chat.binding.emojiPopup.isShowing());
        // The first child of the popup's HorizontalScrollView is the sticker row; its first child
        // is the sticker that gets tapped.
        android.view.ViewGroup stickers = (android.view.ViewGroup) AccountBench.find(chat.binding.emojiPopup, android.widget.HorizontalScrollView.class).getChildAt(0);
        AccountBench.userTap(stickers.getChildAt(0));
        // Success means any stored message in this conversation with a positive sticker_id.
        assertTrue(AccountBench.await(() -> CoreTestSettings.BACKEND.store.first("messages", m -> m.i("conversation_id") == conversationId && m.i("sticker_id") > 0) != null));

        // in a group, "@Hu" offers Huy; the picked name goes out with his id in mention_ids
        JsonObject huy = AccountBench.person("chat-huy", "Huy");
        int group = AccountBench.call("POST", "v1/conversations/groups", me.get("access_token").getAsString(), "name", "Duet crew",
                "member_ids", lan.get("id").getAsString() + "," + huy.get("id").getAsString()).getAsJsonObject("results").get("id").getAsInt();
        ChatActivity groupChat = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.Companion.createIntent(context, group, "Duet crew", null, null, false, null)).setup().get();
        assertTrue(AccountBench.await(() -> groupChat.conversation != null));
        groupChat.binding.messageInput.setText("Sing with me @Hu");
        // The cursor is put after "@Hu" so that fragment is the text just before it when
        // suggestions are looked up.
        groupChat.binding.messageInput.setSelection(groupChat.binding.messageInput.getText().length());
        assertTrue(AccountBench.await(() -> AccountBench.rowWith(groupChat.binding.mentionList, "Huy") != null));
        AccountBench.userTap(AccountBench.rowWith(groupChat.binding.mentionList, "Huy"));
        AccountBench.userTap(groupChat.binding.voiceButton);
        // mention_ids has to equal the third person's id exactly, so the picked name must be the
        // only mention.
        assertTrue(AccountBench.await(() -> CoreTestSettings.BACKEND.store.first("messages", m -> m.i("conversation_id") == group
                && huy.get("id").getAsString().equals(m.s("mention_ids"))) != null));
    }

    /** The newest message body of the conversation, as the other member reads it from the backend. */
    private static String lastBody(int conversationId, String token) {
        try {
            JsonObject page = AccountBench.call("GET", "v1/conversations/messages", token, "conversation_id", String.valueOf(conversationId));
            JsonElement results = page.get("results");
            // results may be an object holding a data array or the array itself; both shapes are
            // accepted and element 0 is taken as the newest message.
            JsonElement data = results.isJsonObject() ? results.getAsJsonObject().get("data") : results;
            return data.getAsJsonArray().get(0).getAsJsonObject().get("body").getAsString();
        } catch (Exception e) {
            // Any failure, such as an empty list or a missing field, becomes the exception's text,
            // which does not match the expected body, so the caller's await keeps polling instead
            // of throwing.
            return String.valueOf(e);
        }
    }
}
