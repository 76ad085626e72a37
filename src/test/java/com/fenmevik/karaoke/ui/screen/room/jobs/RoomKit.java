package com.fenmevik.karaoke.ui.screen.room.jobs;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import app.room.ui.RoomFragment;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.ui.screen.feed.FeedFragment;
import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.core.CoreTestSettings;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** Room job tests: accounts made through the backend stand-in's login route, the signed-in user saved as the app keeps it. */
final class RoomKit {
    private static final AtomicInteger SEQ = new AtomicInteger();

    /** A new account (Google sign-in at the stand-in); the answer carries its access_token. */
    static JSONObject account(String name) throws Exception {
        String gid = name.replace(' ', '-') + "-" + System.nanoTime() + "-" + SEQ.incrementAndGet();
        return call("POST", "auth/google/login", null, "gg_user_id", gid, "full_name", name).getJSONObject("results");
    }

    /** One REST call at the stand-in, form-encoded; answers the JSON body. */
    static JSONObject call(String method, String path, JSONObject as, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int k = 0; k + 1 < form.length; k += 2) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(form[k], "UTF-8")).append('=').append(URLEncoder.encode(form[k + 1], "UTF-8"));
        }
        String url = CoreTestSettings.apply() + path + ("GET".equals(method) && body.length() > 0 ? "?" + body : "");
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (as != null) c.setRequestProperty("Authorization", "Bearer " + as.getString("access_token"));
        c.setRequestProperty("Accept", "application/json");
        if (!"GET".equals(method)) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) { o.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        }
        int code = c.getResponseCode();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) in.transferTo(out);
            String text = out.toString("UTF-8");
            return text.startsWith("{") ? new JSONObject(text) : new JSONObject().put("list", new org.json.JSONArray(text.isEmpty() ? "[]" : text));
        }
    }

    /** Signs the account in on the device as the app stores a session (user JSON and the access token). */
    static Context signIn(JSONObject user) throws Exception {
        // A device gives each activity its own display-bound context (views read their display's refresh rate).
        System.setProperty("robolectric.createActivityContexts", "true");
        if (Boolean.getBoolean("roomjobs.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        // Display frames come at a device's pace (about 60 per second of the looper clock), not all at once.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        // A device has been up for a while (the app's click guard ignores taps in the first second of uptime).
        if (android.os.SystemClock.uptimeMillis() < 60_000) org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(1));
        Context context = RuntimeEnvironment.getApplication();
        HostRunner.startHostServices(context);
        JSONObject saved = new JSONObject(user.toString());
        saved.remove("access_token");
        context.getSharedPreferences("mpt.media.karaoke.PREFERENCES", Context.MODE_PRIVATE).edit()
                .putString("current_user", saved.toString()).putString("access_token", user.getString("access_token")).commit();
        return context;
    }

    /** Runs the main looper (and the app's background work) until the condition holds or the time is up. */
    static boolean await(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            try { Thread.sleep(50); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return false; }
        }
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    static boolean awaitCall(long millis, java.util.concurrent.Callable<Boolean> condition) {
        return await(millis, () -> { try { return condition.call(); } catch (Exception e) { return false; } });
    }

    /** Another device in the room: a socket of the account subscribed to the room's channel (it is online there). */
    static io.socket.client.Socket inRoom(JSONObject as, int roomId) throws Exception {
        io.socket.client.IO.Options own = new io.socket.client.IO.Options();
        own.forceNew = true; // a connection of its own, not the app's (the client shares one per address)
        io.socket.client.Socket socket = io.socket.client.IO.socket("http://127.0.0.1:" + CoreTestSettings.BACKEND.socketPort() + "/", own);
        socket.connect();
        if (!await(10_000, socket::connected)) throw new AssertionError("socket of " + as.optString("full_name") + " not connected");
        JSONObject auth = new JSONObject().put("headers", new JSONObject().put("Authorization", "Bearer " + as.getString("access_token")));
        socket.emit("subscribe", new JSONObject().put("channel", channel(roomId)).put("auth", auth));
        awaitOnline(as, roomId);
        return socket;
    }

    /** Waits until the room's server lists the account online in the room (its device is subscribed to the room's channel). */
    static void awaitOnline(JSONObject as, int roomId) throws Exception {
        String online = "\"user_id\":" + as.getInt("id") + ",";
        if (!awaitCall(15_000, () -> call("GET", "rooms/user-online/" + roomId, as).toString().contains(online))) throw new AssertionError(as.optString("full_name") + " not online in the room");
    }

    /** That device takes seat 1 of the room (as the room screen's "take this seat" does), asking again until the server seats it. */
    static void takeSeat(io.socket.client.Socket socket, JSONObject as, int roomId) throws Exception {
        JSONObject ask = new JSONObject().put("channel", channel(roomId)).put("event", "add-seat-queue")
                .put("data", new JSONObject().put("seat", new JSONObject().put("number", 1)));
        int uid = as.getInt("id");
        for (int k = 0; k < 20; k++) {
            socket.emit("seatEvent", ask);
            if (await(500, () -> { com.fenmevik.karaoke.stub.backend.Store.Rec seat = CoreTestSettings.BACKEND.store.roomSeat(roomId, 1); return seat != null && seat.i("user_id") == uid; })) return;
        }
        throw new AssertionError("no seat for " + as.optString("full_name"));
    }

    /** That device sends a room event as the app sends it: {channel, event, data} on [kind] ("seatEvent", "songEvent", ...). */
    static void send(io.socket.client.Socket socket, String kind, int roomId, String event, JSONObject data) throws Exception {
        socket.emit(kind, new JSONObject().put("channel", channel(roomId)).put("event", event).put("data", data));
    }

    private static String channel(int roomId) {
        return "karaokevietnam-presence-room-" + roomId;
    }

    /** The row at [position] of a list the user sees: its laid-out view, else a row bound as the list binds it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(position);
        if (shown != null) return shown.itemView;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The home feed's "room" tab of the start screen, tapped as the user taps it. */
    static RoomFragment roomTab(MainActivity main) {
        FragmentManager fragments = main.getSupportFragmentManager();
        if (!await(10_000, () -> AccountBench.fragment(fragments, FeedFragment.class) != null)) throw new AssertionError("no home feed");
        TabLayout tabs = AccountBench.find(AccountBench.fragment(fragments, FeedFragment.class).requireView(), TabLayout.class);
        AccountBench.userTap(tabs.getTabAt(1).view);
        await(10_000, () -> AccountBench.fragment(fragments, RoomFragment.class) != null);
        return AccountBench.fragment(fragments, RoomFragment.class);
    }

    /** The fragment shown under [tag] once its view exists. */
    static androidx.fragment.app.Fragment shown(androidx.fragment.app.FragmentActivity activity, String tag) {
        await(10_000, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        androidx.fragment.app.Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (f == null || f.getView() == null) throw new AssertionError(tag + " not shown");
        return f;
    }

    private RoomKit() {
    }
}
