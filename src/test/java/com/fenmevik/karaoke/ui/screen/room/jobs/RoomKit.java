package com.fenmevik.karaoke.ui.screen.room.jobs;

import android.content.Context;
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

    private RoomKit() {
    }
}
