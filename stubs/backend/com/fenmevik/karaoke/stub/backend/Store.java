// Stand-in for the app's backend: the in-memory state of BackendServer, tables of JSON-keyed records and served files.
package com.fenmevik.karaoke.stub.backend;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {
    /** One stored row; keys are the JSON keys the app's models read. */
    public static final class Rec extends LinkedHashMap<String, Object> {
        public Rec p(String k, Object v) { put(k, v); return this; }
        public int i(String k) { Object v = get(k); return v instanceof Number ? ((Number) v).intValue() : v == null ? 0 : Store.toInt(v.toString(), 0); }
        public long l(String k) { Object v = get(k); return v instanceof Number ? ((Number) v).longValue() : 0L; }
        public String s(String k) { Object v = get(k); return v == null ? null : v.toString(); }
        public boolean b(String k) { Object v = get(k); return v instanceof Boolean ? (Boolean) v : i(k) != 0; }
        public Rec copy() { Rec r = new Rec(); r.putAll(this); return r; }
    }
    public static final class Blob { public final String type; public final byte[] data; Blob(String t, byte[] d) { type = t; data = d; } }

    final Map<String, LinkedHashMap<Integer, Rec>> tables = new HashMap<>();
    final Map<String, AtomicInteger> seq = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();      // access token -> user id
    final Map<String, Blob> media = new HashMap<>();            // path under /media/ -> file
    final Set<String> purchaseTokens = new HashSet<>();         // registered by tests, spent once
    final Set<String> usedUniqueIds = new HashSet<>();          // gift/lixi request de-duplication
    final Map<Integer, List<Rec>> roomSongs = new HashMap<>();  // room id -> queue (RoomSong)
    final Map<Integer, TreeMap<Integer, Rec>> roomSeats = new HashMap<>(); // room id -> seat number -> RoomSeat
    /** Puts a song at the end of a room's queue, as a member's song-add would (the tests' set-up). */
    public synchronized void enqueue(int roomId, Rec song) { roomSongs.computeIfAbsent(roomId, k -> new ArrayList<>()).add(song); }
    /** A copy of a room's song queue, in order (for tests that check what the room socket did). */
    public synchronized List<Rec> roomQueue(int roomId) { return roomSongs.getOrDefault(roomId, List.of()).stream().map(Rec::copy).collect(Collectors.toList()); }
    /** A copy of a room's seat by number, or null when the room's seats were never used. */
    public synchronized Rec roomSeat(int roomId, int number) { Rec s = roomSeats.getOrDefault(roomId, new TreeMap<>()).get(number); return s == null ? null : s.copy(); }
    final Random random = new Random(7);

    public synchronized LinkedHashMap<Integer, Rec> t(String name) { return tables.computeIfAbsent(name, k -> new LinkedHashMap<>()); }
    public synchronized Rec insert(String table, Rec r) {
        int id = seq.computeIfAbsent(table, k -> new AtomicInteger()).incrementAndGet();
        r.put("id", id);
        r.putIfAbsent("created_at", now()); r.putIfAbsent("updated_at", now());
        t(table).put(id, r);
        return r;
    }
    public synchronized Rec get(String table, int id) { return t(table).get(id); }
    public synchronized List<Rec> find(String table, Predicate<Rec> p) { return t(table).values().stream().filter(p).collect(Collectors.toList()); }
    public synchronized Rec first(String table, Predicate<Rec> p) { return t(table).values().stream().filter(p).findFirst().orElse(null); }
    public synchronized boolean delete(String table, int id) { return t(table).remove(id) != null; }
    public synchronized int count(String table, Predicate<Rec> p) { return (int) t(table).values().stream().filter(p).count(); }
    public synchronized int sum(String table, Predicate<Rec> p, String key) { return t(table).values().stream().filter(p).mapToInt(r -> r.i(key)).sum(); }

    /** Registers a purchase token that the purchase-verify route will then accept once. */
    public synchronized void registerPurchase(String purchaseToken) { purchaseTokens.add(purchaseToken); }
    synchronized boolean consumePurchase(String purchaseToken) { return purchaseToken != null && purchaseTokens.remove(purchaseToken); }
    final Set<String> slowPurchases = new HashSet<>();          // answered "still processing" once before they verify
    /** As registerPurchase, but the verify route first answers 202 (still processing) once, as a fresh Play order can. */
    public synchronized void registerSlowPurchase(String purchaseToken) { registerPurchase(purchaseToken); slowPurchases.add(purchaseToken); }
    synchronized boolean stillProcessing(String purchaseToken) { return purchaseToken != null && slowPurchases.remove(purchaseToken); }

    public synchronized Rec userByToken(String token) { Integer id = token == null ? null : sessions.get(token); return id == null ? null : get("users", id); }
    public synchronized String newSession(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.nanoTime());
        sessions.put(token, userId);
        return token;
    }

    public synchronized void putMedia(String path, String type, byte[] data) { media.put(path, new Blob(type, data)); }
    public synchronized Blob media(String path) {
        java.util.regex.Matcher video = SONG_VIDEO.matcher(path);
        Rec song = video.matches() ? get("songs", Integer.parseInt(video.group(1))) : null;
        if (song != null && !media.containsKey(path)) {
            String link = song.s("link");
            putMedia(path, "video/mp4", mp4(link == null || !link.contains("/media/") ? null : media.get(link.substring(link.indexOf("/media/") + 7))));
        }
        if (path.equals(BACKGROUND_VIDEO) && !media.containsKey(path))
            putMedia(path, "video/mp4", ffmpeg(List.of("-f", "lavfi", "-i", "color=c=0x203050:s=540x960:r=10:d=30", "-c:v", "libx264", "-pix_fmt", "yuv420p")));
        return media.get(path);
    }

    /** A catalogue song's video (songs/video-<song id>.mp4): a still picture over the song's audio, made on its first request by Debian's ffmpeg. */
    static final java.util.regex.Pattern SONG_VIDEO = java.util.regex.Pattern.compile("songs/video-(\\d+)\\.mp4");
    /** The background video that the storage settings name as the video sources: the app lays an audio recording and its
     *  singer under it when it makes the recording's video. Portrait 540x960, 30 s, made by Debian's ffmpeg on its first request. */
    static final String BACKGROUND_VIDEO = "videos/background.mp4";
    static byte[] mp4(Blob audio) {
        java.util.List<String> args = new java.util.ArrayList<>(java.util.List.of("-f", "lavfi", "-i", "color=c=black:s=64x64:r=5:d=4"));
        java.io.File in = null;
        try {
            if (audio != null) {
                in = java.io.File.createTempFile("song-audio", ".wav");
                java.nio.file.Files.write(in.toPath(), audio.data);
                args.addAll(java.util.List.of("-i", in.getPath(), "-shortest", "-c:a", "aac"));
            }
            args.addAll(java.util.List.of("-c:v", "mpeg4"));
            return ffmpeg(args);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        } finally {
            if (in != null) in.delete();
        }
    }

    /** The mp4 that Debian's ffmpeg makes from [args] (inputs and codecs). */
    static byte[] ffmpeg(java.util.List<String> args) {
        try {
            java.io.File out = java.io.File.createTempFile("media", ".mp4");
            java.util.List<String> cmd = new java.util.ArrayList<>(java.util.List.of(System.getProperty("ffmpegkit.ffmpeg", "/usr/bin/ffmpeg"), "-nostdin", "-v", "error", "-y"));
            cmd.addAll(args);
            cmd.add(out.getPath());
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (p.waitFor() != 0) throw new IllegalStateException("ffmpeg made no video");
            byte[] data = java.nio.file.Files.readAllBytes(out.toPath());
            out.delete();
            return data;
        } catch (java.io.IOException | InterruptedException e) { throw new IllegalStateException(e); }
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }
    static int toInt(String s, int dflt) { try { return s == null ? dflt : (int) Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return dflt; } }

    /** A mono 16-bit PCM WAV file holding a sine tone, used for the catalogue songs and sound effects. */
    static byte[] wav(double freq, double seconds) {
        int rate = 16000, n = (int) (rate * seconds);
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + n * 2);
        writeAscii(out, "RIFF"); le(out, 36 + n * 2, 4); writeAscii(out, "WAVEfmt "); le(out, 16, 4); le(out, 1, 2); le(out, 1, 2);
        le(out, rate, 4); le(out, rate * 2, 4); le(out, 2, 2); le(out, 16, 2); writeAscii(out, "data"); le(out, n * 2, 4);
        for (int k = 0; k < n; k++) le(out, (int) (Math.sin(2 * Math.PI * freq * k / rate) * 8000), 2);
        return out.toByteArray();
    }
    private static void writeAscii(ByteArrayOutputStream o, String s) { for (char c : s.toCharArray()) o.write(c); }
    private static void le(ByteArrayOutputStream o, int v, int bytes) { for (int k = 0; k < bytes; k++) o.write((v >> (8 * k)) & 0xff); }

    /** A small solid-colour PNG, used for catalogue pictures (gifts, stickers, backgrounds). */
    static byte[] png(int rgb) {
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) { throw new IllegalStateException(e); }
    }
}
