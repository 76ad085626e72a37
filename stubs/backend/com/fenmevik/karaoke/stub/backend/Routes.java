// Stand-in for the app's backend: one handler per ApiService endpoint, each computing its answer from the Store.
package com.fenmevik.karaoke.stub.backend;

import com.fenmevik.karaoke.stub.backend.BackendServer.Ctx;
import com.fenmevik.karaoke.stub.backend.BackendServer.Part;
import com.fenmevik.karaoke.stub.backend.BackendServer.Reply;
import com.fenmevik.karaoke.stub.backend.Store.Rec;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.*;
import java.util.stream.Collectors;

import static com.fenmevik.karaoke.stub.backend.Api.*;

final class Routes {
    private Routes() {}

    static void all(BackendServer s) {
        media(s); auth(s); users(s); social(s); songs(s); recordings(s); comments(s); rooms(s); gifts(s); chat(s); misc(s); albumSubscriptions(s); lixis(s);
    }

    // ---- files served back: /media/... and the upload target /upload/... -------------------------------------------
    static void media(BackendServer s) {
        s.open("GET", "/media/.+", c -> {
            Store.Blob b = st().media(c.path.substring("/media/".length()));
            if (b == null) throw fail(404, "no such file");
            return new Reply(200, b.data, b.type);
        });
        // An S3 PUT (path style) to the bucket "uploads" that /v1/storage-s3-info names: signed by the AWS client, not by the
        // app's token (a signed URL joins the endpoint's path and the bucket with a second slash); an aws-chunked body is
        // decoded, and the answer carries the object's MD5 as its ETag, as S3 answers it.
        s.open("PUT", "/upload/+uploads/.+", c -> {
            byte[] data = c.body;
            if (c.headers.containsKey("x-amz-decoded-content-length")) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(); int p = 0;
                for (int n; p < data.length; p += n + 2) {
                    int eol = p; while (eol + 1 < data.length && !(data[eol] == '\r' && data[eol + 1] == '\n')) eol++;
                    // Only the hex size of each chunk header is read. The chunk-signature after
                    // the semicolon is dropped and never checked, unlike S3, which rejects a chunk
                    // whose signature does not match.
                    n = Integer.parseInt(new String(data, p, eol - p).split(";")[0].trim(), 16); p = eol + 2;
                    if (n == 0) break;
                    out.write(data, p, n);
                }
                data = out.toByteArray();
            }
            st().putMedia(c.path.replaceFirst("^/upload/+", ""), c.headers.getOrDefault("content-type", "application/octet-stream"), data);
            Reply r = new Reply(200, new byte[0], null);
            // The ETag is the MD5 of the decoded bytes, as S3 gives for a single-part upload. A
            // Content-MD5 request header is never compared here, unlike S3, which refuses a body
            // that does not match it with BadDigest.
            try { r.headers.put("ETag", "\"" + String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(data))) + "\""); } catch (Exception e) { throw new RuntimeException(e); }
            return r;
        });
        BackendServer.Handler up = c -> {
            Part p = c.files.isEmpty() ? null : c.files.values().iterator().next();
            byte[] data = p != null ? p.data : c.body;
            String name = c.path.substring("/upload/".length());
            st().putMedia("uploads/" + name, p != null ? p.type : c.headers.getOrDefault("content-type", "application/octet-stream"), data);
            return ok(rec("path", name, "url", url("/media/uploads/" + name), "size", data.length));
        };
        s.route("PUT", "/upload/.+", up);
        s.route("POST", "/upload/.+", up);
    }

    // ---- auth, device, routing, configs ----------------------------------------------------------------------------
    static Rec login(Ctx c, String provider) {
        String idKey = provider.equals("google") ? "gg_user_id" : "fb_user_id";
        String token = c.s("token", "access_token", "id_token");
        String key = c.s(idKey) != null ? provider + ":" + c.s(idKey) : token != null ? provider + "-token:" + token : null;
        if (key == null) throw fail(422, "token is required");
        Rec u = st().first("users", r -> key.equals(r.s("login_key")));
        if (u == null) {
            u = st().insert("users", rec("uid", 100000L + st().t("users").size() + 1, "login_key", key, "fb_user_id", provider.equals("facebook") ? c.s("fb_user_id") : null,
                    "gg_user_id", provider.equals("google") ? c.s("gg_user_id") : null, "full_name", c.s("full_name", "name") == null ? "User" : c.s("full_name", "name"),
                    "email", c.s("email"), "address", null, "city", null, "country", c.s("country"), "language", c.s("language", "lang"), "region", c.s("region"),
                    "phone", null, "avatar", c.s("avatar"), "cover", null, "gender", 0, "birthday", null, "bio", null, "level", 1, "diamonds", 0, "coins", 0,
                    "stars", 0, "exps", 0, "lat", null, "long", null, "online_status", 1, "activity_status", 1, "last_activity_at", Store.now(),
                    "need_active_account", false));
            int uid = u.i("id");
            st().insert("bags", rec("user_id", uid, "item_id", 1, "name", "Starter frame", "description", "Welcome frame", "type", 1, "is_using", 1, "is_forever", 1, "start_at", Store.now(), "end_at", "", "status", 1));
        }
        if (u.b("deleted")) u.put("need_active_account", true);
        bindDevice(c, u.i("id"));
        return user(u, u.i("id")).p("access_token", st().newSession(u.i("id")));
    }
    static void bindDevice(Ctx c, int userId) {
        String dev = c.s("unique_id");
        if (dev == null) return;
        Rec d = st().first("devices", r -> dev.equals(r.s("unique_id")));
        if (d != null) d.put("user_id", userId);
    }
    static void auth(BackendServer s) {
        s.open("POST", "/v1/auth/google/login", c -> ok(login(c, "google")));
        s.open("POST", "/v1/auth/facebook/login", c -> ok(login(c, "facebook")));
        s.route("POST", "/v1/auth/logout", c -> {
            st().sessions.remove(c.headers.get("authorization").substring(7).trim());
            Rec d = c.s("unique_id") == null ? null : st().first("devices", r -> c.s("unique_id").equals(r.s("unique_id")));
            if (d != null && d.i("user_id") == c.uid()) d.put("user_id", 0);
            return common(200, "Logged out");
        });
        s.route("POST", "/v1/auth/active-account", c -> { c.me().put("deleted", false); c.me().put("need_active_account", false); return common(200, "Account active"); });
        s.route("POST", "/v1/auth/request-delete-account", c -> {
            c.me().put("deleted", true); c.me().put("need_active_account", true);
            st().sessions.values().removeIf(v -> v == c.uid());
            return common(200, "Delete requested");
        });
        s.route("POST", "/v1/auth/update-device", c -> {
            Rec d = deviceFor(c);
            c.q.forEach((k, v) -> { if (!k.equals("unique_id")) d.put(k, v); });
            for (String k : new String[]{"message_sound", "message_notification_preview"}) if (c.has(k)) d.put(k, c.i(k));
            return common(200, "updated");
        });
        s.route("POST", "/v1/auth/switch", c -> { bindDevice(c, c.uid()); return ok(user(c.me(), c.uid()).p("access_token", c.headers.get("authorization").substring(7).trim())); });
        s.open("POST", "/v1/auth/device", c -> {
            Rec d = deviceFor(c);
            for (String k : new String[]{"fcm_token", "os", "os_version", "app_version", "device_name", "brand", "timezone", "lang", "screen_width", "screen_height"}) if (c.has(k)) d.put(k, c.s(k));
            if (c.me != null) d.put("user_id", c.uid());
            if (c.me != null && c.has("online_status")) c.me.put("online_status", c.i("online_status"));
            return ok(device(d));
        });
        s.open("GET", "/v1/configs/routing", c -> {
            String io = "http://127.0.0.1:" + s.socketPort() + "/";
            Rec cfg = rec("version", 1, "ttl_seconds", 3600, "resolved_country", c.s("country"), "default_base_url", s.base + "/v1/",
                    "fallback_base_urls", List.of(), "default_io_url", io, "fallback_io_urls", List.of(), "default_room_socket_url", io,
                    "fallback_room_socket_urls", List.of(), "rules", List.of(),
                    "health", rec("connect_timeout_ms", 3000, "read_timeout_ms", 8000, "fail_threshold", 2, "cooldown_seconds", 300));
            Rec routing = st().first("routing", r -> true); // a test's routing plan: its base URLs, chat socket URL and health replace the defaults
            if (routing != null) for (String k : List.of("default_base_url", "fallback_base_urls", "default_io_url", "health")) if (routing.containsKey(k)) cfg.put(k, routing.get(k));
            return rec("success", true, "message", "ok", "data", cfg);
        });
        s.route("GET", "/v1/configs/user", c -> ok(meta(c.me().i("id"))));
        s.route("POST", "/v1/configs/update", c -> {
            Rec m = meta(c.me().i("id"));
            for (String k : new ArrayList<>(m.keySet())) {
                if (!c.has(k) || k.equals("id") || k.equals("user_id")) continue;
                Object old = m.get(k); String v = c.s(k);
                m.put(k, old instanceof Boolean || v.equals("true") || v.equals("false") ? (Object) (v.equals("1") || v.equals("true")) : old instanceof Double ? (Object) Double.parseDouble(v) : old instanceof Integer ? (Object) Store.toInt(v, 0) : v);
            }
            Rec d = st().first("devices", r -> r.i("user_id") == c.uid());
            if (d != null) for (String k : new String[]{"message_sound", "message_notification_preview"}) if (c.has(k)) d.put(k, c.i(k));
            return ok(m);
        });
        s.route("GET", "/v1/storage-s3-info", c -> {
            Rec key = rec("key", "user-" + c.uid(), "secret", Integer.toHexString(Objects.hash(c.uid(), s.base)), "bucket", "uploads", "region", "local",
                    "endpoint", s.base + "/upload/", "url", s.base + "/media/uploads/", "upload_strategy", "server");
            Rec info = rec("is_upload_s3", false, "path", "user-" + c.uid() + "/", "upload_strategy", "server", "s3_key", key, "s3_key_backup", key, "s3_key_original", key,
                    "upload_strategy_backup", "server", "upload_strategy_original", "server", "video_source", url("/media/" + Store.BACKGROUND_VIDEO), "video_duet_source", url("/media/" + Store.BACKGROUND_VIDEO));
            Rec plan = st().first("storage", r -> true); // a test's storage plan: its is_upload_s3 and upload_strategy replace the defaults
            if (plan != null) info.putAll(plan);
            return ok(info);
        });
    }
    static Rec deviceFor(Ctx c) {
        String dev = c.s("unique_id") == null ? "anonymous" : c.s("unique_id");
        Rec d = st().first("devices", r -> dev.equals(r.s("unique_id")));
        if (d == null) d = st().insert("devices", rec("unique_id", dev, "user_id", c.uid(), "message_sound", 1, "sing_video_local", 0, "message_notification_preview", 1,
                "android_is_ultra", false, "is_aaudio", false, "level_rule", "<p>Every " + EXPS_PER_LEVEL + " exps raises your level by one.</p>",
                "de_noise_command", "afftdn=nf=-25", "noise_model", null));
        return d;
    }

    // ---- users, follows, blocks, bags, images ---------------------------------------------------------------------
    static List<Rec> users(Ctx c, String q) {
        String k = q == null ? null : q.toLowerCase(Locale.ROOT);
        return st().find("users", u -> !u.b("deleted") && (k == null || String.valueOf(u.s("full_name")).toLowerCase(Locale.ROOT).contains(k) || String.valueOf(u.get("uid")).equals(k)));
    }
    static void users(BackendServer s) {
        s.route("GET", "/v1/users", c -> page(c, users(c, c.s("q", "keyword")), u -> user(u, c)));
        s.route("GET", "/v1/users/search", c -> page(c, users(c, c.s("q")), u -> user(u, c)));
        s.route("GET", "/v1/users/suggest", c -> page(c, st().find("users", u -> u.i("id") != c.uid() && !u.b("deleted") && !follows(c.uid(), u.i("id")) && !blocked(c.uid(), u.i("id"))), u -> user(u, c)));
        s.route("GET", "/v1/users/suggestion", c -> {   // people who follow the caller come first
            List<Rec> l = st().find("users", u -> u.i("id") != c.uid() && !u.b("deleted") && !follows(c.uid(), u.i("id")) && !blocked(c.uid(), u.i("id")));
            l.sort(Comparator.comparing(u -> !follows(u.i("id"), c.uid())));
            return page(c, l, u -> user(u, c));
        });
        s.route("GET", "/v1/users/check/change-name-status", c -> {
            Rec m = meta(c.me().i("id"));
            String next = nextNameChange(m);
            boolean can = next == null || next.compareTo(Store.now()) <= 0;
            return rec("name", c.me.s("full_name"), "can_change_name", can, "next_change_name_at", can ? null : next, "change_name_interval_days", NAME_CHANGE_DAYS,
                    "message", can ? "You can change your name" : "You can change your name again at " + next);
        });
        s.route("GET", "/v1/users/{id}", c -> {
            Rec u = need(st().get("users", c.v(0)), "User");
            if (c.has("is_visit") && c.uid() != u.i("id")) st().insert("visits", rec("user_id", u.i("id"), "visitor_id", c.uid()));
            return ok(user(u, c));
        });
        s.route("POST", "/v1/users/{id}", c -> {
            if (c.v(0) != c.uid()) throw fail(403, "Forbidden");
            for (String k : new String[]{"email", "address", "city", "country", "language", "region", "phone", "avatar", "cover", "birthday", "bio", "lat", "long", "online_status", "activity_status"})
                if (c.q.containsKey(k)) c.me.put(k, k.equals("lat") || k.equals("long") ? (Object) Double.parseDouble(c.q.get(k)) : k.endsWith("_status") ? (Object) c.i(k) : c.q.get(k));
            if (c.has("gender")) c.me.put("gender", c.i("gender"));
            if (c.has("avatar_id")) { Rec i = st().get("images", c.i("avatar_id")); if (i != null) c.me.put("avatar", i.s("url")); }
            c.me.put("updated_at", Store.now());
            return ok(user(c.me, c));
        });
        s.route("POST", "/v1/users/update-name/{id}", c -> {
            if (c.v(0) != c.uid()) throw fail(403, "Forbidden");
            Rec m = meta(c.uid());
            String next = nextNameChange(m);
            if (next != null && next.compareTo(Store.now()) > 0) return rec("status", 403, "success", false, "message", "You can change your name again at " + next, "results", user(c.me, c));
            String name = c.s("full_name", "name");
            if (name == null || name.isBlank()) throw fail(422, "full_name is required");
            c.me.put("full_name", name.trim());
            m.put("date_update_fullname", Store.now());
            return ok(user(c.me, c));
        });
        s.route("POST", "/v1/follows", c -> {
            int target = c.i("user_id", "following_id", "followed_id", "follower_id", "id");
            need(st().get("users", target), "User");
            if (target == c.uid()) throw fail(422, "Cannot follow yourself");
            Rec f = st().first("follows", r -> r.i("follower_id") == c.uid() && r.i("user_id") == target);
            boolean want = c.has("status") ? c.i("status") == 1 : f == null;
            if (want && f == null) { st().insert("follows", rec("follower_id", c.uid(), "user_id", target)); inform(target, c.uid(), "user_following", c.uid(), c.me.s("full_name") + " started following you"); }
            if (!want && f != null) st().delete("follows", f.i("id"));
            return ok(rec("follow_status", want, "follower_count", st().count("follows", r -> r.i("user_id") == target)));
        });
        s.route("GET", "/v1/follows/following", c -> { int id = c.has("user_id") ? c.i("user_id") : c.uid(); return page(c, desc(st().find("follows", f -> f.i("follower_id") == id)), f -> userById(f.i("user_id"), c)); });
        s.route("GET", "/v1/follows/followers", c -> { int id = c.has("user_id") ? c.i("user_id") : c.uid(); return page(c, desc(st().find("follows", f -> f.i("user_id") == id)), f -> userById(f.i("follower_id"), c)); });
        s.route("GET", "/v1/blocks", c -> page(c, desc(st().find("blocks", b -> b.i("user_id") == c.me().i("id"))), b -> userById(b.i("blocked_id"), c)));
        s.route("POST", "/v1/blocks", c -> {
            int target = c.i("blocked_id");
            need(st().get("users", target), "User");
            Rec b = st().first("blocks", r -> r.i("user_id") == c.uid() && r.i("blocked_id") == target);
            if (c.i("status") == 1 && b == null) {
                st().insert("blocks", rec("user_id", c.uid(), "blocked_id", target));
                for (Rec f : st().find("follows", r -> r.i("follower_id") == c.uid() && r.i("user_id") == target || r.i("follower_id") == target && r.i("user_id") == c.uid())) st().delete("follows", f.i("id"));
            }
            if (c.i("status") != 1 && b != null) st().delete("blocks", b.i("id"));
            return common(200, c.i("status") == 1 ? "Blocked" : "Unblocked");
        });
        s.route("GET", "/v1/bags", c -> { int id = c.has("user_id") ? c.i("user_id") : c.me().i("id"); return page(c, st().find("bags", b -> b.i("user_id") == id && (!c.has("type") || b.i("type") == c.i("type"))), Api::bag); });
        s.route("POST", "/v1/bags/choose/{id}", c -> {
            Rec b = need(st().get("bags", c.v(0)), "Bag");
            if (b.i("user_id") != c.uid()) throw fail(403, "Forbidden");
            boolean use = !c.has("status") ? b.i("is_using") == 0 : c.i("status") == 1;
            for (Rec o : st().find("bags", r -> r.i("user_id") == c.uid() && r.i("type") == b.i("type") && b.i("type") != 2)) o.put("is_using", 0); // medals (type 2) are worn together
            b.put("is_using", use ? 1 : 0);
            return common(200, use ? "Item in use" : "Item removed");
        });
        s.route("POST", "/v1/images/add", c -> {
            Part p = anyFile(c, "image", "file", "images");
            if (p == null && !c.files.isEmpty()) p = c.files.values().iterator().next();
            if (p == null) throw fail(422, "image is required");
            int[] wh = imageSize(p.data);
            String u = storeFile("images", p, null);
            return ok(image(st().insert("images", rec("user_id", c.uid(), "path", u.substring(s.base.length()), "url", u, "width", wh[0], "height", wh[1]))));
        });
        s.route("DELETE", "/v1/images/{id}", c -> {
            Rec i = need(st().get("images", c.v(0)), "Image");
            if (i.i("user_id") != c.uid()) throw fail(403, "Forbidden");
            st().delete("images", i.i("id"));
            return common(200, "Deleted");
        });
        s.route("POST", "/v1/images/deletes", c -> {
            int n = 0;
            for (int id : c.ids("ids")) { Rec i = st().get("images", id); if (i != null && i.i("user_id") == c.uid()) { st().delete("images", id); n++; } }
            if (n == 0) throw fail(404, "No images deleted");
            return common(200, n + " deleted");
        });
        s.route("GET", "/v1/images/list", c -> { int id = c.has("user_id") ? c.i("user_id") : c.me().i("id"); return page(c, st().find("images", i -> i.i("user_id") == id), Api::image); }); // in the order they were added
    }
    static String nextNameChange(Rec meta) {
        String last = meta.s("date_update_fullname");
        if (last == null) return null;
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return f.format(new Date(f.parse(last).getTime() + NAME_CHANGE_DAYS * 86400000L));
        } catch (java.text.ParseException e) { return null; }
    }

    // ---- likes, shares, notifications, tasks, events, keywords, logs, stickers, meta-url -----------------------------
    static void social(BackendServer s) {
        s.route("POST", "/v1/likes", c -> {
            int id = c.i("likeable_id"); String type = c.s("likeable_type") == null ? "recording" : c.s("likeable_type").toLowerCase(Locale.ROOT).replaceAll(".*\\\\", "");
            Rec target = need(st().get(type.equals("comment") ? "comments" : "recordings", id), type);
            Rec l = st().first("likes", r -> r.i("likeable_id") == id && type.equals(r.s("likeable_type")) && r.i("user_id") == c.uid());
            boolean like = c.i("status") == 1;
            if (like && l == null) { st().insert("likes", rec("user_id", c.uid(), "likeable_id", id, "likeable_type", type)); inform(target.i("user_id"), c.uid(), "like", id, c.me.s("full_name") + " liked your " + type); }
            if (!like && l != null) st().delete("likes", l.i("id"));
            return ok(rec("like_status", like, "like_count", st().count("likes", r -> r.i("likeable_id") == id && type.equals(r.s("likeable_type")))));
        });
        s.route("POST", "/v1/shares", c -> {
            return ok(st().insert("shares", rec("user_id", c.uid(), "shareable_id", c.i("shareable_id"), "shareable_type", c.s("shareable_type"), "social", c.i("social"), "message", c.s("message"))));
        });
        s.route("GET", "/v1/notifications", c -> {
            int me = c.me().i("id"); String type = c.s("type");
            List<Rec> all = desc(st().find("notifications", n -> n.i("user_id") == me && (type == null || type.equals(n.s("type")))));
            if (!c.q.containsKey("since_id")) return page(c, all, n -> notification(n, c));
            int since = c.i("since_id");
            Map<String, Object> m = ok(all.stream().filter(n -> n.i("id") > since).map(n -> notification(n, c)).collect(Collectors.toList()));
            List<Integer> gone = new ArrayList<>();
            for (String k : String.valueOf(c.s("known_ids")).split(",")) { int id = Store.toInt(k, 0); if (id > 0 && st().get("notifications", id) == null) gone.add(id); }
            m.put("pinned", new ArrayList<>()); m.put("meta", rec("gone_ids", gone, "since_id", since));
            return m;
        });
        s.route("POST", "/v1/notifications/markAsRead/{id}", c -> {
            if (c.v(0) == 0) { st().find("notifications", n -> n.i("user_id") == c.uid()).forEach(n -> n.put("is_read", 1)); return ok(null); }
            Rec n = need(st().get("notifications", c.v(0)), "Notification");
            if (n.i("user_id") != c.uid()) throw fail(403, "Forbidden");
            n.put("is_read", 1);
            return ok(notification(n, c));
        });
        s.route("DELETE", "/v1/notifications/{id}", c -> {
            Rec n = need(st().get("notifications", c.v(0)), "Notification");
            if (n.i("user_id") != c.uid()) throw fail(403, "Forbidden");
            st().delete("notifications", n.i("id"));
            return common(200, "Deleted");
        });
        s.route("GET", "/v1/daily-task", c -> {
            // The day's first look at the tasks checks in: a log whose reward is due (status 0), on the next day of the run.
            int me = c.me().i("id");
            Rec in = st().first("tasks", t -> t.i("type") == 1);
            java.util.function.Predicate<Rec> mine = l -> l.i("user_id") == me && l.i("daily_task_id") == in.i("id");
            if (st().first("task_logs", l -> mine.test(l) && Store.today().equals(l.s("date"))) == null)
                st().insert("task_logs", rec("user_id", me, "daily_task_id", in.i("id"), "day", st().count("task_logs", mine) % 28 + 1, "status", 0, "date", Store.today()));
            return page(c, st().find("tasks", t -> true), t -> task(t, me));
        });
        s.route("POST", "/v1/daily-task/addLog", c -> {
            Rec t = need(st().get("tasks", c.i("daily_task_id")), "Task");
            int done = st().count("task_logs", l -> l.i("user_id") == c.uid() && l.i("daily_task_id") == t.i("id") && Store.today().equals(l.s("date")));
            if (done >= t.i("goal")) return rec("status", 409, "success", false, "message", "Task already finished today", "results", task(t, c.uid()).get("log"));
            return ok(st().insert("task_logs", rec("user_id", c.uid(), "day", Calendar.getInstance().get(Calendar.DAY_OF_WEEK), "status", 1, "daily_task_id", t.i("id"), "date", Store.today())));
        });
        s.route("POST", "/v1/daily-task/collect-reward", c -> {
            Rec t = need(st().get("tasks", c.i("daily_task_id")), "Task");
            List<Rec> logs = st().find("task_logs", l -> l.i("user_id") == c.uid() && l.i("daily_task_id") == t.i("id") && Store.today().equals(l.s("date")));
            if (logs.size() < t.i("goal")) return rec("status", 400, "success", false, "message", "Task not finished", "coins", 0, "exps", 0, "diamonds", 0);
            if (logs.stream().anyMatch(l -> l.i("status") == 2)) return rec("status", 409, "success", false, "message", "Reward already collected", "coins", 0, "exps", 0, "diamonds", 0);
            logs.get(logs.size() - 1).put("status", 2);
            c.me.put("coins", c.me.i("coins") + t.i("coin")); c.me.put("exps", c.me.i("exps") + t.i("exp"));
            return rec("status", 201, "success", true, "message", "Reward collected", "coins", t.i("coin"), "exps", t.i("exp"), "diamonds", 0, "results", user(c.me, c));
        });
        s.route("GET", "/v1/events", c -> page(c, desc(st().find("events", e -> !c.has("type") || e.i("type") == c.i("type"))), e -> e));
        s.route("POST", "/v1/keywords", c -> {
            String w = c.s("name");
            if (w == null) throw fail(422, "name is required");
            Rec k = st().first("keywords", r -> r.i("user_id") == c.uid() && w.equalsIgnoreCase(r.s("name")));
            if (k != null) { st().delete("keywords", k.i("id")); }
            return ok(st().insert("keywords", rec("user_id", c.uid(), "name", w)));
        });
        s.route("GET", "/v1/keywords", c -> {
            List<Rec> l = st().find("keywords", k -> k.i("user_id") == c.uid());
            if (!"asc".equalsIgnoreCase(c.s("orderBy"))) desc(l);
            return page(c, l, k -> rec("id", k.i("id"), "name", k.s("name")));
        });
        s.route("POST", "/v1/logs", c -> { st().insert("logs", rec("user_id", c.uid(), "data", new LinkedHashMap<>(c.q))); return common(200, "logged"); });
        s.route("GET", "/v1/stickers/sticker-set-user", c -> page(c, st().find("sticker_sets", x -> true), x -> x.copy()
                .p("stickers", st().find("stickers", k -> k.i("sticker_set_id") == x.i("id"))).p("using_count", st().count("messages", m -> m.i("sticker_id") != 0 && st().get("stickers", m.i("sticker_id")).i("sticker_set_id") == x.i("id")))));
        s.route("GET", "/v1/stickers", c -> page(c, st().find("stickers", k -> !c.has("sticker_set_id") || k.i("sticker_set_id") == c.i("sticker_set_id")), k -> k));
        // a web page's meta; the web view opens the answered url as an app link: a shared recording's page answers the
        // recording's link, any other page none (so the page stays as loaded, with its token)
        s.route("GET", "/v1/meta-url", c -> {
            String u = c.s("url");
            if (u == null) throw fail(422, "url is required");
            URI uri; try { uri = URI.create(u.trim()); } catch (IllegalArgumentException e) { throw fail(422, "bad url"); }
            Rec shared = null;
            if (u.startsWith(s.base)) { String[] p = uri.getPath().split("/"); shared = st().first("recordings", r -> p.length > 0 && (p[p.length - 1].equals(r.s("slug")) || p[p.length - 1].equals(String.valueOf(r.get("uid"))))); }
            return ok(rec("title", shared != null ? shared.s("name") : uri.getHost() == null ? u : uri.getHost(), "content", shared != null ? shared.s("message") : uri.getPath(),
                    "image", shared != null ? shared.s("thumbnail") : null, "url", shared != null ? "karaoke://recording?id=" + shared.i("id") : null, "host", uri.getHost(), "id", shared == null ? null : shared.i("id"), "messageId", c.s("message_id")));
        });
        s.route("GET", "/v1/recordings/background", c -> page(c, st().find("backgrounds", b -> true), b -> b));
    }

    // ---- songs -----------------------------------------------------------------------------------------------------
    static List<Rec> songs(Ctx c, String q) {
        String k = q == null ? null : q.toLowerCase(Locale.ROOT);
        List<Rec> l = st().find("songs", x -> x.i("status") == 1 && (k == null || (x.s("name") + " " + x.s("artist")).toLowerCase(Locale.ROOT).contains(k))
                && (!c.has("region") || c.s("region").equals(x.s("region"))));
        if ("duet".equals(c.s("type"))) l.removeIf(x -> x.i("duet_singer") == 0); // the duet tab (FeedTab.SING_WITH_SINGER): songs sung by two
        if (c.has("trending") || "trending".equals(c.s("type", "order_by"))) l.sort((a, b) -> Integer.compare(st().count("recordings", r -> r.i("song_id") == b.i("id")), st().count("recordings", r -> r.i("song_id") == a.i("id"))));
        return l;
    }
    static void songs(BackendServer s) {
        s.route("GET", "/v1/songs", c -> page(c, songs(c, c.s("q", "keyword")), Api::song));
        s.route("GET", "/v1/songs/music", c -> page(c, st().find("songs", x -> x.i("status") == 1 && x.s("link") != null && x.i("duet_singer") == 0), Api::song));
        s.route("GET", "/v1/songs/search", c -> page(c, songs(c, c.s("q", "keyword", "name")), Api::song));
        s.route("GET", "/v1/songs/getLink", c -> {
            Rec x = st().first("songs", r -> c.s("youtube_id") != null && c.s("youtube_id").equals(r.s("youtubeId")));
            if (x == null) return rec("status", 404, "success", false, "message", "Song not found", "link", null);
            // Type 1 asks for the song's video; a song without one has a still picture over its audio (made on request).
            return rec("status", 200, "success", true, "message", "success", "link", c.i("type") != 1 ? x.s("link") : x.s("link_video") != null ? x.s("link_video") : url("/media/songs/video-" + x.i("id") + ".mp4"));
        });
        s.route("GET", "/v1/songs/{id}", c -> ok(song(need(st().get("songs", c.v(0)), "Song"))));
        s.route("POST", "/v1/songs/downloadFromYoutube", c -> {
            Part f = anyFile(c, "file", "audio");
            if (f == null) throw fail(422, "file is required");
            String yt = c.s("youtube_id");
            Rec x = yt == null ? null : st().first("songs", r -> yt.equals(r.s("youtubeId")));
            if (x == null) x = st().insert("songs", rec("name", c.s("name", "song_name", "title") == null ? f.filename : c.s("name", "song_name", "title"), "artist", c.s("artist"),
                    "uploader", c.me().s("full_name"), "youtubeId", yt, "player_ias_url", null, "thumbnail", c.s("thumbnail", "thumbnail_url"), "cover", c.s("thumbnail", "thumbnail_url"),
                    "link", null, "link_video", null, "trending", 0, "duet_singer", 0, "region", c.s("region"), "is_room_yt_player", false, "is_local", false, "volume", 100, "status", 1));
            x.put("link", storeFile("songs", f, null));
            return ok(song(x));
        });
    }

    // ---- recordings and duets --------------------------------------------------------------------------------------
    static Rec newRecording(Ctx c, Rec r) {
        for (String k : new String[]{"name", "message", "image_ids", "effect_custom"}) if (c.q.containsKey(k)) r.put(k, c.q.get(k));
        for (String k : new String[]{"song_id", "event_id", "duet_id", "type", "privacy", "duration", "effect", "format", "video_ratio"}) if (c.has(k)) r.put(k, c.i(k));
        for (String k : new String[]{"use_headphone", "allow_comment", "allow_duet"}) if (c.has(k)) r.put(k, c.s(k).equals("1") || c.s(k).equals("true"));
        String u = c.s("url", "path", "relative_path");
        if (u != null) r.put("url", u.startsWith("http") ? u : url("/media/uploads/" + u.replaceFirst("^/", "")));
        if (c.has("thumbnail_url")) r.put("thumbnail", c.s("thumbnail_url"));
        if (r.s("name") == null || r.s("name").isEmpty()) { Rec song = st().get("songs", r.i("song_id")); r.put("name", song == null ? "Recording" : song.s("name")); }
        return r;
    }
    static Rec recordingDefaults(Ctx c) {
        int n = st().t("recordings").size() + 1;
        return rec("uid", 500000 + n, "name", "", "user_id", c.uid(), "event_id", 0, "song_id", 0, "duet_id", 0, "own_duet_id", 0, "message", null, "slug", "rec-" + (500000 + n),
                "thumbnail", "", "url", "", "type", 0, "image_ids", null, "share_url", url("/r/rec-" + (500000 + n)), "play_count", 0, "share_count", 0, "privacy", 0, "pin", 0,
                "duration", 0, "effect", 0, "effect_custom", null, "use_headphone", false, "status", 1, "format", 0, "video_ratio", 0, "url_video_resize", null,
                "trending_label", null, "allow_comment", true, "comment_limited", false, "allow_duet", true, "postDate", Store.now());
    }
    static void files(Ctx c, Rec r) {
        Part main = anyFile(c, "file", "recording", "recording_file", "audio", "video");
        if (main != null) r.put("url", storeFile("recordings", main, r.s("url")));
        Part resize = anyFile(c, "video_resize", "video_resize_file", "file_resize");
        if (resize != null) r.put("url_video_resize", storeFile("recordings", resize, null));
        Part img = anyFile(c, "image", "thumbnail", "img", "img_file");
        if (img != null) r.put("thumbnail", storeFile("images", img, r.s("thumbnail")));
    }
    static Rec myRecording(Ctx c, int id) {
        Rec r = need(st().get("recordings", id), "Recording");
        if (r.i("user_id") != c.uid()) throw fail(403, "Forbidden");
        return r;
    }
    static List<Rec> recs(Ctx c, java.util.function.Predicate<Rec> p) { return desc(st().find("recordings", r -> r.i("status") == 1 && visible(r, c) && p.test(r))); }
    /** A recording others can join: posted as a duet invitation (type 1, the app's DuetMode.DUET_INVITE) or hosting a duet. */
    static boolean isDuetInvite(Rec r) { return r.i("type") == 1 || r.i("own_duet_id") != 0; }
    static int hot(Rec r) { return r.i("play_count") + 3 * st().count("likes", l -> l.i("likeable_id") == r.i("id") && "recording".equals(l.s("likeable_type"))) + 5 * st().count("comments", k -> k.i("commentable_id") == r.i("id")) + 10 * st().sum("presents", p -> p.i("recording_id") == r.i("id"), "stars"); }
    static List<Rec> byHot(List<Rec> l) { l.sort((a, b) -> Integer.compare(hot(b), hot(a))); return l; }
    static void recordings(BackendServer s) {
        BackendServer.Handler create = c -> {
            Rec r = newRecording(c, recordingDefaults(c));
            files(c, r);
            if (r.i("duet_id") != 0) { Rec d = need(st().get("duets", r.i("duet_id")), "Duet"); Rec host = st().get("recordings", d.i("recording_id")); if (host != null && !host.b("allow_duet")) throw fail(403, "Duet not allowed"); if (host != null) inform(host.i("user_id"), c.uid(), "duet_joined", 0, c.me.s("full_name") + " sang a duet with you"); }
            st().insert("recordings", r);
            if (r.i("type") == 1) { // an invitation hosts its own duet: the one the app opened for it (POST /v1/duets/{song}), else a new one
                Rec d = st().get("duets", r.i("duet_id"));
                if (d == null || d.i("recording_id") != 0 || d.i("user_id") != c.uid()) d = st().insert("duets", rec("song_id", r.i("song_id"), "user_id", c.uid(), "recording_id", 0, "segments", new ArrayList<>()));
                d.put("recording_id", r.i("id")); r.put("own_duet_id", d.i("id")); r.put("duet_id", 0);
            }
            for (Rec f : st().find("follows", f -> f.i("user_id") == c.uid())) inform(f.i("follower_id"), c.uid(), "recording_generic", r.i("id"), c.me.s("full_name") + " posted a new recording");
            c.me.put("exps", c.me.i("exps") + 10);
            return ok(recording(r, c));
        };
        s.route("POST", "/v1/recordings", create);
        s.route("POST", "/v1/recordings/create", create);
        s.route("POST", "/v1/recordings/reprocess/{id}", c -> { Rec r = newRecording(c, myRecording(c, c.v(0))); files(c, r); r.put("updated_at", Store.now()); return ok(recording(r, c)); });
        s.route("PUT", "/v1/recordings/{id}", c -> { Rec r = newRecording(c, myRecording(c, c.v(0))); if (c.has("thumbnail")) r.put("thumbnail", c.s("thumbnail")); r.put("updated_at", Store.now()); return ok(recording(r, c)); });
        s.route("DELETE", "/v1/recordings/{id}", c -> {
            Rec r = myRecording(c, c.v(0));
            st().delete("recordings", r.i("id"));
            st().find("album_items", i -> i.i("item_id") == r.i("id")).forEach(i -> st().delete("album_items", i.i("id")));
            return common(200, "Deleted");
        });
        s.route("GET", "/v1/recordings/detail/{id}", c -> {
            Rec r = need(st().get("recordings", c.v(0)), "Recording");
            if (!visible(r, c)) throw fail(403, "This recording is private");
            r.put("play_count", r.i("play_count") + 1);
            return ok(recording(r, c));
        });
        s.route("GET", "/v1/recordings/detail-by-uid/{id}", c -> { Rec r = need(st().first("recordings", x -> x.i("uid") == c.v(0)), "Recording"); if (!visible(r, c)) throw fail(403, "This recording is private"); return ok(recording(r, c)); });
        s.route("POST", "/v1/recordings/pin", c -> { Rec r = myRecording(c, c.i("id")); r.put("pin", c.i("status")); return common(200, c.i("status") == 1 ? "Pinned" : "Unpinned"); });
        // type 10: a profile's moments tab (every type of the user's recordings); types 0 and 1: the duet invitations
        // (DuetInviteFragment's tabs top 0 and new 1 (RankTab), the profile's duet-invite tab 1): top by hotness, new newest first;
        // type 3 (RankTab.ROOM): the search screen's recordings tab, whose rows are duet invitations to join
        s.route("GET", "/v1/recordings", c -> {
            boolean invites = c.has("type") && (c.i("type") == 0 || c.i("type") == 1 || c.i("type") == 3);
            List<Rec> l = recs(c, r -> (!c.has("user_id") || r.i("user_id") == c.i("user_id")) && (!c.has("song_id") || r.i("song_id") == c.i("song_id"))
                    && (!c.has("type") || c.i("type") == 10 || (invites ? isDuetInvite(r) : r.i("type") == c.i("type"))) && (!c.has("event_id") || r.i("event_id") == c.i("event_id")) && (!c.has("q") || r.s("name").toLowerCase(Locale.ROOT).contains(c.s("q").toLowerCase(Locale.ROOT))));
            if (invites && c.i("type") == 0) byHot(l);
            if (c.has("user_id")) l.sort((a, b) -> Integer.compare(b.i("pin"), a.i("pin")));
            return page(c, l, r -> recording(r, c));
        });
        s.route("GET", "/v1/recordings/following", c -> page(c, recs(c, r -> follows(c.me().i("id"), r.i("user_id"))), r -> recording(r, c)));
        s.route("GET", "/v1/recordings/risingStar", c -> page(c, byHot(recs(c, r -> st().get("users", r.i("user_id")) != null && st().get("users", r.i("user_id")).i("exps") < 10 * EXPS_PER_LEVEL)), r -> recording(r, c)));
        s.route("GET", "/v1/recordings/trending", c -> page(c, byHot(recs(c, r -> true)), r -> recording(r, c)));
        s.route("GET", "/v1/recordings/nearby", c -> {
            Double lat = c.has("lat") ? Double.valueOf(c.s("lat")) : c.me == null ? null : (Double) c.me.get("lat");
            Double lng = c.has("long") ? Double.valueOf(c.s("long")) : c.me == null ? null : (Double) c.me.get("long");
            if (lat == null || lng == null) return page(c, new ArrayList<>(), r -> r);
            List<Rec> l = recs(c, r -> { Rec u = st().get("users", r.i("user_id")); return u != null && u.get("lat") != null && lat != null; });
            l.sort(Comparator.comparingDouble(r -> { Rec u = st().get("users", r.i("user_id")); double a = (Double) u.get("lat") - lat, b = (Double) u.get("long") - lng; return a * a + b * b; }));
            return page(c, l, r -> recording(r, c));
        });
        // who joined a duet: DuetOwnerActivity sends the duet's id (its "duet" extra); the joined recordings, not the invitation itself
        s.route("GET", "/v1/recordings/duet/{id}", c -> { Rec d = need(st().get("duets", c.v(0)), "Duet"); return page(c, recs(c, r -> r.i("duet_id") == d.i("id") && r.i("id") != d.i("recording_id")), r -> recording(r, c)); });
        // the invitation a singer joins, with its own duet (the parts and the duet id the joined take is saved under)
        s.route("GET", "/v1/recordings/singDuetJoin/{id}", c -> {
            Rec r = need(st().get("recordings", c.v(0)), "Recording");
            Rec v = recording(r, c);
            return ok(r.i("own_duet_id") == 0 ? v : v.p("duet_id", r.i("own_duet_id")).p("duet", duet(st().get("duets", r.i("own_duet_id")), c)));
        });
        // the song detail's pages: kind 0 ("vocal") the song's own takes, kind 1 ("reply") the takes that joined a duet
        s.route("GET", "/v1/recordings/ranking/{id}", c -> page(c, byHot(recs(c, r -> r.i("song_id") == c.v(0) && (r.i("duet_id") != 0) == (c.has("kind") && c.i("kind") == 1))), r -> recording(r, c)));
        s.route("GET", "/v1/recordings/duetTrending", c -> page(c, byHot(recs(c, r -> r.i("own_duet_id") != 0 && r.b("allow_duet"))), r -> recording(r, c)));
        s.route("POST", "/v1/recordings/sendInviteDuet", c -> {
            Rec r = myRecording(c, c.i("recording_id", "id"));
            List<Integer> ids = c.ids("user_ids", "user_id");
            for (int u : ids) inform(u, c.uid(), "duet_send_invite", r.i("id"), c.me.s("full_name") + " invited you to sing a duet");
            return common(200, ids.size() + " invited");
        });
        s.route("GET", "/v1/explores", c -> page(c, st().find("explores", e -> true), e -> e.copy().p("recordings", exploreRecs(c, e).stream().limit(10).map(r -> recording(r, c)).collect(Collectors.toList()))));
        s.route("GET", "/v1/explores/recordings", c -> { Rec e = need(st().get("explores", c.i("explore_id", "category_id", "id", "type")), "Explore"); return page(c, exploreRecs(c, e), r -> recording(r, c)); });
        // {id}: my recording whose duet it opens; otherwise the song of the invitation the app posts next with this duet's id
        s.route("POST", "/v1/duets/{id}", c -> {
            Rec host = st().first("recordings", r -> r.i("id") == c.v(0) && r.i("user_id") == c.uid());
            Rec d = host == null ? null : st().get("duets", host.i("own_duet_id"));
            if (d == null) d = st().insert("duets", rec("song_id", host == null ? c.v(0) : host.i("song_id"), "user_id", c.uid(), "recording_id", host == null ? 0 : host.i("id"), "segments", new ArrayList<>()));
            if (host != null) host.put("own_duet_id", d.i("id"));
            if (c.json != null && c.json.isJsonObject() && c.json.getAsJsonObject().has("segments")) {
                var seg = c.json.getAsJsonObject().get("segments");
                d.put("segments", s.gson.fromJson(seg.isJsonPrimitive() ? com.google.gson.JsonParser.parseString(seg.getAsString()) : seg, List.class));
            }
            return ok(duet(d, c));
        });
        s.route("GET", "/v1/duets/recordings", c -> page(c, recs(c, r -> r.i("own_duet_id") != 0 && r.b("allow_duet") && (!c.has("song_id") || r.i("song_id") == c.i("song_id"))), r -> recording(r, c)));
    }
    static List<Rec> exploreRecs(Ctx c, Rec e) {
        switch (e.s("code")) {
            case "duet": return byHot(recs(c, r -> r.i("own_duet_id") != 0));
            case "video": return recs(c, r -> r.i("type") == 1);
            case "new": return recs(c, r -> true);
            default: return byHot(recs(c, r -> true));
        }
    }

    // ---- comments (flat and tree) ----------------------------------------------------------------------------------
    static Rec addComment(Ctx c, String type, int id, String msg, int parent, Integer parentReply, int quote, String mentionIds) {
        Rec target = need(st().get("recordings", id), "Recording");
        if (!target.b("allow_comment") && target.i("user_id") != c.uid()) throw fail(403, "Comments are turned off");
        if (msg == null || msg.isBlank()) throw fail(422, "message is required");
        if (parent != 0 && st().get("comments", parent) == null) throw fail(404, "Parent comment not found");
        Rec k = st().insert("comments", rec("user_id", c.uid(), "parent_id", parent, "parent_reply_id", parentReply, "quote_id", quote, "message", msg,
                "mention_ids", mentionIds, "commentable_id", id, "commentable_type", type == null ? "recording" : type));
        inform(target.i("user_id"), c.uid(), "comment", id, c.me.s("full_name") + " commented: " + msg);
        Rec parentRec = parent == 0 ? null : st().get("comments", parentReply != null ? parentReply : parent);
        if (parentRec != null) inform(parentRec.i("user_id"), c.uid(), "comment_reply", id, c.me.s("full_name") + " replied: " + msg);
        for (Rec u : mentions(mentionIds, c)) inform(u.i("id"), c.uid(), "comment_mention", id, c.me.s("full_name") + " mentioned you");
        server.realtime().toChannel(CH + "private-comment-" + id, CH + "client-comment-" + id, rec("comment", tree(k, c)), null);
        return k;
    }
    static List<Rec> replies(int root) { return st().find("comments", r -> r.i("parent_id") == root); }
    static Map<String, Object> cursorPage(Ctx c, List<Rec> l, int per, java.util.function.Function<Rec, Object> view, Rec meta) {
        int from = Math.max(0, Store.toInt(c.s("cursor"), 0)), to = Math.min(l.size(), from + Math.max(1, per));
        boolean more = to < l.size();
        meta.p("cursor", c.s("cursor")).p("per_page", per).p("has_more", more).p("next_cursor", more ? String.valueOf(to) : null);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", l.subList(Math.min(from, l.size()), to).stream().map(view).collect(Collectors.toList())); m.put("meta", meta);
        return m;
    }
    static void comments(BackendServer s) {
        s.route("GET", "/v1/comments", c -> page(c, desc(st().find("comments", k -> k.i("commentable_id") == c.i("commentable_id") && k.i("parent_id") == 0)), k -> comment(k, c)));
        s.route("POST", "/v1/comments", c -> ok(comment(addComment(c, c.s("commentable_type"), c.i("commentable_id"), c.s("message"), c.i("parent_id") == 0 ? 0 : rootOf(c.i("parent_id")), c.has("parent_id") ? c.i("parent_id") : null, c.i("quote_id"), c.s("mention_ids")), c)));
        s.route("DELETE", "/v1/comments/{id}", c -> { Rec k = need(st().get("comments", c.v(0)), "Comment"); deleteComment(c, k); return common(200, "Deleted"); });
        s.route("GET", "/v1/comments/tree", c -> {
            List<Rec> roots = desc(st().find("comments", k -> k.i("commentable_id") == c.i("commentable_id") && k.i("parent_id") == 0));
            int per = c.i("per_page") > 0 ? c.i("per_page") : 10;
            return cursorPage(c, roots, per, k -> {
                List<Rec> rs = replies(k.i("id"));
                return rec("comment", tree(k, c), "preview_replies", rs.stream().limit(1).map(r -> tree(r, c)).collect(Collectors.toList()),
                        "has_more_replies", rs.size() > 1, "remaining_reply_count", Math.max(0, rs.size() - 1), "reply_count", rs.size());
            }, rec("total_root_comments", roots.size()));
        });
        s.route("GET", "/v1/comments/tree/context", c -> {
            Rec focus = need(st().get("comments", c.i("comment_id")), "Comment");
            Rec root = focus.i("parent_id") == 0 ? focus : need(st().get("comments", focus.i("parent_id")), "Comment");
            List<Rec> anc = new ArrayList<>();
            for (Rec k = focus; k.get("parent_reply_id") != null && st().get("comments", k.i("parent_reply_id")) != null && k.i("parent_reply_id") != root.i("id"); ) { k = st().get("comments", k.i("parent_reply_id")); anc.add(0, k); }
            List<Rec> rs = replies(root.i("id"));
            int per = c.i("per_page") > 0 ? c.i("per_page") : 10;
            Map<String, Boolean> more = new HashMap<>(); more.put(String.valueOf(root.i("id")), rs.size() > per);
            return rec("data", rec("focus_comment_id", focus.i("id"), "root_comment", tree(root, c), "ancestors", anc.stream().map(k -> tree(k, c)).collect(Collectors.toList()),
                    "replies", rs.stream().limit(per).map(k -> tree(k, c)).collect(Collectors.toList()),
                    "meta", rec("root_comment_id", root.i("id"), "expanded_parent_ids", List.of(root.i("id")), "has_more_replies_by_parent", more)));
        });
        s.route("GET", "/v1/comments/tree/replies", c -> {
            int root = c.i("root_comment_id"), parent = c.i("parent_comment_id");
            List<Integer> preview = c.ids("preview_reply_ids");
            List<Rec> all = st().find("comments", r -> r.i("parent_id") == root && (parent == root || parent == 0 || Objects.equals(r.get("parent_reply_id"), parent)));
            List<Rec> l = all.stream().filter(r -> !preview.contains(r.i("id"))).collect(Collectors.toList());
            int per = c.i("per_page") > 0 ? c.i("per_page") : 10, from = Math.max(0, Store.toInt(c.s("cursor"), 0));
            return cursorPage(c, l, per, k -> tree(k, c), rec("root_comment_id", root, "parent_comment_id", parent, "mode", parent == root || parent == 0 ? "ROOT" : "PARENT",
                    "total_replies", all.size(), "loaded_reply_count", Math.min(l.size(), from + per) + preview.size(),
                    "remaining_reply_count", Math.max(0, l.size() - from - per), "excluded_preview_reply_id", preview.isEmpty() ? null : preview.get(0), "excluded_preview_reply_ids", preview));
        });
        s.route("POST", "/v1/comments/create", c -> {
            JsonObject b = c.json != null && c.json.isJsonObject() ? c.json.getAsJsonObject() : new JsonObject();
            Integer parent = b.has("parent_id") && !b.get("parent_id").isJsonNull() ? Integer.valueOf(b.get("parent_id").getAsInt()) : null;
            Integer parentReply = b.has("parent_reply_id") && !b.get("parent_reply_id").isJsonNull() ? Integer.valueOf(b.get("parent_reply_id").getAsInt()) : parent;
            int root = parent == null ? 0 : rootOf(parent);
            String mentions = b.has("mention_ids") && b.get("mention_ids").isJsonArray() ? b.get("mention_ids").toString() : null;
            Rec k = addComment(c, c.s("commentable_type"), c.i("commentable_id"), c.s("message"), root, parent == null ? null : parentReply, c.i("quote_id"), mentions);
            return rec("message", "Created", "data", rec("comment", tree(k, c), "thread_meta", rec("root_comment_id", root == 0 ? k.i("id") : root,
                    "root_reply_count", root == 0 ? 0 : replies(root).size(), "reply_count", root == 0 ? 0 : replies(root).size())));
        });
        s.route("DELETE", "/v1/comments/delete/{id}", c -> {
            Rec k = need(st().get("comments", c.v(0)), "Comment");
            int root = k.i("parent_id") == 0 ? k.i("id") : k.i("parent_id");
            boolean children = !st().find("comments", r -> r.i("parent_id") == k.i("id") || Objects.equals(r.get("parent_reply_id"), k.i("id"))).isEmpty();
            deleteComment(c, k);
            return rec("message", "Deleted", "data", rec("id", k.i("id"), "deleted", true, "root_comment_id", root, "root_reply_count", replies(root).size(),
                    "has_children", children, "keep_placeholder", false));
        });
    }
    static int rootOf(int id) { Rec k = need(st().get("comments", id), "Comment"); return k.i("parent_id") == 0 ? k.i("id") : k.i("parent_id"); }
    static void deleteComment(Ctx c, Rec k) {
        Rec owner = ownerOf(k.s("commentable_type"), k.i("commentable_id"));
        if (k.i("user_id") != c.me().i("id") && (owner == null || owner.i("id") != c.uid())) throw fail(403, "Forbidden");
        for (Rec r : st().find("comments", r -> r.i("parent_id") == k.i("id"))) st().delete("comments", r.i("id"));
        st().delete("comments", k.i("id"));
    }

    // ---- rooms -----------------------------------------------------------------------------------------------------
    static Rec managedRoom(Ctx c, int id, int maxRole) {
        Rec r = need(st().get("rooms", id), "Room");
        if (role(r, c.me().i("id")) > maxRole) throw fail(403, "You do not have permission in this room");
        return r;
    }
    static Rec ensureMember(int roomId, int userId) {
        Rec m = member(roomId, userId);
        if (m == null) m = st().insert("room_members", rec("user_id", userId, "room_id", roomId, "role", 3, "is_singer", 0, "is_mc", 0, "block_status", false, "block_speak_status", false, "is_muted", false, "score", 0, "statusSeatInvite", null));
        return m;
    }
    static void roomSettings(Ctx c, Rec r) {
        for (String k : new String[]{"name", "notification", "password", "background", "image"}) if (c.q.containsKey(k)) r.put(k, c.q.get(k));
        for (String k : new String[]{"mode", "mode_type", "privacy", "background_id", "on_seat_mode"}) if (c.has(k)) r.put(k, c.i(k));
        for (String k : new String[]{"auto_next_song", "disable_gift_self", "allow_setting_next_song"}) if (c.has(k)) r.put(k, c.s(k).equals("1") || c.s(k).equals("true"));
        if (c.has("image_id")) { Rec i = st().get("images", c.i("image_id")); if (i != null) r.put("image", i.s("url")); }
        Part img = anyFile(c, "image");
        if (img != null) r.put("image", storeFile("images", img, r.s("image")));
        r.put("updated_at", Store.now());
    }
    static void rooms(BackendServer s) {
        s.route("GET", "/v1/rooms", c -> page(c, desc(st().find("rooms", r -> r.i("status") == 1 && (!c.has("q") || r.s("name").toLowerCase(Locale.ROOT).contains(c.s("q").toLowerCase(Locale.ROOT))) && (!c.has("mode") || r.i("mode") == c.i("mode")))), r -> room(r, c)));
        s.route("POST", "/v1/rooms/create", c -> {
            if (st().first("rooms", r -> r.i("owner_id") == c.me().i("id")) != null) return rec("status", 409, "success", false, "message", "You already own a room", "results", room(st().first("rooms", r -> r.i("owner_id") == c.uid()), c));
            Rec r = rec("uid", 700000 + st().t("rooms").size() + 1, "owner_id", c.uid(), "name", c.s("name") == null ? c.me.s("full_name") + "'s room" : c.s("name"), "background", null,
                    "background_id", 1, "background_type", "image", "password", null, "image", c.me.s("avatar") == null ? "" : c.me.s("avatar"), "mode", 0, "mode_type", 0,
                    "notification", null, "privacy", 0, "auto_next_song", true, "contestants", new ArrayList<>(), "disable_gift_self", false, "status", 1,
                    "allow_setting_next_song", true, "on_seat_mode", 0);
            roomSettings(c, r);
            st().insert("rooms", r);
            r.put("share_url", url("/room/" + r.i("uid")));
            ensureMember(r.i("id"), c.uid()).put("role", 0);
            return ok(room(r, c));
        });
        s.route("GET", "/v1/rooms/detail/{id}", c -> {
            Rec r = st().get("rooms", c.v(0));
            if (r == null) return ok(null); // no such room (the create screen asks for room 0): no results, as detail-by-owner answers
            if (c.me != null) {
                Rec m = member(r.i("id"), c.uid());
                if (m != null && m.b("block_status")) return rec("status", 403, "success", false, "message", "You are blocked from this room", "results", room(r, c));
                String pw = r.s("password");
                if (pw != null && !pw.isEmpty() && r.i("owner_id") != c.uid() && c.has("password") && !pw.equals(c.s("password"))) throw fail(403, "Wrong password");
            }
            return ok(room(r, c));
        });
        s.route("GET", "/v1/rooms/backgrounds", c -> page(c, st().find("room_backgrounds", b -> true), b -> rec("key", b.s("code"), "value", b.s("url"), "id", b.i("id"), "level", b.i("level"),
                "code", b.s("code"), "type", b.s("type"), "version", b.i("version"), "fallback_url", b.s("fallback_url"), "config", b.get("config"))));
        BackendServer.Handler update = c -> {
            Rec r = managedRoom(c, c.v(0), 1);
            roomSettings(c, r);
            server.realtime().toChannel(Realtime.roomChannel(r.i("id")), CH + "client-update-room", rec("room", room(r, c)), null);
            return ok(room(r, c));
        };
        s.route("POST", "/v1/rooms/update/{id}", update);
        s.route("POST", "/v1/rooms/update-setting/{id}", update);
        s.route("GET", "/v1/rooms/my", c -> page(c, desc(st().find("rooms", r -> r.i("owner_id") == c.me().i("id") || role(r, c.uid()) <= 1)), r -> room(r, c)));
        s.route("GET", "/v1/rooms/detail-by-owner", c -> ok(room(st().first("rooms", r -> r.i("owner_id") == c.me().i("id")), c)));
        s.route("GET", "/v1/rooms/histories", c -> page(c, desc(st().find("room_histories", h -> h.i("user_id") == c.me().i("id"))), h -> room(st().get("rooms", h.i("room_id")), c)));
        s.route("GET", "/v1/rooms/favorites", c -> page(c, desc(st().find("room_favs", f -> f.i("user_id") == c.me().i("id"))), f -> room(st().get("rooms", f.i("room_id")), c)));
        s.route("GET", "/v1/rooms/ranking", c -> {
            int days = "day".equals(c.s("type")) ? 1 : "week".equals(c.s("type")) ? 7 : "month".equals(c.s("type")) ? 30 : 3650;
            List<Rec> l = st().find("rooms", r -> r.i("status") == 1);
            l.sort((a, b) -> Integer.compare(roomScore(b.i("id"), days), roomScore(a.i("id"), days)));
            return page(c, l, r -> room(r, c));
        });
        s.route("GET", "/v1/rooms/config", c -> ok(roomConfig(c.i("room_id", "id"))));
        s.route("POST", "/v1/rooms/favorite/{id}", c -> { need(st().get("rooms", c.v(0)), "Room"); if (st().first("room_favs", f -> f.i("room_id") == c.v(0) && f.i("user_id") == c.uid()) == null) st().insert("room_favs", rec("room_id", c.v(0), "user_id", c.uid())); return common(200, "Added to favorites"); });
        s.route("POST", "/v1/rooms/unfavorite/{id}", c -> { st().find("room_favs", f -> f.i("room_id") == c.v(0) && f.i("user_id") == c.uid()).forEach(f -> st().delete("room_favs", f.i("id"))); return common(200, "Removed from favorites"); });
        s.route("POST", "/v1/rooms/add-role/{id}", c -> setRole(c, c.i("role")));
        s.route("POST", "/v1/rooms/remove-role/{id}", c -> setRole(c, 3));
        s.route("POST", "/v1/rooms/block/{id}", c -> blockInRoom(c, true));
        s.route("POST", "/v1/rooms/unblock/{id}", c -> blockInRoom(c, false));
        s.route("POST", "/v1/rooms/histories/{id}", c -> {
            need(st().get("rooms", c.v(0)), "Room");
            st().find("room_histories", h -> h.i("room_id") == c.v(0) && h.i("user_id") == c.uid()).forEach(h -> st().delete("room_histories", h.i("id")));
            st().insert("room_histories", rec("room_id", c.v(0), "user_id", c.uid()));
            return common(200, "History saved");
        });
        s.route("POST", "/v1/rooms/histories/remove", c -> { st().find("room_histories", h -> h.i("user_id") == c.uid()).forEach(h -> st().delete("room_histories", h.i("id"))); return common(200, "History cleared"); });
        s.route("POST", "/v1/rooms/invite-user/{id}", c -> {
            Rec r = need(st().get("rooms", c.v(0)), "Room");
            List<Integer> ids = c.ids("user_ids", "user_id");
            for (int u : ids) inform(u, c.uid(), "room_generic", r.i("id"), c.me.s("full_name") + " invited you to room " + r.s("name"));
            return common(200, ids.size() + " invited");
        });
        s.route("POST", "/v1/rooms/singer/{id}", c -> {
            Rec r = managedRoom(c, c.v(0), 1);
            Rec m = ensureMember(r.i("id"), c.i("user_id"));
            m.put("is_singer", c.i("is_singer") == 1 ? 1 : 0);
            server.realtime().toChannel(Realtime.roomChannel(r.i("id")), "client-set-singer", rec("user_id", c.i("user_id"), "is_singer", m.i("is_singer"), "member", roomMember(m, c)), null);
            return common(200, "Singer updated");
        });
        s.route("POST", "/v1/rooms/mc/register/{id}", c -> {
            Rec r = need(st().get("rooms", c.v(0)), "Room");
            Rec m = ensureMember(c.v(0), c.uid());
            if (m.i("is_mc") == 1) return common(409, "Already MC");
            if (Api.role(r, c.uid()) <= 1) { // the owner or an admin approves their own registration: MC at once
                m.put("is_mc", 1);
                server.realtime().toChannel(Realtime.roomChannel(c.v(0)), CH + "client-approve-remove-mc", rec("user_id", c.uid(), "is_mc", 1, "member", roomMember(m, c)), null);
                return common(200, "MC approved");
            }
            m.put("role_mc_pending", true);
            server.realtime().toChannel(Realtime.roomChannel(c.v(0)), CH + "client-room-event", rec("type", "mc-register", "user_id", c.uid(), "member", roomMember(m, c)), null);
            return common(200, "MC registration sent");
        });
        s.route("POST", "/v1/rooms/mc/approve/{id}", c -> {
            Rec r = managedRoom(c, c.v(0), 1);
            int u = c.i("user_id");
            Rec m = member(r.i("id"), u);
            if (m == null || !m.b("role_mc_pending")) return common(404, "No MC registration for this user");
            boolean approve = !c.has("status") || c.i("status") == 1;
            m.put("role_mc_pending", false); m.put("is_mc", approve ? 1 : 0);
            server.realtime().toChannel(Realtime.roomChannel(r.i("id")), CH + "client-approve-remove-mc", rec("user_id", u, "is_mc", m.i("is_mc"), "member", roomMember(m, c)), null);
            return common(200, approve ? "MC approved" : "MC rejected");
        });
        s.route("POST", "/v1/rooms/mc/remove/{id}", c -> {
            need(st().get("rooms", c.v(0)), "Room");
            int u = c.has("user_id") ? c.i("user_id") : c.uid();
            if (u != c.uid()) managedRoom(c, c.v(0), 1);
            Rec m = member(c.v(0), u);
            if (m == null || m.i("is_mc") == 0) return common(404, "User is not MC");
            m.put("is_mc", 0);
            server.realtime().toChannel(Realtime.roomChannel(c.v(0)), CH + "client-approve-remove-mc", rec("user_id", u, "is_mc", 0, "member", roomMember(m, c)), null);
            return common(200, "MC removed");
        });
        s.route("GET", "/v1/rooms/user/{id}", c -> { int roomId = c.i("room_id"); need(st().get("users", c.v(0)), "User"); Rec m = member(roomId, c.v(0)); return ok(roomMember(m != null ? m : rec("id", 0, "user_id", c.v(0), "room_id", roomId, "role", 3, "is_singer", 0, "is_mc", 0, "block_status", false, "block_speak_status", false, "statusSeatInvite", null), c)); });
        s.route("GET", "/v1/rooms/user-online/{id}", c -> { Set<Integer> on = server.realtime().usersIn(Realtime.roomChannel(c.v(0))); return page(c, new ArrayList<>(on).stream().map(u -> ensureMember(c.v(0), u)).collect(Collectors.toList()), m -> roomMember(m, c)); });
        s.route("GET", "/v1/rooms/blocklists/{id}", c -> page(c, st().find("room_members", m -> m.i("room_id") == c.v(0) && (m.b("block_status") || m.b("block_speak_status"))), m -> roomMember(m, c)));
        s.route("GET", "/v1/rooms/members/{id}", c -> page(c, st().find("room_members", m -> m.i("room_id") == c.v(0) && (!c.has("role") || m.i("role") == c.i("role"))), m -> roomMember(m, c)));
        s.route("GET", "/v1/rooms/ranking/receiver", c -> rankUsers(c, "receiver_id", "stars"));
        s.route("GET", "/v1/rooms/ranking/sender", c -> rankUsers(c, "user_id", "diamonds"));
        s.route("POST", "/v1/rooms/send-gift/{id}", c -> ok(roomGift(sendRoomGift(c, c.v(0), List.of(c.i("receiver_id")), c.i("gift_id"), c.i("quantity"), c.s("unique_id")), c)));
        s.route("POST", "/v1/rooms/send-gift-multi/{id}", c -> ok(roomGift(sendRoomGift(c, c.v(0), c.ids("receiver_ids"), c.i("gift_id"), c.i("quantity"), c.s("unique_id")), c)));
        s.route("GET", "/v1/room-sound-effects", c -> st().find("sound_effects", x -> true).stream().map(x -> rec("name", x.s("name"), "url", x.s("url"))).collect(Collectors.toList()));
        s.route("POST", "/v1/rooms/duet-live-v2/monitor-token", c -> {
            Rec r = need(st().get("rooms", c.i("room_id", "id")), "Room");
            // Issued to a singer of the room's live duet session: its host sings A (and publishes the program), the
            // member whose request the host confirmed sings B.
            Rec ses = need(st().first("duet_live_sessions", x -> x.i("room_id") == r.i("id") && "live".equals(x.s("state"))), "Live session");
            String reservation = ses.s("reservation_id");
            Rec request = reservation == null || !reservation.startsWith("r-") ? null : st().get("duet_commands", Store.toInt(reservation.substring(2), 0));
            String role = ses.i("host_user_id") == c.uid() ? "singer_a" : request != null && request.i("user_id") == c.uid() ? "singer_b" : null;
            if (role == null) throw fail(403, "Only the duet's singers monitor it");
            String tok = st().newSession(c.uid());
            return ok(rec("host", "http://127.0.0.1:" + s.socketPort(), "token", tok, "room_name", Realtime.roomChannel(r.i("id")), "session_id", ses.s("session_id"),
                    "role", role, "program_publisher", "singer_a".equals(role), "expires_in", 3600));
        });
        // A live duet session per room: mode "solo" goes live at once, "duet" waits (before_start) until its host
        // confirms one partner's reservation. Without a mode the room's current session is returned (null when none).
        s.route("POST", "/v1/rooms/duet-live-v2/session/{id}", c -> {
            Rec r = need(st().get("rooms", c.v(0)), "Room");
            Rec cur = st().first("duet_live_sessions", x -> x.i("room_id") == r.i("id") && !"ended".equals(x.s("state")));
            if (!c.has("mode")) return ok(cur == null ? null : cur.copy());
            String mode = c.s("mode");
            if (!"solo".equals(mode) && !"duet".equals(mode)) throw fail(422, "mode must be solo or duet");
            if (member(r.i("id"), c.uid()) == null && r.i("owner_id") != c.uid()) throw fail(403, "Join the room first");
            if (cur != null && cur.i("host_user_id") != c.uid() && "live".equals(cur.s("state"))) throw fail(409, "Another live session is running");
            if (cur != null) cur.put("state", "ended");
            Rec ses = st().insert("duet_live_sessions", rec("session_id", UUID.randomUUID().toString(), "room_id", r.i("id"), "host_user_id", c.uid(), "mode", mode,
                    "state", "solo".equals(mode) ? "live" : "before_start", "reservation_id", null, "song_name", c.s("song_name"), "created_at", Store.now()));
            server.realtime().toChannel(Realtime.roomChannel(r.i("id")), "duet-live-v2-session", ses.copy(), null);
            server.realtime().duetChanged(r.i("id"));
            return ok(ses.copy());
        });
        s.route("POST", "/v1/rooms/duet-live-v2/confirm/{id}", c -> {
            Rec ses = need(st().first("duet_live_sessions", x -> x.i("room_id") == c.v(0) && !"ended".equals(x.s("state"))), "Live session");
            if (ses.i("host_user_id") != c.uid()) throw fail(403, "Only the session's host confirms a partner");
            if (!"before_start".equals(ses.s("state"))) throw fail(409, "The session has already started");
            String reservation = c.s("reservation_id");
            if (reservation == null || reservation.isEmpty()) throw fail(422, "reservation_id is required");
            ses.put("reservation_id", reservation); ses.put("state", "live");
            server.realtime().toChannel(Realtime.roomChannel(c.v(0)), "duet-live-v2-session", ses.copy(), null);
            server.realtime().duetChanged(c.v(0));
            return ok(ses.copy());
        });
    }
    static Object setRole(Ctx c, int role) {
        Rec r = managedRoom(c, c.v(0), 1);
        int u = c.i("user_id");
        if (u == r.i("owner_id")) throw fail(403, "The owner's role cannot change");
        if (role <= 1 && role(r, c.uid()) != 0) throw fail(403, "Only the owner can set admins");
        Rec m = ensureMember(r.i("id"), u);
        m.put("role", role < 1 ? 1 : role);
        server.realtime().toChannel(Realtime.roomChannel(r.i("id")), "client-change-admin", rec("data", rec("user_id", u, "role", m.i("role"))), null);
        return common(200, "Role updated");
    }
    static Object blockInRoom(Ctx c, boolean block) {
        Rec r = managedRoom(c, c.v(0), 1);
        int u = c.i("user_id");
        if (u == r.i("owner_id")) throw fail(403, "The owner cannot be blocked");
        Rec m = ensureMember(r.i("id"), u);
        m.put(c.i("type") == 2 ? "block_speak_status" : "block_status", block);
        server.realtime().toChannel(Realtime.roomChannel(r.i("id")), "client-block", rec("user_id", u, "type", c.i("type"), "status", block), null);
        return common(200, block ? "Blocked" : "Unblocked");
    }
    static Object rankUsers(Ctx c, String who, String key) {
        int days = "day".equals(c.s("type")) ? 1 : "week".equals(c.s("type")) ? 7 : "month".equals(c.s("type")) ? 30 : 3650;
        String since = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86400000L));
        Map<Integer, Integer> score = new HashMap<>();
        for (Rec g : st().find("room_gifts", g -> (!c.has("room_id") || g.i("room_id") == c.i("room_id")) && g.s("created_at").compareTo(since) >= 0))
            if (who.equals("user_id")) score.merge(g.i("user_id"), g.i(key), Integer::sum);
            else for (String id : g.s("receiver_ids").split(",")) score.merge(Store.toInt(id, 0), g.i("stars") / Math.max(1, g.s("receiver_ids").split(",").length), Integer::sum);
        List<Rec> l = score.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).map(e -> rec("id", e.getKey(), "score", e.getValue())).collect(Collectors.toList());
        return page(c, l, e -> userById(e.i("id"), c).p(who.equals("user_id") ? "sender_scores" : "receiver_scores", e.i("score")));
    }
    static Rec sendRoomGift(Ctx c, int roomId, List<Integer> receivers, int giftId, int qty, String uniqueId) {
        Rec r = need(st().get("rooms", roomId), "Room");
        Rec g = need(gift(giftId), "Gift");
        if (receivers.isEmpty() || qty <= 0) throw fail(422, "receiver and quantity are required");
        if (r.b("disable_gift_self") && receivers.contains(c.uid())) throw fail(403, "Gifts to yourself are off in this room");
        for (int u : receivers) need(st().get("users", u), "Receiver");
        int cost = g.i("diamonds") * qty * receivers.size(), stars = g.i("stars") * qty;
        spend(c.me, cost);
        for (int u : receivers) { Rec ru = st().get("users", u); ru.put("stars", ru.i("stars") + stars); inform(u, c.uid(), "gift", roomId, c.me.s("full_name") + " sent you " + qty + " " + g.s("name")); }
        c.me.put("exps", c.me.i("exps") + cost / 10);
        Rec rg = st().insert("room_gifts", rec("user_id", c.uid(), "receiver_id", receivers.get(0), "receiver_ids", receivers.stream().map(String::valueOf).collect(Collectors.joining(",")),
                "room_id", roomId, "gift_id", giftId, "quantity", qty, "stars", stars * receivers.size(), "diamonds", cost, "is_notification", cost >= 1000, "unique_id", uniqueId));
        server.realtime().toChannel(Realtime.roomChannel(roomId), CH + "client-gift-room", rec("roomGift", roomGift(rg, c)), null);
        return rg;
    }

    // ---- gifts and wallet ------------------------------------------------------------------------------------------
    static void gifts(BackendServer s) {
        s.route("GET", "/v1/gifts", c -> page(c, st().find("gifts", g -> g.i("status") == 1 && (!c.has("type") || g.i("type") == c.i("type"))), g -> g));
        s.route("GET", "/v1/gifts/presents", c -> page(c, desc(st().find("presents", p -> p.i("recording_id") == c.i("recording_id"))), p -> present(p, c)));
        s.route("GET", "/v1/gifts/user", c -> { int u = c.has("user_id") ? c.i("user_id") : c.has("receiver_id") ? c.i("receiver_id") : c.me().i("id"); return page(c, desc(st().find("presents", p -> p.i("receiver_id") == u)), p -> present(p, c)); });
        s.route("GET", "/v1/gifts/receiver/top", c -> topSenders(c, p -> p.i("receiver_id") == c.i("receiver_id")));
        s.route("GET", "/v1/gifts/recording/top", c -> topSenders(c, p -> p.i("recording_id") == c.i("recording_id")));
        s.route("POST", "/v1/gifts/present", c -> {
            Rec r = need(st().get("recordings", c.i("recording_id")), "Recording");
            Rec g = need(gift(c.i("gift_id")), "Gift");
            int qty = c.i("quantity"), cost = g.i("diamonds") * qty;
            spend(c.me(), cost);
            Rec owner = st().get("users", r.i("user_id"));
            owner.put("stars", owner.i("stars") + g.i("stars") * qty);
            c.me.put("exps", c.me.i("exps") + cost / 10);
            Rec p = st().insert("presents", rec("user_id", c.uid(), "receiver_id", owner.i("id"), "recording_id", r.i("id"), "gift_id", g.i("id"), "quantity", qty, "stars", g.i("stars") * qty, "diamonds", cost, "unique_id", c.s("unique_id")));
            inform(owner.i("id"), c.uid(), "receive_gift", r.i("id"), c.me.s("full_name") + " sent " + qty + " " + g.s("name"));
            return ok(present(p, c).p("diamonds", c.me.i("diamonds")));
        });
        s.route("GET", "/v1/diamonds", c -> page(c, st().find("diamond_packages", p -> true), p -> p));
        s.route("GET", "/v1/diamonds/package-stars", c -> page(c, st().find("star_packages", p -> true), p -> p));
        s.route("POST", "/v1/diamonds/google/exchange-v2", c -> {
            String tok = c.s("purchase_token");
            Rec done = tok == null ? null : st().first("purchases", p -> tok.equals(p.s("purchase_token")));
            if (done != null) return rec("status", 409, "success", false, "message", "Purchase already exchanged", "amount", 0);
            Rec pkg = st().first("diamond_packages", p -> p.s("product_id").equals(c.s("product_id")));
            if (pkg == null) return rec("status", 404, "success", false, "message", "Unknown product", "amount", 0);
            if (st().stillProcessing(tok)) return rec("status", 202, "success", false, "message", "Purchase is being processed", "amount", 0);
            if (!st().consumePurchase(tok)) return rec("status", 403, "success", false, "message", "Purchase could not be verified", "amount", 0);
            st().insert("purchases", rec("user_id", c.me().i("id"), "purchase_token", tok, "product_id", pkg.s("product_id"), "transaction_id", c.s("transaction_id"), "amount", pkg.i("diamonds")));
            c.me.put("diamonds", c.me.i("diamonds") + pkg.i("diamonds"));
            return rec("status", 201, "success", true, "message", "Diamonds added", "amount", pkg.i("diamonds"), "diamonds", c.me.i("diamonds"));
        });
        s.route("POST", "/v1/diamonds/star/exchange", c -> {
            Rec pkg = st().first("star_packages", p -> p.i("stars") == c.i("stars") || p.i("id") == c.i("id", "package_id"));
            if (pkg == null) return common(404, "Unknown star package");
            if (c.me().i("stars") < pkg.i("stars")) return common(402, "Not enough stars");
            c.me.put("stars", c.me.i("stars") - pkg.i("stars"));
            c.me.put("diamonds", c.me.i("diamonds") + pkg.i("diamonds"));
            return common(200, "Exchanged " + pkg.i("stars") + " stars for " + pkg.i("diamonds") + " diamonds");
        });
    }
    static Object topSenders(Ctx c, java.util.function.Predicate<Rec> p) {
        Map<Integer, Rec> agg = new LinkedHashMap<>();
        for (Rec x : st().find("presents", p)) agg.merge(x.i("user_id"), x.copy(), (a, b) -> a.p("quantity", a.i("quantity") + b.i("quantity")).p("stars", a.i("stars") + b.i("stars")));
        List<Rec> l = new ArrayList<>(agg.values());
        l.sort((a, b) -> b.i("stars") - a.i("stars"));
        return page(c, l, x -> present(x, c));
    }

    // ---- conversations and messages --------------------------------------------------------------------------------
    static Rec myConv(Ctx c, int id) {
        Rec cv = need(st().get("conversations", id), "Conversation");
        if (st().first("conv_members", m -> m.i("conversation_id") == id && m.i("user_id") == c.me().i("id") && m.i("left") == 0) == null) throw fail(403, "Not a member of this conversation");
        return cv;
    }
    static Rec convMember(int cid, int uid) { return st().first("conv_members", m -> m.i("conversation_id") == cid && m.i("user_id") == uid); }
    static Rec join(int cid, int uid, int role) {
        Rec m = convMember(cid, uid);
        if (m == null) return st().insert("conv_members", rec("conversation_id", cid, "user_id", uid, "role", role, "is_mute", false, "last_read_id", 0, "left", 0));
        m.put("left", 0); return m;
    }
    static Rec single(Ctx c, int other) {
        need(st().get("users", other), "User");
        for (Rec m : st().find("conv_members", m -> m.i("user_id") == c.uid())) {
            Rec cv = st().get("conversations", m.i("conversation_id"));
            if (cv != null && cv.i("type") == 1 && convMember(cv.i("id"), other) != null) return cv;
        }
        Rec cv = st().insert("conversations", rec("uid", UUID.randomUUID().toString(), "owner_id", c.uid(), "name", null, "image", null, "type", 1, "status", 1));
        join(cv.i("id"), c.uid(), 1); join(cv.i("id"), other, 1);
        return cv;
    }
    /** Stores a message and pushes it to the chat channel and to every other member's conversation list. */
    static Rec post(Ctx c, Rec cv, Rec msg) {
        int cid = cv.i("id");
        msg.p("uid", msg.s("uid") == null ? UUID.randomUUID().toString() : msg.s("uid")).p("conversation_id", cid).p("user_id", c.uid()).p("status", msg.get("status") == null ? 1 : msg.get("status"));
        for (String k : new String[]{"reply_id", "mention_ids", "lat", "long", "meta", "body"}) msg.putIfAbsent(k, null);
        msg.putIfAbsent("image_width", 0); msg.putIfAbsent("image_height", 0); msg.putIfAbsent("type", 0);
        st().insert("messages", msg);
        cv.put("updated_at", Store.now());
        Rec mine = convMember(cid, c.uid()); if (mine != null) mine.put("last_read_id", msg.i("id"));
        for (Rec m : st().find("conv_members", m -> m.i("conversation_id") == cid && m.i("left") == 0 && m.i("user_id") != c.uid())) {
            if (blocked(m.i("user_id"), c.uid())) continue;
            Ctx as = new Ctx("GET", ""); as.me = st().get("users", m.i("user_id"));
            Rec view = message(msg, as), cview = conversation(cv, as);
            server.realtime().toUser(CH + "presence-chat-" + cid, m.i("user_id"), CH + "client-message-" + cid, rec("message", view));
            server.realtime().toUser(CH + "private-conversations", m.i("user_id"), CH + "client-update-conversation-" + m.i("user_id"),
                    rec("message", view, "name", cview.s("name"), "image", cview.s("image"), "conversation", cview));
        }
        return msg;
    }
    static void chat(BackendServer s) {
        s.route("GET", "/v1/conversations/recent", c -> {
            List<Rec> l = st().find("conv_members", m -> m.i("user_id") == c.me().i("id") && m.i("left") == 0 && m.i("hidden") == 0).stream().map(m -> st().get("conversations", m.i("conversation_id")))
                    .filter(cv -> cv != null && (cv.i("type") != 1 || st().count("messages", x -> x.i("conversation_id") == cv.i("id")) > 0)).collect(Collectors.toList());
            l.sort((a, b) -> b.s("updated_at").compareTo(a.s("updated_at")) != 0 ? b.s("updated_at").compareTo(a.s("updated_at")) : b.i("id") - a.i("id"));
            return page(c, l, cv -> conversation(cv, c));
        });
        s.route("GET", "/v1/conversations/messages", c -> {
            Rec cv = myConv(c, c.i("conversation_id"));
            int before = c.i("before_id", "last_id"); Rec mine = convMember(cv.i("id"), c.uid());
            return page(c, desc(st().find("messages", m -> m.i("conversation_id") == cv.i("id") && (before == 0 || m.i("id") < before) && !Boolean.TRUE.equals(m.get("removed_" + c.uid())) && m.i("id") > mine.i("cleared_id"))), m -> message(m, c));
        });
        s.route("GET", "/v1/conversations/init-detail", c -> ok(conversation(single(c, c.i("member_id", "user_id")), c)));
        s.route("GET", "/v1/conversations/detail/{id}", c -> ok(conversation(myConv(c, c.v(0)), c)));
        s.route("POST", "/v1/conversations/message/remove/{id}", c -> {
            myConv(c, c.i("conversation_id"));
            Rec m = need(st().first("messages", x -> x.i("conversation_id") == c.i("conversation_id") && (c.vars.get(0).equals(x.s("uid")) || c.vars.get(0).equals(String.valueOf(x.i("id"))))), "Message");
            m.put("removed_" + c.uid(), true);
            return ok(message(m, c));
        });
        s.route("POST", "/v1/conversations/message/unsend/{id}", c -> {
            Rec cv = myConv(c, c.i("conversation_id"));
            Rec m = need(st().first("messages", x -> x.i("conversation_id") == cv.i("id") && (c.vars.get(0).equals(x.s("uid")) || c.vars.get(0).equals(String.valueOf(x.i("id"))))), "Message");
            if (m.i("user_id") != c.uid()) throw fail(403, "Only the sender can unsend");
            m.put("status", 2); m.put("body", "");
            server.realtime().toChannel(CH + "presence-chat-" + cv.i("id"), CH + "client-unsend-" + cv.i("id"), rec("message", message(m, c), "message_id", m.s("uid")), c.uid());
            return ok(message(m, c));
        });
        s.route("GET", "/v1/conversations/media/{id}", c -> {
            myConv(c, c.v(0));
            List<Rec> imgs = new ArrayList<>();
            for (Rec m : desc(st().find("messages", m -> m.i("conversation_id") == c.v(0) && m.i("status") != 2 && m.s("image_url") != null)))
                imgs.add(rec("id", m.i("id"), "user_id", m.i("user_id"), "path", m.s("image_url").substring(s.base.length()), "url", m.s("image_url"), "width", m.i("image_width"), "height", m.i("image_height")));
            return page(c, imgs, x -> x);
        });
        s.route("GET", "/v1/conversations/medias/{id}", c -> { myConv(c, c.v(0)); return page(c, desc(st().find("messages", m -> m.i("conversation_id") == c.v(0) && m.i("status") != 2 && (m.i("type") == 1 || m.i("type") == 2 || m.s("image_url") != null))), m -> message(m, c)); });
        s.route("POST", "/v1/conversations/read/{id}", c -> {
            Rec cv = myConv(c, c.v(0));
            List<Rec> ms = st().find("messages", m -> m.i("conversation_id") == cv.i("id"));
            convMember(cv.i("id"), c.uid()).put("last_read_id", ms.isEmpty() ? 0 : ms.get(ms.size() - 1).i("id"));
            return common(200, "Read");
        });
        s.route("POST", "/v1/conversations/mute/{id}", c -> { myConv(c, c.v(0)); boolean mute = !c.has("status") && !c.has("is_mute") ? !convMember(c.v(0), c.uid()).b("is_mute") : c.i("status", "is_mute") == 1; convMember(c.v(0), c.uid()).put("is_mute", mute); return common(200, mute ? "Muted" : "Unmuted"); });
        s.route("GET", "/v1/conversations/members/{id}", c -> {
            myConv(c, c.v(0));
            return page(c, st().find("conv_members", m -> m.i("conversation_id") == c.v(0) && m.i("left") == 0), m -> rec("id", m.i("id"), "conversation_id", m.i("conversation_id"), "user_id", m.i("user_id"),
                    "role", m.i("role"), "user", userById(m.i("user_id"), c), "adder", userById(m.i("added_by"), c), "created_at", m.s("created_at"), "updated_at", m.s("updated_at")));
        });
        s.route("POST", "/v1/conversations/actions/{id}", c -> {
            Rec cv = myConv(c, c.v(0)); Rec mine = convMember(cv.i("id"), c.uid());
            String action = String.valueOf(c.s("action", "type"));
            // the app sends numbers: VisibilityAction (1 show, 2 hide, 3 archive, 4 delete, 5 online, 6 offline); the chat screen sends PresenceStatus (0 offline, 1 online)
            action = Map.of("1", "online", "2", "hide", "3", "hide", "4", "delete", "5", "online", "6", "offline", "0", "offline").getOrDefault(action, action);
            List<Rec> ms = st().find("messages", m -> m.i("conversation_id") == cv.i("id"));
            switch (action) {
                case "delete": case "clear": mine.put("cleared_id", ms.isEmpty() ? 0 : ms.get(ms.size() - 1).i("id")); mine.put("hidden", 1); break;
                case "hide": mine.put("hidden", 1); break;
                case "unhide": mine.put("hidden", 0); break;
                case "online": case "offline": mine.put("online", action.equals("online") ? 1 : 0); break;
                default: return common(422, "Unknown action " + action);
            }
            return common(200, "Done");
        });
        s.route("POST", "/v1/conversations/groups", c -> {
            List<Integer> ids = c.ids("member_ids", "user_ids");
            Rec cv = st().insert("conversations", rec("uid", UUID.randomUUID().toString(), "owner_id", c.me().i("id"), "name", c.s("name") == null ? "Group" : c.s("name"), "image", null, "type", 2, "status", 1));
            join(cv.i("id"), c.uid(), 1).put("added_by", c.uid()); // the app's GroupRole: ADMIN 1, MEMBER 0
            for (int u : ids) if (u != c.uid() && st().get("users", u) != null) join(cv.i("id"), u, 0).put("added_by", c.uid());
            post(c, cv, rec("type", 10, "body", cv.s("name"))); // TYPE_CREATE_GROUP: the app words group events from type and body
            return ok(conversation(cv, c));
        });
        s.route("POST", "/v1/conversations/single", c -> ok(conversation(single(c, c.i("member_id", "user_id", "member_ids")), c)));
        s.route("POST", "/v1/conversations/send", c -> {
            Rec cv = c.has("conversation_id") ? myConv(c, c.i("conversation_id")) : single(c, c.i("member_id", "user_id"));
            Rec other = cv.i("type") == 1 ? st().find("conv_members", m -> m.i("conversation_id") == cv.i("id") && m.i("user_id") != c.uid()).stream().map(m -> st().get("users", m.i("user_id"))).findFirst().orElse(null) : null;
            if (other != null && (blocked(other.i("id"), c.uid()) || blocked(c.uid(), other.i("id")))) throw fail(403, "You cannot message this user");
            Rec msg = rec("type", c.i("type"), "body", c.s("body", "message") == null ? "" : c.s("body", "message"), "reply_id", c.s("reply_id"), "mention_ids", c.s("mention_ids"),
                    "lat", c.has("lat") ? Double.parseDouble(c.s("lat")) : null, "long", c.has("long") ? Double.parseDouble(c.s("long")) : null, "sticker_id", c.i(c.i("type") == 8 ? "message" : "sticker_id")); // a sticker (type 8) comes as its id in "message"
            if (c.s("uid") != null) msg.put("uid", c.s("uid"));
            boolean isVideo = c.i("type") == 6; // the app sends an image's or a video's file as part "message", by the message type
            Part img = isVideo ? null : anyFile(c, "message", "image", "file", "img"), video = anyFile(c, isVideo ? "message" : "video"), thumb = anyFile(c, "thumbnail");
            if (img != null) { int[] wh = imageSize(img.data); String u = storeFile("chat", img, null); msg.p("image_url", u).p("image_width", wh[0]).p("image_height", wh[1]).p("body", u); }
            if (video != null) {
                String u = storeFile("chat", video, null), t = storeFile("chat", thumb, null);
                int[] wh = thumb == null ? new int[]{0, 0} : imageSize(thumb.data);
                msg.p("body", u).p("image_width", wh[0]).p("image_height", wh[1]).p("meta", rec("duration", c.i("duration"), "thumbnail", t));
            }
            return ok(message(post(c, cv, msg), c));
        });
        s.route("POST", "/v1/conversations/groups/add-multi-members/{id}", c -> {
            Rec cv = myConv(c, c.v(0));
            List<Integer> ids = c.ids("member_ids");
            for (int u : ids) if (st().get("users", u) != null) join(cv.i("id"), u, 0).put("added_by", c.uid());
            return ok(message(post(c, cv, rec("type", 11, "body", ids.stream().map(u -> st().get("users", u)).filter(u -> u != null).map(u -> u.s("full_name")).collect(Collectors.joining(", ")))), c));
        });
        s.route("POST", "/v1/conversations/groups/remove-member/{id}", c -> {
            Rec cv = myConv(c, c.v(0));
            if (convMember(cv.i("id"), c.uid()).i("role") != 1) throw fail(403, "Only group admins can remove members");
            Rec m = need(convMember(cv.i("id"), c.i("member_id")), "Member");
            m.put("left", 1);
            return ok(message(post(c, cv, rec("type", 13, "body", st().get("users", m.i("user_id")) == null ? "" : st().get("users", m.i("user_id")).s("full_name"))), c));
        });
        s.route("POST", "/v1/conversations/update/{id}", c -> {
            Rec cv = myConv(c, c.v(0));
            if (c.has("name")) cv.put("name", c.s("name"));
            Part img = anyFile(c, "image", "file", "img");
            if (img != null) cv.put("image", storeFile("images", img, cv.s("image")));
            return ok(message(post(c, cv, rec("type", img != null ? 15 : 14, "body", img != null ? cv.s("image") : cv.s("name"))), c));
        });
        s.route("POST", "/v1/conversations/change-role/{id}", c -> {
            Rec cv = myConv(c, c.v(0));
            if (convMember(cv.i("id"), c.uid()).i("role") != 1) throw fail(403, "Only group admins can change roles");
            need(convMember(cv.i("id"), c.i("member_id")), "Member").put("role", c.i("role"));
            return ok(message(post(c, cv, rec("type", 9, "body", c.me.s("full_name") + " changed a member's role")), c));
        });
        s.route("POST", "/v1/conversations/groups/leave/{id}", c -> {
            Rec cv = myConv(c, c.v(0));
            Rec msg = post(c, cv, rec("type", 12, "body", ""));
            convMember(cv.i("id"), c.uid()).put("left", 1);
            return ok(message(msg, c));
        });
    }

    // ---- playlists (albums), storage-free extras -------------------------------------------------------------------
    static Rec myAlbum(Ctx c, int id) { Rec a = need(st().get("albums", id), "Playlist"); if (a.i("user_id") != c.me().i("id")) throw fail(403, "Forbidden"); return a; }
    static void misc(BackendServer s) {
        s.route("GET", "/v1/albums", c -> { int u = c.has("user_id") ? c.i("user_id") : c.me().i("id"); return page(c, desc(st().find("albums", a -> a.i("user_id") == u && (u == c.uid() || a.i("privacy") == 0))), a -> playlist(a, c, false)); });
        s.route("DELETE", "/v1/albums/{id}", c -> { Rec a = myAlbum(c, c.v(0)); st().delete("albums", a.i("id")); st().find("album_items", i -> i.i("album_id") == a.i("id")).forEach(i -> st().delete("album_items", i.i("id"))); return common(200, "Deleted"); });
        s.route("POST", "/v1/albums/add-item/{id}", c -> {
            Rec a = myAlbum(c, c.v(0));
            int n = st().count("album_items", i -> i.i("album_id") == a.i("id"));
            List<Integer> ids = c.ids("item_id", "item_ids", "recording_id");
            if (n + ids.size() > PLAYLIST_LIMIT) return common(403, "Playlist is full");
            for (int id : ids) { need(st().get("recordings", id), "Recording"); if (st().first("album_items", i -> i.i("album_id") == a.i("id") && i.i("item_id") == id) == null) st().insert("album_items", rec("album_id", a.i("id"), "item_id", id)); }
            return common(200, "Added");
        });
        s.route("POST", "/v1/albums/remove-item/{id}", c -> { Rec a = myAlbum(c, c.v(0)); List<Integer> ids = c.ids("item_id", "item_ids", "recording_id"); st().find("album_items", i -> i.i("album_id") == a.i("id") && ids.contains(i.i("item_id"))).forEach(i -> st().delete("album_items", i.i("id"))); return common(200, "Removed"); });
        s.route("POST", "/v1/albums/update/{id}", c -> { Rec a = myAlbum(c, c.v(0)); albumFields(c, a); return ok(playlist(a, c, true)); });
        s.route("POST", "/v1/albums/create", c -> {
            if (c.s("name") == null) throw fail(422, "name is required");
            Rec a = rec("uid", UUID.randomUUID().toString().substring(0, 8), "user_id", c.me().i("id"), "name", "", "image", "", "description", null, "privacy", 0, "view_count", 0);
            albumFields(c, a);
            st().insert("albums", a);
            for (int id : c.ids("item_id", "item_ids", "recording_id")) if (st().get("recordings", id) != null) st().insert("album_items", rec("album_id", a.i("id"), "item_id", id));
            return ok(playlist(a, c, true));
        });
        s.route("GET", "/v1/albums/detail/{uid}", c -> {
            Rec a = need(st().first("albums", x -> c.vars.get(0).equals(x.s("uid")) || c.vars.get(0).equals(String.valueOf(x.i("id")))), "Playlist");
            if (a.i("privacy") != 0 && a.i("user_id") != c.uid()) throw fail(403, "This playlist is private");
            a.put("view_count", a.i("view_count") + 1);
            return ok(playlist(a, c, true));
        });
    }
    /** Subscriptions of users to other users' playlists, addressed like the detail by uid or id. */
    static void albumSubscriptions(BackendServer s) {
        s.route("POST", "/v1/albums/subscribe/{uid}", c -> {
            Rec a = need(st().first("albums", x -> c.vars.get(0).equals(x.s("uid")) || c.vars.get(0).equals(String.valueOf(x.i("id")))), "Playlist");
            int me = c.me().i("id");
            if (st().first("album_subscriptions", x -> x.i("album_id") == a.i("id") && x.i("user_id") == me) == null) st().insert("album_subscriptions", rec("album_id", a.i("id"), "user_id", me));
            return common(200, "Subscribed");
        });
        s.route("POST", "/v1/albums/unsubscribe/{uid}", c -> {
            Rec a = need(st().first("albums", x -> c.vars.get(0).equals(x.s("uid")) || c.vars.get(0).equals(String.valueOf(x.i("id")))), "Playlist");
            int me = c.me().i("id");
            st().find("album_subscriptions", x -> x.i("album_id") == a.i("id") && x.i("user_id") == me).forEach(x -> st().delete("album_subscriptions", x.i("id")));
            return common(200, "Unsubscribed");
        });
    }
    static void albumFields(Ctx c, Rec a) {
        for (String k : new String[]{"name", "description", "image"}) if (c.q.containsKey(k)) a.put(k, c.q.get(k));
        if (c.has("privacy")) a.put("privacy", c.i("privacy"));
        a.put("updated_at", Store.now());
    }

    // ---- lixi (red envelopes) --------------------------------------------------------------------------------------
    static void lixis(BackendServer s) {
        s.route("GET", "/v1/lixis/sent", c -> page(c, desc(st().find("lixis", l -> l.i("sender_id") == c.me().i("id"))), l -> {
            List<Rec> rw = st().find("lixi_rewards", r -> r.i("lixi_id") == l.i("id"));
            String status = lixiStatus(l);
            Rec room = st().get("rooms", l.i("room_id"));
            return rec("lixi_id", l.i("id"), "room_id", l.i("room_id"), "room_name", room == null ? "" : room.s("name"), "type", l.s("type"), "status", status,
                    "max_receivers", l.i("max_receivers"), "received_count", rw.size(), "total_value", l.i("total_value"), "refunded_value", l.i("refunded_value"),
                    "gift_refunded", l.get("gift_refunded") == null ? List.of() : l.get("gift_refunded"), "created_at", l.s("created_at"));
        }));
        s.route("GET", "/v1/lixis/diamond-packages", c -> page(c, st().find("lixi_diamond_packages", p -> true), p -> p.copy().p("isSelected", false)));
        s.route("GET", "/v1/lixis/gift-packages", c -> page(c, st().find("lixi_gift_packages", p -> true), Api::giftPackage));
        s.route("POST", "/v1/lixis/diamond", c -> {
            Rec pkg = st().get("lixi_diamond_packages", c.i("package_id", "id"));
            int total = pkg != null ? pkg.i("total_value") : c.i("total_value"), max = pkg != null ? pkg.i("receiver_count") : c.i("max_receivers");
            if (total <= 0 || max <= 0) throw fail(422, "total_value and max_receivers are required");
            return ok(lixi(newLixi(c, "diamond", 0, total, max), c));
        });
        s.route("POST", "/v1/lixis/gift", c -> {
            Rec pkg = need(giftPackage(st().get("lixi_gift_packages", c.i("gift_package_id", "package_id", "id"))), "Gift package");
            return ok(lixi(newLixi(c, "gift", pkg.i("id"), pkg.i("total_value"), pkg.i("max_receivers")), c));
        });
        s.route("GET", "/v1/lixis/room/{id}", c -> page(c, desc(st().find("lixis", l -> l.i("room_id") == c.v(0) && !"finished".equals(lixiStatus(l)))), l -> lixi(l, c)));
        s.route("GET", "/v1/lixis/sent/{id}", c -> page(c, st().find("lixi_rewards", r -> r.i("lixi_id") == c.v(0)), r -> r.copy().p("gift", r.i("gift_id") == 0 ? null : gift(r.i("gift_id"))).p("user", userById(r.i("user_id"), c))));
        s.route("POST", "/v1/lixis/{id}/claim", c -> {
            Rec r = claim(c, c.v(0));
            if (r.containsKey("error")) return rec("status", r.i("status"), "success", false, "message", r.s("error"), "results", null);
            return ok(r.copy().p("gift", r.i("gift_id") == 0 ? null : gift(r.i("gift_id"))).p("user", userById(r.i("user_id"), c)));
        });
        s.route("POST", "/v1/lixis/{id}/claim-v2", c -> {
            String reqId = c.headers.getOrDefault("x-request-id", UUID.randomUUID().toString());
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
            Rec l = st().get("lixis", c.v(0));
            Rec out = rec("server_now", f.format(new Date()), "request_id", reqId, "open_at", l == null ? null : f.format(new Date(l.l("open_ms"))));
            Rec prev = st().first("lixi_claims", x -> reqId.equals(x.s("request_id")) && x.i("user_id") == c.uid());
            Rec r = prev != null ? st().get("lixi_rewards", prev.i("reward_id")) : claim(c, c.v(0));
            // An open envelope whose shares are all taken is a claim that wins nothing: a success without a reward.
            if (r != null && "sold_out".equals(r.s("code")) && l.l("ends_ms") > System.currentTimeMillis())
                return out.p("status", 200).p("success", true).p("message", "Lixi is empty").p("error_code", null).p("retry_after_ms", null).p("data", null);
            if (r == null || r.containsKey("error")) {
                long retry = l != null && "pending".equals(lixiStatus(l)) ? Math.max(0, l.l("open_ms") - System.currentTimeMillis()) : 0;
                return out.p("status", r == null ? 404 : r.i("status")).p("success", false).p("message", r == null ? "Lixi not found" : r.s("error"))
                        .p("error_code", r == null ? "not_found" : r.s("code")).p("retry_after_ms", retry == 0 ? null : retry).p("data", null);
            }
            if (prev == null) st().insert("lixi_claims", rec("request_id", reqId, "user_id", c.uid(), "reward_id", r.i("id")));
            return out.p("status", 200).p("success", true).p("message", "Claimed").p("error_code", null).p("retry_after_ms", null)
                    .p("data", rec("reward_id", r.i("id"), "type", r.s("type"), "value", r.i("value"), "gift_id", r.i("gift_id") == 0 ? null : r.i("gift_id"),
                            "gift", r.i("gift_id") == 0 ? null : gift(r.i("gift_id")), "received_at", r.s("created_at"), "lixi_status", lixiStatus(l)));
        });
    }
    static Rec newLixi(Ctx c, String type, int pkgId, int total, int max) {
        int roomId = c.i("room_id");
        need(st().get("rooms", roomId), "Room");
        spend(c.me(), total);
        int countdown = Math.max(0, c.i("countdown_seconds"));
        long open = System.currentTimeMillis() + countdown * 1000L;
        List<Integer> pool = new ArrayList<>();
        if (type.equals("diamond")) {  // split total into max shares, each at least 1
            int left = total;
            for (int k = max; k > 0; k--) { int v = k == 1 ? left : 1 + st().random.nextInt(Math.max(1, 2 * (left - k) / k + 1)); v = Math.min(v, left - (k - 1)); pool.add(v); left -= v; }
        } else for (Rec i : st().find("lixi_gift_items", i -> i.i("package_id") == pkgId)) for (int q = 0; q < i.i("quantity"); q++) pool.add(i.i("gift_id"));
        Collections.shuffle(pool, st().random);
        Rec l = st().insert("lixis", rec("sender_id", c.uid(), "room_id", roomId, "type", type, "gift_package_id", pkgId, "total_value", total, "max_receivers", max,
                "countdown_seconds", countdown, "open_ms", open, "ends_ms", open + 10 * 60000L, "claimed", 0, "pool", pool));
        server.realtime().toChannel(Realtime.roomChannel(roomId), CH + "client-new-lixi", rec("lixi", lixi(l, c)), null);
        server.realtime().toChannel(Realtime.roomChannel(roomId), CH + "client-lixi-notification-room", rec("lixi", lixi(l, c), "room_name", st().get("rooms", roomId).s("name")), null);
        return l;
    }
    @SuppressWarnings("unchecked")
    static Rec claim(Ctx c, int id) {
        Rec l = st().get("lixis", id);
        if (l == null) return rec("error", "Lixi not found", "status", 404, "code", "not_found");
        String status = lixiStatus(l);
        if ("pending".equals(status)) return rec("error", "Lixi is not open yet", "status", 425, "code", "not_open");
        if (st().first("lixi_rewards", r -> r.i("lixi_id") == id && r.i("user_id") == c.me().i("id")) != null) return rec("error", "Already claimed", "status", 409, "code", "already_claimed");
        List<Integer> pool = (List<Integer>) l.get("pool");
        if ("finished".equals(status) || pool.isEmpty()) return rec("error", "Lixi is empty", "status", 410, "code", "sold_out");
        int v = pool.remove(0);
        l.put("claimed", l.i("claimed") + 1);
        boolean diamond = "diamond".equals(l.s("type"));
        if (diamond) c.me.put("diamonds", c.me.i("diamonds") + v);
        else { Rec g = gift(v); st().insert("bags", rec("user_id", c.uid(), "item_id", 0, "name", g.s("name"), "description", "From lixi", "type", 4, "is_using", 0, "is_forever", 1, "start_at", Store.now(), "end_at", "", "status", 1, "gift_id", v)); }
        return st().insert("lixi_rewards", rec("lixi_id", id, "user_id", c.uid(), "type", l.s("type"), "value", diamond ? v : gift(v).i("diamonds"), "gift_id", diamond ? 0 : v));
    }
}
