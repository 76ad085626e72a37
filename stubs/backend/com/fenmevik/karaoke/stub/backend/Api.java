// Stand-in for the app's backend: the route table of ApiService's /v1 endpoints and the JSON views they answer with.
package com.fenmevik.karaoke.stub.backend;

import com.fenmevik.karaoke.stub.backend.BackendServer.Ctx;
import com.fenmevik.karaoke.stub.backend.BackendServer.Fail;
import com.fenmevik.karaoke.stub.backend.BackendServer.Part;
import com.fenmevik.karaoke.stub.backend.Store.Rec;

import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Api {
    private Api() {}
    static final int PER_PAGE = 20, NAME_CHANGE_DAYS = 30, EXPS_PER_LEVEL = 100, PLAYLIST_LIMIT = 100;
    static final String CH = "karaokevietnam-";

    // ---- envelopes -------------------------------------------------------------------------------------------------
    static Map<String, Object> env(int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status); m.put("success", status < 300); m.put("message", message);
        return m;
    }
    static Map<String, Object> ok(Object results) { Map<String, Object> m = env(200, "success"); m.put("results", results); return m; }
    static Map<String, Object> common(int status, String message) { return env(status, message); }
    static Map<String, Object> err(int code, String message) { Map<String, Object> m = env(code, message); m.put("error_code", code == 401 ? "unauthenticated" : "error_" + code); return m; }
    static Fail fail(int code, String msg) { return new Fail(code, msg); }

    /** Pages a list by page/per_page (or limit); the envelope also says where the list ends. */
    static Map<String, Object> page(Ctx c, List<Rec> items, Function<Rec, Object> view) {
        int per = Math.max(1, c.i("per_page", "limit") > 0 ? c.i("per_page", "limit") : PER_PAGE), page = Math.max(1, c.i("page"));
        int from = Math.min(items.size(), (page - 1) * per), to = Math.min(items.size(), from + per);
        Map<String, Object> m = ok(items.subList(from, to).stream().map(view).collect(Collectors.toList()));
        int last = Math.max(1, (items.size() + per - 1) / per);
        m.put("total", items.size()); m.put("per_page", per); m.put("current_page", page); m.put("last_page", last); m.put("has_more", page < last);
        return m;
    }
    static <T> List<T> desc(List<T> l) { Collections.reverse(l); return l; }
    static Rec rec(Object... kv) { Rec r = new Rec(); for (int k = 0; k < kv.length; k += 2) r.put((String) kv[k], kv[k + 1]); return r; }
    static Rec need(Rec r, String what) { if (r == null) throw fail(404, what + " not found"); return r; }

    // ---- views -----------------------------------------------------------------------------------------------------
    static BackendServer server;
    static Store st() { return server.store; }
    static String url(String path) { return server.base + path; }

    static Rec meta(int userId) {
        Rec m = st().first("user_metas", r -> r.i("user_id") == userId);
        if (m == null) m = st().insert("user_metas", rec("user_id", userId, "comment_privacy", 0, "duet_privacy", 0, "message_private", 0, "message_group", 0,
                "message_read_status", true, "notification_like", true, "notification_comment", true, "notification_follower", true,
                "notification_incoming_message", true, "notification_invite_room", true, "show_top_fans", true, "date_update_fullname", null,
                "export_audio_mode", 0, "export_audio_codec", "aac", "export_audio_bitrate_kbps", 128, "export_audio_loudnorm_enabled", false,
                "export_mux_audio_copy_enabled", false, "export_audio_target_lufs", -14.0, "auto_rhythm_auto_sync_enabled", false,
                "auto_sync_enabled", false, "new_denoise_enabled", false, "seek_timeline_enabled", true));
        return m;
    }
    static boolean follows(int a, int b) { return st().first("follows", r -> r.i("follower_id") == a && r.i("user_id") == b) != null; }
    static boolean blocked(int a, int b) { return st().first("blocks", r -> r.i("user_id") == a && r.i("blocked_id") == b) != null; }
    static Rec bagUsing(int userId, int type) { Rec b = st().first("bags", r -> r.i("user_id") == userId && r.i("type") == type && r.i("is_using") == 1); return b == null ? null : bag(b); }

    static Rec user(Rec u, Ctx c) { return user(u, c == null ? 0 : c.uid()); }
    static Rec user(Rec u, int viewer) {
        if (u == null) return null;
        int id = u.i("id"), exps = u.i("exps");
        Rec v = u.copy(); v.remove("login_key"); v.remove("access_token"); v.remove("deleted");
        v.p("level", 1 + exps / EXPS_PER_LEVEL).p("current_level_exps", exps % EXPS_PER_LEVEL).p("next_level_exps", EXPS_PER_LEVEL)
         .p("recording_count", st().count("recordings", r -> r.i("user_id") == id))
         .p("notification_count", st().count("notifications", r -> r.i("user_id") == id && r.i("is_read") == 0))
         .p("message_count", unreadMessages(id))
         .p("following_count", st().count("follows", r -> r.i("follower_id") == id))
         .p("follower_count", st().count("follows", r -> r.i("user_id") == id))
         .p("gift_count", st().sum("presents", r -> r.i("receiver_id") == id, "quantity") + st().sum("room_gifts", r -> r.i("receiver_id") == id, "quantity"))
         .p("play_count", st().sum("recordings", r -> r.i("user_id") == id, "play_count"))
         .p("distance", null).p("label", null).p("avatar", u.s("avatar") != null ? u.s("avatar") : url("/media/img/avatar.png")) // a user with no picture has the default one
         .p("follow_status", viewer != 0 && follows(viewer, id))
         .p("relationship_status", viewer == 0 ? 0 : (follows(viewer, id) ? 1 : 0) + (follows(id, viewer) ? 2 : 0))
         .p("block_status", viewer != 0 && blocked(viewer, id))
         .p("sender_scores", scores("user_id", id, 0)).p("sender_scores_day", scores("user_id", id, 1)).p("sender_scores_week", scores("user_id", id, 7)).p("sender_scores_month", scores("user_id", id, 30))
         .p("receiver_scores", scores("receiver_id", id, 0)).p("receiver_scores_day", scores("receiver_id", id, 1)).p("receiver_scores_week", scores("receiver_id", id, 7)).p("receiver_scores_month", scores("receiver_id", id, 30))
         .p("frame_avatar", bagUsing(id, 1)).p("background_win", bagUsing(id, 2))
         .p("medals", st().find("bags", r -> r.i("user_id") == id && r.i("type") == 2) /* the app's ItemCategory.MEDAL */.stream().map(Api::bag).collect(Collectors.toList()))
         .p("meta", meta(id));
        if (viewer != id) { v.put("diamonds", 0); v.put("email", null); v.put("phone", null); }
        return v;
    }
    /** Diamonds spent (sender) or stars earned (receiver) in gifts over the last days (0 = all time). */
    static int scores(String who, int id, int days) {
        String since = days == 0 ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86400000L));
        Predicate<Rec> p = r -> r.i(who) == id && r.s("created_at").compareTo(since) >= 0;
        String key = who.equals("user_id") ? "diamonds" : "stars";
        return st().sum("presents", p, key) + st().sum("room_gifts", p, key);
    }
    static int unreadMessages(int userId) {
        int n = 0;
        for (Rec m : st().find("conv_members", r -> r.i("user_id") == userId)) { int cid = m.i("conversation_id"), last = m.i("last_read_id"); n += st().count("messages", r -> r.i("conversation_id") == cid && r.i("id") > last && r.i("user_id") != userId); }
        return n;
    }
    static Rec userById(int id, Ctx c) { return user(st().get("users", id), c); }
    static Rec song(Rec s) { return s == null ? null : s.copy().p("recordCount", st().count("recordings", r -> r.i("song_id") == s.i("id"))); }
    static Rec image(Rec i) { return i.copy().p("image", i.s("url")); } // the app's Image reads the picture under "image"
    static Rec bag(Rec b) { return b.copy().p("item", st().get("items", b.i("item_id"))).p("is_expired", false); }
    static Rec recording(Rec r, Ctx c) {
        if (r == null) return null;
        int id = r.i("id"), me = c == null ? 0 : c.uid();
        Rec v = r.copy().p("user", userById(r.i("user_id"), c)).p("song", song(st().get("songs", r.i("song_id")))).p("event", st().get("events", r.i("event_id")))
                .p("like_count", st().count("likes", l -> l.i("likeable_id") == id && "recording".equals(l.s("likeable_type"))))
                .p("like_status", me != 0 && st().first("likes", l -> l.i("likeable_id") == id && "recording".equals(l.s("likeable_type")) && l.i("user_id") == me) != null)
                .p("comment_count", st().count("comments", k -> k.i("commentable_id") == id && "recording".equals(k.s("commentable_type"))))
                .p("gift_count", st().sum("presents", p -> p.i("recording_id") == id, "quantity"))
                .p("star_count", st().sum("presents", p -> p.i("recording_id") == id, "stars"))
                .p("duet_count", st().count("recordings", d -> d.i("duet_id") != 0 && d.i("duet_id") == r.i("own_duet_id")))
                .p("share_count", st().count("shares", s -> s.i("shareable_id") == id))
                .p("images", imagesOf(r.s("image_ids")))
                .p("duet", r.i("duet_id") == 0 ? null : duet(st().get("duets", r.i("duet_id")), c));
        v.remove("own_duet_id");
        return v;
    }
    static List<Rec> imagesOf(String ids) {
        List<Rec> out = new ArrayList<>();
        if (ids != null) for (String s : ids.split(",")) { Rec i = st().get("images", Store.toInt(s, 0)); if (i != null) out.add(image(i)); }
        return out;
    }
    static Rec duet(Rec d, Ctx c) {
        if (d == null) return null;
        Rec v = d.copy().p("user", userById(d.i("user_id"), c)).p("join_count", st().count("recordings", r -> r.i("duet_id") == d.i("id")));
        Rec host = st().get("recordings", d.i("recording_id"));
        if (host != null) { Rec h = host.copy(); h.remove("own_duet_id"); v.put("recording", h.p("user", userById(host.i("user_id"), c))); }
        return v;
    }
    static boolean visible(Rec r, Ctx c) { return r.i("privacy") == 0 || r.i("user_id") == c.uid(); }
    static Rec comment(Rec k, Ctx c) {
        int id = k.i("id");
        return k.copy().p("user", userById(k.i("user_id"), c)).p("quote", k.i("quote_id") == 0 ? null : userById(st().get("comments", k.i("quote_id")) == null ? 0 : st().get("comments", k.i("quote_id")).i("user_id"), c))
                .p("mentions", mentions(k.s("mention_ids"), c))
                .p("like_count", st().count("likes", l -> l.i("likeable_id") == id && "comment".equals(l.s("likeable_type"))))
                .p("like_status", c.uid() != 0 && st().first("likes", l -> l.i("likeable_id") == id && "comment".equals(l.s("likeable_type")) && l.i("user_id") == c.uid()) != null)
                .p("reply_count", st().count("comments", r -> r.i("parent_id") == id)).p("isFull", true);
    }
    static List<Rec> mentions(String ids, Ctx c) {
        List<Rec> out = new ArrayList<>();
        if (ids != null) for (String s : ids.replaceAll("[\\[\\]\\s]", "").split(",")) { Rec u = userById(Store.toInt(s, 0), c); if (u != null) out.add(u); }
        return out;
    }
    /** CommentTreeComment: roots have parent_id null; replies keep root in parent_id and the replied comment in parent_reply_id. */
    static Rec tree(Rec k, Ctx c) {
        int id = k.i("id");
        Rec v = rec("id", id, "user_id", k.i("user_id"), "parent_id", k.i("parent_id") == 0 ? null : k.i("parent_id"),
                "parent_reply_id", k.get("parent_reply_id"), "quote_id", k.i("quote_id") == 0 ? null : k.i("quote_id"),
                "mention_ids", mentions(k.s("mention_ids"), c).stream().map(u -> u.i("id")).collect(Collectors.toList()), "message", k.s("message"),
                "like_count", st().count("likes", l -> l.i("likeable_id") == id && "comment".equals(l.s("likeable_type"))),
                "reply_count", st().count("comments", r -> r.i("parent_id") == id || Objects.equals(r.get("parent_reply_id"), id)),
                "descendant_reply_count", k.i("parent_id") == 0 ? st().count("comments", r -> r.i("parent_id") == id) : 0,
                "commentable_type", k.s("commentable_type"), "commentable_id", k.i("commentable_id"), "status", 1,
                "created_at", k.s("created_at"), "updated_at", k.s("updated_at"), "deleted_at", null,
                "like_status", c.uid() != 0 && st().first("likes", l -> l.i("likeable_id") == id && "comment".equals(l.s("likeable_type")) && l.i("user_id") == c.uid()) != null,
                "author_like_status", false, "user", userById(k.i("user_id"), c), "quote_user", null, "mentions", mentions(k.s("mention_ids"), c));
        Rec owner = ownerOf(k.s("commentable_type"), k.i("commentable_id"));
        if (owner != null) { int oid = owner.i("id"); v.put("author_like_status", st().first("likes", l -> l.i("likeable_id") == id && "comment".equals(l.s("likeable_type")) && l.i("user_id") == oid) != null); }
        Rec q = k.i("quote_id") == 0 ? null : st().get("comments", k.i("quote_id"));
        if (q != null) v.put("quote_user", userById(q.i("user_id"), c));
        return v;
    }
    static Rec ownerOf(String type, int id) { Rec r = "recording".equals(type) || type == null ? st().get("recordings", id) : null; return r == null ? null : st().get("users", r.i("user_id")); }

    static Rec roomMember(Rec m, Ctx c) {
        return m.copy().p("user", userById(m.i("user_id"), c)).p("userMeta", rec("is_muted", m.b("is_muted"), "score", m.i("score"), "is_music_playing", false)).p("statusSeatInvite", m.get("statusSeatInvite"));
    }
    static Rec member(int roomId, int userId) { return st().first("room_members", m -> m.i("room_id") == roomId && m.i("user_id") == userId); }
    static int role(Rec room, int userId) {
        if (room.i("owner_id") == userId) return 0;
        Rec m = member(room.i("id"), userId);
        return m == null ? 3 : m.i("role");
    }
    static Rec roomConfig(int roomId) {
        String io = server.realtime() == null ? server.base : "http://127.0.0.1:" + server.socketPort();
        List<Rec> q = st().roomSongs.getOrDefault(roomId, List.of());
        return rec("is_play_url", true, "url_play", q.isEmpty() || q.get(0).s("link") == null ? url("/media/live/placeholder.wav") : q.get(0).s("link"), "rtmp", "", "rtmp_mc", "", "background", url("/media/img/room-bg-1.png"),
                "system_notification", "", "require_headphone_message", "", "videoBitRate", 800, "videoMaxBitRate", 1200, "videoMinBitRate", 400,
                "videoFrameRate", 24, "videoMaxKeyframeInterval", 2, "videoWidth", 360, "videoHeight", 640, "liveAudioSetVideoConfig", 0,
                "note_create_room", "", "android_volume_voice_plus", 0, "android_volume_music_plus", 0, "allowMc", true, "isTesting", false,
                "isShowRoomChat", true, "isAAudio", false, "flush_packets", true, "packet_buffering", false, "play_video_exoplayer", true,
                "is_use_livekit", false, "livekit_host", null, "livekit_token", null, "android_mc_denoise_enabled", false, "android_mc_denoise_level", "low",
                "is_native_livekit_seat_audio_enabled", false, "duet_enabled", duetEnabled(roomId), "duet_mix_mode", "server_mix", "duet_rtmp", null, "duet_url_play", null,
                "duet_jitter_cap_ms", 200, "io_url", io);
    }
    /** A room's live duets are on when its record says so (the operators' switch; off by default). */
    static boolean duetEnabled(int roomId) { Rec r = st().get("rooms", roomId); return r != null && r.b("duet_enabled"); }
    static Rec room(Rec r, Ctx c) {
        if (r == null) return null;
        int id = r.i("id"), me = c.uid();
        int points = st().sum("room_gifts", g -> g.i("room_id") == id, "diamonds"), level = 1 + points / 1000;
        Rec b = st().get("room_backgrounds", r.i("background_id"));
        return r.copy().p("owner", userById(r.i("owner_id"), c)).p("role", me == 0 ? 3 : role(r, me))
                .p("role_mc", me != 0 && member(id, me) != null && member(id, me).i("is_mc") == 1 ? 6 : 0)
                .p("background", b == null ? r.s("background") : b.s("url")).p("room_background", b)
                .p("has_lixi", st().first("lixis", l -> l.i("room_id") == id && !"finished".equals(lixiStatus(l))) != null)
                .p("level", level).p("point", points).p("point_current_level", points % 1000).p("point_next_level", 1000)
                .p("manager", st().find("room_members", m -> m.i("room_id") == id && m.i("role") == 1).stream().map(m -> roomMember(m, c)).collect(Collectors.toList()))
                .p("singers", st().find("room_members", m -> m.i("room_id") == id && m.i("is_singer") == 1).stream().map(m -> roomMember(m, c)).collect(Collectors.toList()))
                .p("online_count", server.realtime() == null ? 0 : server.realtime().online(Realtime.roomChannel(id)))
                .p("gift_count", st().sum("room_gifts", g -> g.i("room_id") == id, "quantity")).p("star_count", st().sum("room_gifts", g -> g.i("room_id") == id, "stars"))
                .p("favorite_status", me != 0 && st().first("room_favs", f -> f.i("room_id") == id && f.i("user_id") == me) != null)
                .p("block_status", me != 0 && member(id, me) != null && member(id, me).b("block_status"))
                .p("block_speak_status", me != 0 && member(id, me) != null && member(id, me).b("block_speak_status"))
                .p("scores", points).p("scores_day", roomScore(id, 1)).p("scores_week", roomScore(id, 7)).p("scores_month", roomScore(id, 30))
                .p("level_rule", "1000 points per level").p("password", r.s("password")) // the app checks a private room's passcode against it
                .p("config", roomConfig(id));
    }
    static int roomScore(int roomId, int days) {
        String since = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86400000L));
        return st().sum("room_gifts", g -> g.i("room_id") == roomId && g.s("created_at").compareTo(since) >= 0, "diamonds");
    }
    static Rec gift(int id) { return st().get("gifts", id); }
    static Rec present(Rec p, Ctx c) { return p.copy().p("user", userById(p.i("user_id"), c)).p("gift", gift(p.i("gift_id"))); }
    static Rec roomGift(Rec g, Ctx c) {
        List<Integer> ids = new ArrayList<>(); for (String s : g.s("receiver_ids").split(",")) if (!s.isEmpty()) ids.add(Store.toInt(s, 0));
        return g.copy().p("receiver_ids", ids).p("gift", gift(g.i("gift_id"))).p("user", userById(g.i("user_id"), c)).p("receiver", userById(g.i("receiver_id"), c))
                .p("receivers", ids.stream().map(i -> userById(i, c)).collect(Collectors.toList()));
    }
    static Rec notification(Rec n, Ctx c) { return n.copy().p("sender", userById(n.i("sender_id"), c)).p("mention_user", null); }
    static Rec message(Rec m, Ctx c) {
        if (m == null) return null;
        Rec v = m.copy().p("sender", userById(m.i("user_id"), c)).p("mentions", mentions(m.s("mention_ids"), c))
                .p("reply", m.s("reply_id") == null ? null : messageByUid(m.s("reply_id"), c)).p("sticker", st().get("stickers", m.i("sticker_id")))
                .p("reactions", new ArrayList<>()).p("meta_url", null);
        v.put("is_seen", st().first("conv_members", x -> x.i("conversation_id") == m.i("conversation_id") && x.i("user_id") != m.i("user_id") && x.i("last_read_id") >= m.i("id")) != null);
        return v;
    }
    static Rec messageByUid(String uid, Ctx c) { Rec r = st().first("messages", m -> uid.equals(m.s("uid")) || uid.equals(m.s("id"))); return r == null ? null : r.copy().p("sender", userById(r.i("user_id"), c)); }
    static Rec conversation(Rec cv, Ctx c) {
        if (cv == null) return null;
        int id = cv.i("id"), me = c.uid();
        List<Rec> ms = st().find("conv_members", m -> m.i("conversation_id") == id && m.i("left") == 0);
        Rec mine = ms.stream().filter(m -> m.i("user_id") == me).findFirst().orElse(null);
        List<Rec> msgs = st().find("messages", m -> m.i("conversation_id") == id && m.i("status") != 2);
        Rec last = msgs.isEmpty() ? null : message(msgs.get(msgs.size() - 1), c);
        Rec other = cv.i("type") == 1 ? ms.stream().filter(m -> m.i("user_id") != me).map(m -> st().get("users", m.i("user_id"))).findFirst().orElse(null) : null;
        boolean blocked = other != null && (blocked(me, other.i("id")) || blocked(other.i("id"), me));
        return cv.copy().p("name", other != null ? other.s("full_name") : cv.s("name")).p("image", other != null ? other.s("avatar") : cv.s("image"))
                .p("last_message", last).p("message", last).p("member_count", ms.size())
                .p("members", ms.stream().map(m -> userById(m.i("user_id"), c)).collect(Collectors.toList()))
                .p("block_status", other != null && blocked(me, other.i("id"))).p("blocked_status", other != null && blocked(other.i("id"), me))
                .p("online_status", other == null ? 0 : other.i("online_status")).p("activity_status", other == null ? 0 : other.i("activity_status"))
                .p("is_mute", mine != null && mine.b("is_mute")).p("is_typing", false).p("allow_message", !blocked && mine != null)
                .p("content_disable_message", blocked ? "blocked" : null).p("unread_count", mine == null ? 0 : st().count("messages", m -> m.i("conversation_id") == id && m.i("id") > mine.i("last_read_id") && m.i("user_id") != me))
                .p("last_activity_at", last == null ? cv.s("updated_at") : last.s("created_at"));
    }
    static Rec playlist(Rec p, Ctx c, boolean withItems) {
        int id = p.i("id");
        List<Rec> items = st().find("album_items", i -> i.i("album_id") == id);
        Rec v = p.copy().p("item_count", items.size()).p("user", userById(p.i("user_id"), c));
        v.put("is_subscribed", st().first("album_subscriptions", x -> x.i("album_id") == id && x.i("user_id") == c.uid()) != null);
        v.put("recordings", withItems ? items.stream().map(i -> recording(st().get("recordings", i.i("item_id")), c)).filter(Objects::nonNull).collect(Collectors.toList()) : null);
        if (v.s("image") == null || v.s("image").isEmpty()) { Rec first = items.isEmpty() ? null : st().get("recordings", items.get(0).i("item_id")); v.put("image", first == null ? "" : first.s("thumbnail")); }
        return v;
    }
    static String lixiStatus(Rec l) {
        long now = System.currentTimeMillis();
        if (l.l("ends_ms") <= now || l.i("claimed") >= l.i("max_receivers")) { settle(l); return "finished"; }
        return l.l("open_ms") <= now ? "opened" : "pending";
    }
    /** Once a lixi is over, what nobody claimed goes back to the sender as diamonds (gifts at their diamond price). */
    @SuppressWarnings("unchecked")
    static void settle(Rec l) {
        if (l.b("settled")) return;
        l.put("settled", true);
        List<Integer> pool = (List<Integer>) l.get("pool");
        boolean diamond = "diamond".equals(l.s("type"));
        int refund = pool.stream().mapToInt(v -> diamond ? v : gift(v).i("diamonds")).sum();
        Map<Integer, Integer> left = new TreeMap<>();
        if (!diamond) for (int g : pool) left.merge(g, 1, Integer::sum);
        l.put("refunded_value", refund);
        l.put("gift_refunded", left.entrySet().stream().map(e -> rec("gift_id", e.getKey(), "quantity", e.getValue(), "gift_icon", gift(e.getKey()).s("image"))).collect(Collectors.toList()));
        Rec sender = st().get("users", l.i("sender_id"));
        if (sender != null) sender.put("diamonds", sender.i("diamonds") + refund);
        pool.clear();
    }
    static Rec lixi(Rec l, Ctx c) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
        Rec v = l.copy().p("sender", userById(l.i("sender_id"), c)).p("gift_package", l.i("gift_package_id") == 0 ? null : giftPackage(st().get("lixi_gift_packages", l.i("gift_package_id"))))
                .p("open_at", f.format(new Date(l.l("open_ms")))).p("ends_at", f.format(new Date(l.l("ends_ms")))).p("opened_at", f.format(new Date(l.l("open_ms"))))
                .p("status", lixiStatus(l)).p("server_now", f.format(new Date())).p("show_notification", true).p("meta", null);
        v.remove("open_ms"); v.remove("ends_ms"); v.remove("pool"); v.remove("settled");
        return v;
    }
    static Rec giftPackage(Rec p) {
        if (p == null) return null;
        List<Rec> items = st().find("lixi_gift_items", i -> i.i("package_id") == p.i("id")).stream().map(i -> i.copy().p("gift", gift(i.i("gift_id")))).collect(Collectors.toList());
        return p.copy().p("items", items).p("total_items", items.stream().mapToInt(i -> i.i("quantity")).sum())
                .p("total_value", items.stream().mapToInt(i -> i.i("quantity") * gift(i.i("gift_id")).i("diamonds")).sum()).p("isSelected", false);
    }
    /**
     * The device's settings, with the newest app version that any device has reported as the published one (so no device is told to update past it)
     * and its notice where the record holds none: a title and message naming that version and the store page of the app.
     */
    static Rec device(Rec d) {
        String newest = st().find("devices", x -> x.s("app_version") != null).stream().map(x -> x.s("app_version")).max(String::compareTo).orElse("0");
        Rec r = d.copy().p("new_version", newest).p("show_new_version", d.s("app_version") != null && d.s("app_version").compareTo(newest) < 0 ? 1 : 0);
        r.putIfAbsent("new_version_title", "Version " + newest);
        r.putIfAbsent("new_version_message", "Version " + newest + " is out: update to get it.");
        r.putIfAbsent("app_url", "https://play.google.com/store/apps/details?id=com.fenmevik.karaoke");
        return r;
    }
    static Rec task(Rec t, int userId) {
        String day = Store.today();
        int done = st().count("task_logs", l -> l.i("user_id") == userId && l.i("daily_task_id") == t.i("id") && day.equals(l.s("date")));
        Rec log = st().first("task_logs", l -> l.i("user_id") == userId && l.i("daily_task_id") == t.i("id") && day.equals(l.s("date")) && l.i("status") == 2);
        Rec last = log != null ? log : desc(st().find("task_logs", l -> l.i("user_id") == userId && l.i("daily_task_id") == t.i("id") && day.equals(l.s("date")))).stream().findFirst().orElse(null);
        return t.copy().p("finished_count", done).p("log", last);
    }

    /** type is one of the app's PushEventType codes (user_following, like, comment, comment_reply, receive_gift, ...): the app picks the screen a tap opens by it. */
    static void inform(int userId, int senderId, String type, int contentId, String message) {
        if (userId == senderId || userId == 0) return;
        Rec u = st().get("users", senderId);
        st().insert("notifications", rec("user_id", userId, "sender_id", senderId, "type", type, "sub_type", null, "content_id", contentId, "sub_content_id", null,
                "title", u == null ? "" : u.s("full_name"), "message", message, "image", u == null ? null : u.s("avatar"), "url", null, "mentions", new ArrayList<>(),
                "sub_icon", null, "is_read", 0, "pushed_at", Store.now()));
    }
    static String storeFile(String dir, Part p, String dflt) {
        if (p == null) return dflt;
        String ext = p.filename != null && p.filename.contains(".") ? p.filename.substring(p.filename.lastIndexOf('.')) : "";
        String path = dir + "/" + UUID.randomUUID().toString().substring(0, 12) + ext;
        st().putMedia(path, p.type, p.data);
        return url("/media/" + path);
    }
    static Part anyFile(Ctx c, String... names) { for (String n : names) if (c.files.containsKey(n)) return c.files.get(n); return null; }
    static int[] imageSize(byte[] data) {
        try { java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(data)); return img == null ? new int[]{0, 0} : new int[]{img.getWidth(), img.getHeight()}; }
        catch (Exception e) { return new int[]{0, 0}; }
    }
    static void spend(Rec user, int diamonds) {
        if (diamonds <= 0) throw fail(422, "invalid quantity");
        if (user.i("diamonds") < diamonds) throw fail(402, "Not enough diamonds");
        user.put("diamonds", user.i("diamonds") - diamonds);
    }

    static void seed(BackendServer s) { Seed.run(s); }
    static void register(BackendServer s) { server = s; Routes.all(s); }
}
