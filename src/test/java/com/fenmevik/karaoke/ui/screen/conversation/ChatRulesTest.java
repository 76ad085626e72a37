package com.fenmevik.karaoke.ui.screen.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.network2.RemoteConfigRefresher;
import app.network2.SharedPreferencesKeyValueStore;
import app.session.SessionManager;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.data.common.ChatSocketManager;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.stub.backend.Store;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The chat's rules: the open chat keeps its channel across a socket drop and leaves it on exit, and follows the chat
 * socket to the new address a routing refresh names; a new chat shows the other side's first message; the list merges
 * unsent (recalled), removed and seen messages.
 */
@RunWith(HostRunner.class)
public class ChatRulesTest extends HostTest {
    @Test
    public void openChatResubscribesAfterADropAndLeavingUnsubscribes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject me = AccountBench.person("rules-me", "Minh");
        String lanToken = AccountBench.person("rules-lan", "Lan Anh").get("access_token").getAsString();
        int cid = send(lanToken, "member_id", me.get("id").getAsString(), "Hello from Lan").get("conversation_id").getAsInt();
        AccountBench.signIn(context, me);
        HostRunner.startHostServices(context);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.Companion.createIntent(context, cid, "Lan Anh", null, null, false, null)).setup();
        ChatActivity chat = controller.get();
        View root = chat.getWindow().getDecorView();
        ChatSocketManager manager = ChatSocketManager.getInstance();
        String presence = "karaokevietnam-presence-chat-" + cid;
        assertTrue(AccountBench.await(() -> AccountBench.shows(root, "Hello from Lan") && presence.equals(manager.currentChannel)));

        // the network drops the chat socket's transport; the socket.io client reconnects by itself and the manager subscribes again
        io.socket.client.Socket socket = manager.socket.socket;
        java.util.concurrent.CountDownLatch rejoined = new java.util.concurrent.CountDownLatch(1);
        socket.on("presence:subscribed", args -> { if (presence.equals(args[0])) rejoined.countDown(); }); // the backend's answer to a subscribe
        java.lang.reflect.Field engine = io.socket.client.Manager.class.getDeclaredField("engine");
        engine.setAccessible(true);
        ((io.socket.engineio.client.Socket) engine.get(socket.io())).close();
        assertTrue(AccountBench.await(() -> !socket.connected()));
        assertTrue(AccountBench.await(socket::connected));
        assertTrue(AccountBench.await(() -> rejoined.getCount() == 0));
        send(lanToken, "conversation_id", String.valueOf(cid), "Still there after the drop?");
        assertTrue(AccountBench.texts(root).toString(), AccountBench.await(() -> AccountBench.shows(root, "Still there after the drop?")));

        // leaving the chat drops its handlers and its channels
        chat.onBackPressed();
        controller.pause().stop().destroy();
        assertFalse(manager.listeners.containsKey("karaokevietnam-client-message-" + cid));
        assertNull(manager.currentChannel);
        assertNull(manager.roomChannel);
    }

    @Test
    public void unsentRemovedAndSeenMessagesMergeIntoTheList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject me = AccountBench.person("merge-me", "Minh");
        String lanToken = AccountBench.person("merge-lan", "Lan Anh").get("access_token").getAsString();
        int cid = send(lanToken, "member_id", me.get("id").getAsString(), "Hello from Lan").get("conversation_id").getAsInt();
        JsonObject note = send(me.get("access_token").getAsString(), "conversation_id", String.valueOf(cid), "A note of mine");
        AccountBench.signIn(context, me);
        HostRunner.startHostServices(context);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.Companion.createIntent(context, cid, "Lan Anh", null, null, false, null)).setup().get();
        RecyclerView list = chat.binding.messagesList;
        assertTrue(AccountBench.await(() -> AccountBench.rowWith(list, "Hello from Lan") != null
                && "karaokevietnam-presence-chat-".concat(String.valueOf(cid)).equals(ChatSocketManager.getInstance().currentChannel)));

        // a live message is shown and, the chat being open, marked read on the backend
        JsonObject secret = send(lanToken, "conversation_id", String.valueOf(cid), "A secret plan");
        assertTrue(AccountBench.texts(list).toString(), AccountBench.await(() -> AccountBench.rowWith(list, "A secret plan") != null));
        Store.Rec mine = CoreTestSettings.BACKEND.store.first("conv_members", m -> m.i("conversation_id") == cid && m.i("user_id") == me.get("id").getAsInt());
        assertTrue(AccountBench.await(() -> mine.i("last_read_id") == secret.get("id").getAsInt()));

        // Lan unsends it: the row turns into the unsent notice in place
        AccountBench.call("POST", "v1/conversations/message/unsend/" + secret.get("uid").getAsString(), lanToken, "conversation_id", String.valueOf(cid));
        String notice = context.getString(R.string.txt_chat_message_unsend);
        assertTrue(AccountBench.texts(list).toString(), AccountBench.await(() -> AccountBench.rowWith(list, notice) != null && AccountBench.rowWith(list, "A secret plan") == null));

        // I unsend my own message: it turns into my unsent notice, and the backend keeps it as unsent
        AccountBench.rowWith(list, "A note of mine").performLongClick();
        AccountBench.userTap(ShadowDialog.getLatestDialog().findViewById(R.id.menuUnsend));
        assertTrue(AccountBench.await(() -> AccountBench.rowWith(list, context.getString(R.string.txt_chat_message_unsend_ownner)) != null && AccountBench.rowWith(list, "A note of mine") == null));
        assertTrue(AccountBench.await(() -> CoreTestSettings.BACKEND.store.get("messages", note.get("id").getAsInt()).i("status") == 2));

        // I remove Lan's first message for me (only its author may unsend it): long press, Delete, confirm
        AccountBench.rowWith(list, "Hello from Lan").performLongClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.menuUnsend).getVisibility());
        AccountBench.userTap(ShadowDialog.getLatestDialog().findViewById(R.id.menuDelete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        AccountBench.userTap(((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AccountBench.texts(list).toString(), AccountBench.await(() -> AccountBench.rowWith(list, "Hello from Lan") == null));
        Store.Rec first = CoreTestSettings.BACKEND.store.first("messages", m -> m.i("conversation_id") == cid && "Hello from Lan".equals(m.s("body")));
        assertEquals(Boolean.TRUE, first.get("removed_" + me.get("id").getAsInt()));
        assertTrue(AccountBench.rowWith(list, notice) != null);
    }

    @Test
    public void theFirstMessageIntoANewChatShows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject me = AccountBench.person("first-me", "Minh");
        JsonObject lan = AccountBench.person("first-lan", "Lan Anh");
        AccountBench.signIn(context, me);
        HostRunner.startHostServices(context);
        // I open a chat with Lan as her profile does (no conversation yet): the screen has the conversation made and listens on
        // it once the backend has answered its subscribe (the socket may still be carrying it when the screen's state is set)
        java.util.Set<Object> subscribed = java.util.concurrent.ConcurrentHashMap.newKeySet();
        io.socket.emitter.Emitter.Listener answer = args -> subscribed.add(args[0]);
        ChatSocketManager.getInstance().observe("presence:subscribed", answer);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.Companion.createIntent(context, 0, "Lan Anh", null,
                new Gson().fromJson(lan, User.class), false, null)).setup().get();
        assertTrue(AccountBench.await(() -> chat.conversationId > 0 && subscribed.contains("karaokevietnam-presence-chat-" + chat.conversationId)
                && ("karaokevietnam-presence-chat-" + chat.conversationId).equals(ChatSocketManager.getInstance().currentChannel)));
        ChatSocketManager.getInstance().stopObserving("presence:subscribed", answer);
        assertTrue(chat.messages.isEmpty());

        // Lan writes first; her message comes over the chat socket into the empty list
        send(lan.get("access_token").getAsString(), "member_id", me.get("id").getAsString(), "Hi, Lan here");
        RecyclerView list = chat.binding.messagesList;
        assertTrue(AccountBench.texts(list).toString(), AccountBench.await(() -> AccountBench.rowWith(list, "Hi, Lan here") != null));
    }

    @Test
    public void anOpenChatFollowsTheChatSocketToTheAddressARoutingRefreshNames() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject me = AccountBench.person("moved-me", "Minh");
        String lanToken = AccountBench.person("moved-lan", "Lan Anh").get("access_token").getAsString();
        int cid = send(lanToken, "member_id", me.get("id").getAsString(), "Hello from Lan").get("conversation_id").getAsInt();
        AccountBench.signIn(context, me);
        HostRunner.startHostServices(context);
        RemoteConfigRefresher refresher = SessionManager.resolve(RemoteConfigRefresher.class);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.Companion.createIntent(context, cid, "Lan Anh", null, null, false, null)).setup().get();
        View root = chat.getWindow().getDecorView();
        ChatSocketManager manager = ChatSocketManager.getInstance();
        String presence = "karaokevietnam-presence-chat-" + cid;
        assertTrue(AccountBench.await(() -> AccountBench.shows(root, "Hello from Lan") && presence.equals(manager.currentChannel)
                && refresher.routingResolver.cachedConfig != null && !refresher.refreshInFlight));
        // the backend moves its chat socket: the routing config now names a second address of it
        String moved = "http://127.0.0.1:" + CoreTestSettings.BACKEND.socketRelayPort();
        java.util.concurrent.CountDownLatch rejoined = new java.util.concurrent.CountDownLatch(1);
        io.socket.emitter.Emitter.Listener joined = args -> { if (presence.equals(args[0]) && moved.equals(manager.socketUrl)) rejoined.countDown(); }; // the backend's answer to a subscribe
        manager.observe("presence:subscribed", joined);
        Store.Rec plan = CoreTestSettings.BACKEND.store.insert("routing", new Store.Rec().p("default_io_url", moved + "/"));
        try {
            // an hour on, the phone moves to Wi-Fi: the app reads the routing config again and moves its chat socket there
            ((SharedPreferencesKeyValueStore) refresher.storage.store).preferences.edit()
                    .putLong("network_routing.config_fetched_at", System.currentTimeMillis() / 1000 - 3600).commit();
            ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
            NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
            Shadows.shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
            for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(connectivity).getNetworkCallbacks()) {
                callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), wifi);
            }
            assertTrue(manager.socketUrl, AccountBench.await(() -> moved.equals(manager.socketUrl) && rejoined.getCount() == 0));
            send(lanToken, "conversation_id", String.valueOf(cid), "Found you at the new address");
            assertTrue(AccountBench.texts(root).toString(), AccountBench.await(() -> AccountBench.shows(root, "Found you at the new address")));
        } finally {
            manager.stopObserving("presence:subscribed", joined);
            CoreTestSettings.BACKEND.store.delete("routing", plan.i("id"));
        }
    }

    /** A member's message through the backend's REST API (to a member or into a conversation); the stored message. */
    private static JsonObject send(String token, String key, String value, String text) throws Exception {
        return AccountBench.call("POST", "v1/conversations/send", token, key, value, "message", text, "type", "1").getAsJsonObject("results");
    }
}
