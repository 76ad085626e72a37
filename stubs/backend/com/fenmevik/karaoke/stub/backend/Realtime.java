// Stand-in for the app's backend: the socket.io server (netty-socketio) for the chat and room sockets, Echo-style channels.
package com.fenmevik.karaoke.stub.backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fenmevik.karaoke.stub.backend.Store.Rec;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.*;
import java.util.stream.Collectors;

import static com.fenmevik.karaoke.stub.backend.Api.rec;

/**
 * Clients emit subscribe {channel, auth:{headers:{Authorization:"Bearer T"}}}, unsubscribe {channel}, "client event" /
 * songEvent / actionEvent / seatEvent / duetLiveV2Event {channel, event, data} and all-event-client {data:{event,...}}; the server emits
 * (event, channel, data) to channel members. private-/presence- channels need a valid token.
 */
final class Realtime {
    private final BackendServer backend;
    private final Store st;
    private SocketIOServer io;
    int port;
    private final Map<UUID, Integer> userOf = new HashMap<>();
    private final Map<String, Set<UUID>> members = new HashMap<>();
    private final Map<Integer, Rec> duet = new HashMap<>();

    private final com.google.gson.Gson gson = new com.google.gson.GsonBuilder().serializeNulls().setObjectToNumberStrategy(com.google.gson.ToNumberPolicy.LONG_OR_DOUBLE).create();

    Realtime(BackendServer backend) { this.backend = backend; this.st = backend.store; }

    /** A detached copy of stored records, so sockets never serialize state that a later call changes. */
    private Object copy(Object data) { return gson.fromJson(gson.toJson(data), Object.class); }

    static String roomChannel(int roomId) { return Api.CH + "presence-room-" + roomId; }
    static int roomId(String channel) { return channel != null && channel.startsWith(Api.CH + "presence-room-") ? Store.toInt(channel.substring((Api.CH + "presence-room-").length()), 0) : 0; }

    void start(int requested) throws IOException {
        port = requested;
        if (port == 0) try (ServerSocket probe = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) { port = probe.getLocalPort(); }
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(port);
        c.getSocketConfig().setReuseAddress(true); // a port that a just-stopped run left in TIME_WAIT binds again
        // A client upgrading from polling to websocket waits for its open poll to end; netty-socketio ends it only with its next
        // ping and drops a client that has not upgraded within upgradeTimeout (10 s). A Socket.IO server ends that poll at once
        // (noop packets while the upgrade runs): a ping well inside the upgrade timeout keeps a slow upgrade from dropping the socket.
        c.setPingInterval(1000);
        io = new SocketIOServer(c);
        io.addEventListener("subscribe", Map.class, (cl, d, ack) -> subscribe(cl, d));
        io.addEventListener("unsubscribe", Map.class, (cl, d, ack) -> unsubscribe(cl, str(d.get("channel"))));
        io.addEventListener("client event", Map.class, (cl, d, ack) -> clientEvent(cl, d));
        io.addEventListener("songEvent", Map.class, (cl, d, ack) -> songEvent(cl, d));
        // A singer's turn (pre-start-sing, start-sing, stop-sing) comes as an actionEvent, as the room's pings do.
        io.addEventListener("actionEvent", Map.class, (cl, d, ack) -> { if (!"ping".equals(str(d.get("event")))) songEvent(cl, d); });
        io.addEventListener("seatEvent", Map.class, (cl, d, ack) -> seatEvent(cl, d));
        io.addEventListener("duetLiveV2Event", Map.class, (cl, d, ack) -> duetEvent(cl, d));
        io.addEventListener("all-event-client", Map.class, (cl, d, ack) -> {
            Object data = d.get("data");
            String ev = data instanceof Map ? str(((Map<?, ?>) data).get("event")) : null;
            if (ev != null) for (SocketIOClient o : io.getAllClients()) if (!o.getSessionId().equals(cl.getSessionId())) o.sendEvent(ev, "all", data);
        });
        io.addDisconnectListener(cl -> { synchronized (st) { for (String ch : new ArrayList<>(members.keySet())) unsubscribe(cl, ch); userOf.remove(cl.getSessionId()); } });
        io.start();
    }

    void stop() { if (io != null) io.stop(); io = null; }

    static String str(Object o) { return o == null ? null : o.toString(); }

    // ---- channels --------------------------------------------------------------------------------------------------
    @SuppressWarnings("rawtypes")
    private void subscribe(SocketIOClient cl, Map d) {
        synchronized (st) {
            String ch = str(d.get("channel"));
            if (ch == null) return;
            Rec u = null;
            Object auth = d.get("auth");
            if (auth instanceof Map && ((Map) auth).get("headers") instanceof Map) {
                String h = str(((Map) ((Map) auth).get("headers")).get("Authorization"));
                if (h != null && h.startsWith("Bearer ")) u = st.userByToken(h.substring(7).trim());
            }
            boolean guarded = ch.startsWith(Api.CH + "private-") || ch.startsWith(Api.CH + "presence-");
            if (guarded && u == null) { cl.sendEvent("subscription_error", ch, 403); return; }
            int roomId = roomId(ch);
            if (roomId != 0) {
                Rec room = st.get("rooms", roomId);
                Rec m = u == null ? null : Api.member(roomId, u.i("id"));
                if (room == null || m != null && m.b("block_status")) { cl.sendEvent("subscription_error", ch, room == null ? 404 : 403); return; }
            }
            if (u != null) userOf.put(cl.getSessionId(), u.i("id"));
            boolean fresh = members.computeIfAbsent(ch, k -> new LinkedHashSet<>()).add(cl.getSessionId());
            cl.joinRoom(ch);
            if (ch.startsWith(Api.CH + "presence-")) {
                cl.sendEvent("presence:subscribed", ch, copy(presence(ch)));
                if (fresh && u != null) others(ch, cl, "presence:joining", ch, copy(rec("user_id", u.i("id"), "user_info", info(u))));
                // A room channel also tells its members who came in, with the room (the room screen listens for this).
                if (fresh && u != null && roomId != 0) others(ch, cl, "presence:member-joined", ch, copy(rec("room_id", roomId, "user_id", u.i("id"), "user_info", info(u))));
                io.getRoomOperations(ch).sendEvent("presence:members:count", ch, online(ch));
            }
            if (roomId != 0) {
                if (u != null) Routes.ensureMember(roomId, u.i("id"));
                cl.sendEvent("song-all", ch, copy(songs(roomId)));
                cl.sendEvent("seat-all", ch, copy(seats(roomId)));
            }
        }
    }
    private void unsubscribe(SocketIOClient cl, String ch) {
        synchronized (st) {
            Set<UUID> set = ch == null ? null : members.get(ch);
            if (set == null || !set.remove(cl.getSessionId())) return;
            cl.leaveRoom(ch);
            Integer uid = userOf.get(cl.getSessionId());
            boolean stillThere = uid != null && set.stream().anyMatch(x -> uid.equals(userOf.get(x)));
            if (ch.startsWith(Api.CH + "presence-") && uid != null && !stillThere) {
                io.getRoomOperations(ch).sendEvent("presence:leaving", ch, copy(rec("user_id", uid, "user_info", info(st.get("users", uid)))));
                int roomId = roomId(ch);
                if (roomId != 0) io.getRoomOperations(ch).sendEvent("presence:member-left", ch, copy(rec("room_id", roomId, "user_id", uid))); // before the new count
                io.getRoomOperations(ch).sendEvent("presence:members:count", ch, online(ch));
                if (roomId != 0) leaveSeats(roomId, uid);
            }
        }
    }
    private Rec info(Rec u) { return u == null ? null : rec("id", u.i("id"), "uid", u.get("uid"), "full_name", u.s("full_name"), "avatar", u.s("avatar"), "level", 1 + u.i("exps") / Api.EXPS_PER_LEVEL); }
    private List<Rec> presence(String ch) {
        return usersIn(ch).stream().map(id -> rec("user_id", id, "user_info", info(st.get("users", id)))).collect(Collectors.toList());
    }
    Set<Integer> usersIn(String ch) {
        synchronized (st) {
            Set<Integer> out = new LinkedHashSet<>();
            for (UUID s : members.getOrDefault(ch, Set.of())) { Integer u = userOf.get(s); if (u != null) out.add(u); }
            return out;
        }
    }
    int online(String ch) { return usersIn(ch).size(); }
    private boolean in(SocketIOClient cl, String ch) { return ch != null && members.getOrDefault(ch, Set.of()).contains(cl.getSessionId()); }
    private void others(String ch, SocketIOClient from, String event, Object... args) {
        for (UUID s : members.getOrDefault(ch, Set.of())) { SocketIOClient o = io.getClient(s); if (o != null && !s.equals(from.getSessionId())) o.sendEvent(event, args); }
    }

    /** Emits (event, channel, data) to every socket in the channel, except those of exceptUserId when given. */
    void toChannel(String ch, String event, Object data, Integer exceptUserId) {
        if (io == null) return;
        Object json = copy(data);
        for (UUID s : new ArrayList<>(members.getOrDefault(ch, Set.of()))) {
            if (exceptUserId != null && exceptUserId.equals(userOf.get(s))) continue;
            SocketIOClient o = io.getClient(s);
            if (o != null) o.sendEvent(event, ch, json);
        }
    }
    /** Emits (event, channel, data) to the sockets of one user subscribed to the channel. */
    void toUser(String ch, int userId, String event, Object data) {
        if (io == null) return;
        Object json = copy(data);
        for (UUID s : new ArrayList<>(members.getOrDefault(ch, Set.of()))) {
            SocketIOClient o = Integer.valueOf(userId).equals(userOf.get(s)) ? io.getClient(s) : null;
            if (o != null) o.sendEvent(event, ch, json);
        }
    }

    @SuppressWarnings("rawtypes")
    private void clientEvent(SocketIOClient cl, Map d) {
        synchronized (st) {
            String ch = str(d.get("channel")), ev = str(d.get("event"));
            if (ev == null || !in(cl, ch)) return;
            if (ev.equals("ping")) { cl.sendEvent("ping", ch, d.get("data")); return; }
            others(ch, cl, ev, ch, d.get("data"));
        }
    }

    // ---- room song queue -------------------------------------------------------------------------------------------
    List<Rec> songs(int roomId) { return st.roomSongs.computeIfAbsent(roomId, k -> new ArrayList<>()); }
    private Rec roomSong(int roomId, Map<?, ?> m, int userId) {
        Rec s = new Rec();
        m.forEach((k, v) -> s.put(String.valueOf(k), v));
        Rec song = st.get("songs", s.i("song_id")), u = st.get("users", userId);
        s.p("room_id", roomId).p("user_id", userId);
        if (u != null) s.p("full_name", u.s("full_name")).p("avatar", u.s("avatar"));
        if (song != null) { s.putIfAbsent("song_name", song.s("name")); s.putIfAbsent("song_thumbnail", song.s("thumbnail")); s.putIfAbsent("link", song.s("link")); s.putIfAbsent("youtube_id", song.s("youtubeId")); }
        for (String k : new String[]{"song_name", "full_name"}) s.putIfAbsent(k, "");
        s.putIfAbsent("duration", 0); s.putIfAbsent("is_YTPlayer", false);
        s.put("status", 0);
        return s;
    }
    @SuppressWarnings("rawtypes")
    private void songEvent(SocketIOClient cl, Map d) {
        synchronized (st) {
            String ch = str(d.get("channel")), ev = str(d.get("event"));
            int roomId = roomId(ch);
            Integer uid = userOf.get(cl.getSessionId());
            if (roomId == 0 || ev == null || uid == null || !in(cl, ch)) return;
            Map data = d.get("data") instanceof Map ? (Map) d.get("data") : new HashMap();
            List<Rec> q = songs(roomId);
            Rec room = st.get("rooms", roomId);
            boolean admin = room != null && Api.role(room, uid) <= 1;
            Map<?, ?> sm = data.get("song") instanceof Map ? (Map<?, ?>) data.get("song") : null;
            Rec target = sm == null ? null : q.stream().filter(s -> Store.toInt(str(sm.get("song_id")), -1) == s.i("song_id") && Store.toInt(str(sm.get("user_id")), -1) == s.i("user_id")).findFirst().orElse(null);
            boolean changed = true;
            switch (ev) {
                case "song-add":
                    if (sm == null) return;
                    Rec s = roomSong(roomId, sm, uid);
                    q.add(s);
                    data.put("song", s);
                    break;
                case "song-remove":
                    if (target == null || target.i("user_id") != uid && !admin) return;
                    q.remove(target);
                    Rec creator = st.get("users", uid);
                    data.put("creator", rec("userId", uid, "user_id", uid, "fullName", creator.s("full_name"), "full_name", creator.s("full_name")));
                    break;
                case "song-remove-all":
                    int who = Store.toInt(str(data.get("user_id")), 0);
                    if (who != 0 && who != uid && !admin || who == 0 && !admin) return;
                    q.removeIf(x -> (who == 0 || x.i("user_id") == who) && x.i("status") != 1);
                    break;
                case "song-up":
                    if (target == null || !admin && !Boolean.TRUE.equals(room.get("allow_setting_next_song"))) return;
                    q.remove(target);
                    q.add(q.isEmpty() || q.get(0).i("status") != 1 ? 0 : 1, target);
                    // The room answers with its new order, where the song now stands (0-based) and who moved it.
                    Rec mover = st.get("users", uid);
                    data.put("songs", q);
                    data.put("position", q.indexOf(target));
                    data.put("creator", rec("userId", uid, "user_id", uid, "role", Api.role(room, uid), "fullName", mover.s("full_name"), "full_name", mover.s("full_name")));
                    break;
                case "pre-start-sing": case "start-sing":
                    if (q.isEmpty() || q.get(0).i("user_id") != uid && !admin) return;
                    if (ev.equals("start-sing")) q.get(0).put("status", 1); else changed = false; // the turn pending: the queue stays
                    data.put("song", q.get(0));
                    break;
                case "stop-sing":
                    if (q.isEmpty() || q.get(0).i("user_id") != uid && !admin) return;
                    data.put("song", q.remove(0));
                    break;
                default:
                    changed = false;
            }
            for (int k = 0; k < q.size(); k++) q.get(k).put("position", k + 1);
            io.getRoomOperations(ch).sendEvent(ev, ch, copy(data));
            if (changed) io.getRoomOperations(ch).sendEvent(ev.equals("stop-sing") ? "update-song-all" : "song-all", ch, copy(q));
            if (ev.equals("pre-start-sing")) toUser(ch, q.get(0).i("user_id"), "sing-now", rec("song", q.get(0))); // the head song's singer: sing now
        }
    }

    // ---- room seats ------------------------------------------------------------------------------------------------
    TreeMap<Integer, Rec> seatMap(int roomId) {
        return st.roomSeats.computeIfAbsent(roomId, k -> { TreeMap<Integer, Rec> m = new TreeMap<>(); for (int n = 1; n <= 8; n++) m.put(n, emptySeat(roomId, n)); return m; });
    }
    private static Rec emptySeat(int roomId, int n) { return rec("room_id", roomId, "user_id", 0, "number", n, "user", null, "score", 0, "position", n, "status", 0); }
    List<Rec> seats(int roomId) { return new ArrayList<>(seatMap(roomId).values()); }
    private Rec seatUser(int roomId, int uid) {
        Rec u = st.get("users", uid), m = Api.member(roomId, uid), room = st.get("rooms", roomId);
        if (u == null) return null;
        return rec("id", uid, "uid", u.get("uid"), "name", u.s("full_name"), "level", 1 + u.i("exps") / Api.EXPS_PER_LEVEL, "role", room == null ? 3 : Api.role(room, uid),
                "isSinger", m == null ? 0 : m.i("is_singer"), "isMuted", false, "isForceMuted", false, "isMc", m == null ? 0 : m.i("is_mc"), "avatar", u.s("avatar"), "avatarFrame", null, "avatarRadiusPercent", null);
    }
    private void leaveSeats(int roomId, int uid) {
        TreeMap<Integer, Rec> m = seatMap(roomId);
        for (Rec s : new ArrayList<>(m.values())) if (s.i("user_id") == uid && s.i("status") == 1) {
            m.put(s.i("number"), emptySeat(roomId, s.i("number")));
            io.getRoomOperations(roomChannel(roomId)).sendEvent("remove-seat-queue", roomChannel(roomId), copy(rec("seat", s)));
            io.getRoomOperations(roomChannel(roomId)).sendEvent("seat-all", roomChannel(roomId), copy(seats(roomId)));
        }
    }
    @SuppressWarnings("rawtypes")
    private void seatEvent(SocketIOClient cl, Map d) {
        synchronized (st) {
            String ch = str(d.get("channel")), ev = str(d.get("event"));
            int roomId = roomId(ch);
            Integer uid = userOf.get(cl.getSessionId());
            if (roomId == 0 || ev == null || uid == null || !in(cl, ch)) return;
            Map data = d.get("data") instanceof Map ? (Map) d.get("data") : new HashMap();
            Map<?, ?> sm = data.get("seat") instanceof Map ? (Map<?, ?>) data.get("seat") : Map.of();
            TreeMap<Integer, Rec> seats = seatMap(roomId);
            Rec room = st.get("rooms", roomId);
            boolean admin = room != null && Api.role(room, uid) <= 1;
            int n = Store.toInt(str(sm.get("number")), 0), who = Store.toInt(str(sm.get("user_id")), uid);
            if (!ev.equals("remove-all-seats") && !seats.containsKey(n)) { Rec free = seats.values().stream().filter(s -> s.i("status") == 0).findFirst().orElse(null); if (free == null) return; n = free.i("number"); }
            Rec cur = seats.get(n);
            switch (ev) {
                case "add-seat-queue":       // the caller takes a free seat (free mode) or asks for it (approval mode)
                    if (cur != null && cur.i("status") != 0 && !(cur.i("status") == 2 && cur.i("user_id") == uid)) return;
                    leaveSeatsQuiet(seats, uid);
                    boolean free = room == null || room.i("on_seat_mode") == 0 || admin || cur.i("status") == 2;
                    seats.put(n, rec("room_id", roomId, "user_id", uid, "number", n, "user", seatUser(roomId, uid), "score", 0, "position", n, "status", free ? 1 : 2, "pending", !free));
                    break;
                case "approve-seat":
                    if (!admin || cur.i("user_id") == 0) return;
                    cur.put("status", 1); cur.put("pending", false);
                    break;
                case "invite-seat":
                    if (!admin || cur.i("status") != 0) return;
                    seats.put(n, rec("room_id", roomId, "user_id", who, "number", n, "user", seatUser(roomId, who), "score", 0, "position", n, "status", 2, "pending", false));
                    break;
                case "unsend-invite-seat": case "remove-seat-queue":
                    if (!admin && cur.i("user_id") != uid) return;
                    seats.put(n, emptySeat(roomId, n));
                    if (ev.equals("remove-seat-queue")) { data.put("seat", cur); io.getRoomOperations(ch).sendEvent(ev, ch, copy(data)); io.getRoomOperations(ch).sendEvent("seat-all", ch, copy(seats(roomId))); return; } // the seat as it was: who left it
                    break;
                case "add-seat-locked":
                    if (!admin || cur.i("status") == 1) return;
                    seats.put(n, emptySeat(roomId, n).p("status", 3));
                    break;
                case "remove-seat-locked":
                    if (!admin || cur.i("status") != 3) return;
                    seats.put(n, emptySeat(roomId, n));
                    break;
                case "toggle-force-mute-seat":
                    if (!admin || cur.get("user") == null) return;
                    Rec su = (Rec) cur.get("user");
                    su.put("isForceMuted", !su.b("isForceMuted"));
                    break;
                case "remove-all-seats":
                    if (!admin) return;
                    for (int k : new ArrayList<>(seats.keySet())) seats.put(k, emptySeat(roomId, k));
                    break;
                default:
                    others(ch, cl, ev, ch, data);
                    return;
            }
            if (seats.containsKey(n)) data.put("seat", seats.get(n));
            io.getRoomOperations(ch).sendEvent(ev, ch, copy(data));
            io.getRoomOperations(ch).sendEvent("seat-all", ch, copy(seats(roomId)));
        }
    }
    private static void leaveSeatsQuiet(TreeMap<Integer, Rec> seats, int uid) {
        for (Rec s : new ArrayList<>(seats.values())) if (s.i("user_id") == uid) seats.put(s.i("number"), emptySeat(s.i("room_id"), s.i("number")));
    }

    // ---- duet live v2: commands are ordered by a per-room state version ----------------------------------------------
    /** The room's duet state: its state version and the last accepted command. */
    private Rec duetState(int roomId) { return duet.computeIfAbsent(roomId, k -> rec("room_id", roomId, "state_version", 0, "last_command", null)); }
    private static Rec duetUser(Rec u, int id) { return rec("user_id", id, "full_name", u == null ? "" : u.s("full_name"), "avatar", u == null ? null : u.s("avatar")); }

    /**
     * The room's duet snapshot, in the shape the app reads (app.gartalin.RoomSnapshotParser): the session of the song at
     * the head of the room's queue (queue song id room_user_song), owned by its singer. Without a live session of that
     * singer it is collecting with playback idle (the owner is asked to activate it); a "duet" session waits for a
     * partner (matching, playback preparing) until its host confirms one request (paired, that request selected); a
     * "solo" one sings solo. Requests are the join_request commands for the song (withdrawn by a later
     * withdraw_request of the same user). Null while the queue is empty.
     */
    Rec duetSnapshot(int roomId) {
        List<Rec> q = songs(roomId);
        if (q.isEmpty()) return null;
        Rec head = q.get(0);
        int host = head.i("user_id");
        String qid = roomId + "_" + host + "_" + head.i("song_id");
        long created = ((Number) head.computeIfAbsent("duet_created_at_ms", k -> System.currentTimeMillis())).longValue();
        Rec ses = st.first("duet_live_sessions", x -> x.i("room_id") == roomId && x.i("host_user_id") == host && !"ended".equals(x.s("state")));
        boolean duetMode = ses != null && "duet".equals(ses.s("mode"));
        String reservation = ses == null ? null : ses.s("reservation_id");
        List<Rec> requests = new ArrayList<>();
        Rec partner = null;
        long updated = created;
        for (Rec c : st.find("duet_commands", x -> x.i("room_id") == roomId && qid.equals(x.s("queue_song_id")))) {
            updated = Math.max(updated, c.l("created_at_ms"));
            if (!CMD_JOIN.equals(c.s("type"))) continue;
            String id = "r-" + c.i("id");
            boolean withdrawn = st.first("duet_commands", x -> x.i("room_id") == roomId && qid.equals(x.s("queue_song_id")) && "withdraw_request".equals(x.s("type"))
                    && x.i("user_id") == c.i("user_id") && x.i("id") > c.i("id")) != null;
            Rec who = duetUser(st.get("users", c.i("user_id")), c.i("user_id"));
            String state = id.equals(reservation) ? "selected" : withdrawn ? "withdrawn" : "pending";
            if ("selected".equals(state)) partner = who;
            requests.add(rec("request_id", id, "requester", who, "state", state, "rejection_code", null, "created_at_ms", c.l("created_at_ms"), "updated_at_ms", c.l("created_at_ms")));
        }
        String pairing = ses == null ? "collecting" : !duetMode ? ("live".equals(ses.s("state")) ? "singing_solo" : "solo") : partner != null ? "paired" : "matching";
        String phase = ses == null ? "idle" : duetMode ? "preparing" : "singing";
        Rec song = st.get("songs", head.i("song_id"));
        Rec songRef = rec("song_id", head.i("song_id"), "title", song != null ? song.s("name") : head.s("song_name"), "artist", song == null ? null : song.s("artist"), "media_id", null, "media_hash", null);
        // The song's media, as the singers' devices hold it once paired: its hash names the asset both sides play.
        String assetHash = "paired".equals(pairing) ? "song-" + head.i("song_id") : null;
        Rec playback = rec("phase", phase, "asset_hash", assetHash, "starts_at_ms", null, "singer_a_ready", false, "singer_b_ready", false, "transport_ready", false, "media_readiness_deadline_ms", null);
        Rec session = rec("schema_version", 1, "session_id", ses != null ? ses.s("session_id") : "q-" + qid, "room_id", roomId, "queue_song_id", qid,
                "owner", duetUser(st.get("users", host), host), "song", songRef, "pairing_state", pairing, "selected_request_id", partner == null ? null : reservation,
                "selected_partner", partner, "matching_deadline_ms", "matching".equals(pairing) ? created + 600_000L : null, "playback", playback,
                "state_version", duetState(roomId).i("state_version"), "created_at_ms", created, "updated_at_ms", updated);
        return rec("schema_version", 1, "server_time_ms", System.currentTimeMillis(), "capabilities", rec("requester_can_withdraw", true), "session", session, "requests", requests);
    }
    private static final String CMD_JOIN = "join_request";

    /** A change made outside the socket (the duet session's REST calls): a new state version, and the snapshot to the room. */
    void duetChanged(int roomId) {
        synchronized (st) {
            Rec state = duetState(roomId);
            state.put("state_version", state.i("state_version") + 1);
            Rec snapshot = duetSnapshot(roomId);
            if (snapshot != null) toChannel(roomChannel(roomId), "duet-live-v2-snapshot", snapshot, null);
        }
    }

    @SuppressWarnings("rawtypes")
    private void duetEvent(SocketIOClient cl, Map d) {
        synchronized (st) {
            String ch = str(d.get("channel")), ev = str(d.get("event"));
            int roomId = roomId(ch);
            if (roomId == 0 || ev == null || !in(cl, ch)) return;
            Map data = d.get("data") instanceof Map ? (Map) d.get("data") : new HashMap();
            Rec state = duetState(roomId);
            switch (ev) {
                case "duet-live-v2-command": {
                    // The app sends {command: {type, command_id, room_id, queue_song_id, expected_state_version, ...}}.
                    Map cmd = data.get("command") instanceof Map ? (Map) data.get("command") : data;
                    int expected = Store.toInt(str(cmd.get("expected_state_version")), state.i("state_version"));
                    boolean okCmd = expected == state.i("state_version");
                    if (okCmd) { state.put("state_version", state.i("state_version") + 1); state.put("last_command", cmd); state.put("updated_by", userOf.get(cl.getSessionId()));
                        st.insert("duet_commands", rec("room_id", roomId, "user_id", userOf.get(cl.getSessionId()), "type", cmd.get("type"), "queue_song_id", cmd.get("queue_song_id"),
                                "state_version", state.i("state_version"), "created_at_ms", System.currentTimeMillis())); }
                    cl.sendEvent("duet-live-v2-command-result", ch, rec("command_id", cmd.get("command_id"), "accepted", okCmd, "code", okCmd ? "ok" : "stale_state_version",
                            "state_version", state.i("state_version"), "processed_at_ms", System.currentTimeMillis()));
                    Rec snapshot = okCmd ? duetSnapshot(roomId) : null;
                    if (snapshot != null) io.getRoomOperations(ch).sendEvent("duet-live-v2-snapshot", ch, copy(snapshot));
                    break;
                }
                case "duet-live-v2-snapshot-request": {
                    Rec snapshot = duetSnapshot(roomId);
                    if (snapshot != null) cl.sendEvent("duet-live-v2-snapshot", ch, copy(snapshot));
                    break;
                }
                case "duet-live-v2-time-sync":
                    // Answered at once with the server's own clock; the client measures the round trip itself.
                    cl.sendEvent("duet-live-v2-time-sync-result", ch, rec("request_id", data.get("request_id"), "client_time_ms", data.get("client_time_ms"), "server_time_ms", System.currentTimeMillis()));
                    break;
                default:
            }
        }
    }
}
