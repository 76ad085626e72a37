// Stand-in for the app's backend: the catalogues the server starts with (songs with generated audio, gifts, packages, tasks).
package com.fenmevik.karaoke.stub.backend;

import com.fenmevik.karaoke.stub.backend.Store.Rec;

import java.util.Collections;

import static com.fenmevik.karaoke.stub.backend.Api.rec;
import static com.fenmevik.karaoke.stub.backend.Api.url;

/**
 * Fills a fresh server's store with its starting catalogue. Each song gets a generated sine-tone
 * WAV pitched one semitone above the song before it (220 Hz for the first, about 294 Hz for the
 * sixth) and a solid-colour picture. Every picture goes through png, which stores the image under
 * /media/ and returns its URL. Rows go in by a fixed order, so in a fresh store gift ids 1 and 2
 * are Rose and Heart. Stickers and lixi gift items read the id that insert gave their parent row.
 */
final class Seed {
    private Seed() {}

    static String png(Store st, String name, int rgb) { st.putMedia("img/" + name + ".png", "image/png", Store.png(rgb)); return url("/media/img/" + name + ".png"); }

    static void run(BackendServer s) {
        Store st = s.store;
        String[][] songs = {{"Morning Light", "An Example Band", "VN"}, {"River Song", "Lan Example", "VN"}, {"Night Drive", "The Placeholders", "US"},
                {"Paper Boats", "Minh Sample", "VN"}, {"Blue Hour", "Test Quartet", "US"}, {"Two Voices", "Duo Example", "VN"}};
        for (int k = 0; k < songs.length; k++) {
            String path = "songs/beat-" + (k + 1) + ".wav";
            st.putMedia(path, "audio/wav", Store.wav(220 * Math.pow(2, k / 12.0), 4));
            String thumb = png(st, "song-" + (k + 1), 0x204060 + k * 0x101010);
            st.insert("songs", rec("name", songs[k][0], "artist", songs[k][1], "uploader", "system", "youtubeId", "yt-local-" + (k + 1), "player_ias_url", null,
                    "thumbnail", thumb, "cover", thumb, "link", url("/media/" + path), "link_video", null, "trending", k < 3 ? 1 : 0, "duet_singer", k == 5 ? 1 : 0,
                    "region", songs[k][2], "is_room_yt_player", false, "is_local", false, "volume", 100, "status", 1));
        }
        String[] gifts = {"Rose", "Heart", "Microphone", "Star", "Cake", "Rocket"};
        int[] price = {1, 5, 10, 50, 100, 500};
        for (int k = 0; k < gifts.length; k++)
            st.insert("gifts", rec("name", gifts[k], "image", png(st, "gift-" + (k + 1), 0xc03040 + k * 0x0a1000), "icon", url("/media/img/gift-" + (k + 1) + ".png"),
                    "diamonds", price[k], "price", price[k], "amount", price[k], "stars", price[k], "type", k < 4 ? 1 : 2, "animation", null, "audio", null, "width", 64, "height", 64, "status", 1));
        int[][] packs = {{100, 1}, {500, 5}, {1200, 10}, {6500, 50}};
        for (int[] p : packs) st.insert("diamond_packages", rec("product_id", "diamond_" + p[0], "discount_message", p[0] >= 1200 ? "+" + (p[0] / 12) + " bonus" : "", "diamonds", p[0], "price", p[1] + " USD"));
        for (int[] p : new int[][]{{10, 100}, {50, 500}, {100, 1000}}) st.insert("star_packages", rec("diamonds", p[0], "stars", p[1], "note", p[1] + " stars for " + p[0] + " diamonds"));
        // Types are the app's TaskType codes; the check-in comes first, and its reward lists hold one entry per day of the
        // four check-in weeks that the task screen reads (the app takes no row for the task with id 2).
        Object[][] tasks = {{"Daily check-in", 1, 1, 0, 10}, {"Like 3 recordings", 3, 3, 5, 10}, {"Sing a song", 2, 1, 10, 20}, {"Comment on a recording", 5, 1, 5, 10}, {"Send a gift", 6, 1, 10, 20}, {"Share a recording", 4, 1, 5, 10}};
        for (Object[] t : tasks) st.insert("tasks", rec("name", t[0], "type", t[1], "goal", t[2], "coin", t[3], "exp", t[4], "diamond", 0, "coins", Collections.nCopies(28, t[3]), "exps", Collections.nCopies(28, t[4]), "diamonds", Collections.nCopies(28, 0)));
        st.insert("events", rec("name", "Weekly contest", "banner", png(st, "event-1", 0x803080), "url", url("/events/1"), "type", 1, "is_dark", false, "is_fullscreen", false,
                "content_type", "song", "content_id", 1, "position_label", "home"));
        String[][] ex = {{"hot", "Hot"}, {"new", "New"}, {"duet", "Duets"}, {"video", "Videos"}};
        int[] exLayout = {1, 3, 4, 3}; // RecordingLayout: horizontal, grid, duet, grid; a section's type is its id (GET /v1/explores/recordings?type=)
        for (int k = 0; k < ex.length; k++) st.insert("explores", rec("code", ex[k][0], "name", ex[k][1], "type", k + 1, "layout_type", exLayout[k], "image", png(st, "explore-" + ex[k][0], 0x306030)));
        for (int k = 1; k <= 3; k++) {
            String u = png(st, "bg-" + k, 0x101030 * k);
            st.insert("backgrounds", rec("key", "bg" + k, "value", u, "level", k, "code", "bg" + k, "type", "image", "version", 1, "fallback_url", u, "config", null));
            String rb = png(st, "room-bg-" + k, 0x301010 * k);
            st.insert("room_backgrounds", rec("code", "room" + k, "type", "image", "version", 1, "level", k, "url", rb, "fallback_url", rb,
                    "config", rec("background", rec("url", rb, "width", 64, "height", 64, "contentMode", "aspectFill"))));
        }
        st.insert("items", rec("name", "Starter frame", "image", png(st, "frame-1", 0xe0c020), "description", "Avatar frame", "type", 1, "radius_percent", 0.8f, "amount_week", 0, "amount_month", 0));
        String[] sets = {"Smiles", "Animals"};
        for (int k = 0; k < sets.length; k++) {
            Rec set = st.insert("sticker_sets", rec("name", sets[k], "image", png(st, "sticker-set-" + (k + 1), 0x40a0a0 + k * 0x200000), "quantity", 4, "using_count", 0, "status", 1));
            for (int j = 1; j <= 4; j++) st.insert("stickers", rec("sticker_set_id", set.i("id"), "image", png(st, "sticker-" + (k + 1) + "-" + j, 0x20a020 * j + k), "keywords", sets[k].toLowerCase() + " " + j));
        }
        String[] fx = {"Applause", "Drum roll", "Cheer"};
        for (int k = 0; k < fx.length; k++) { st.putMedia("fx/fx-" + (k + 1) + ".wav", "audio/wav", Store.wav(440 + 110 * k, 1)); st.insert("sound_effects", rec("name", fx[k], "url", url("/media/fx/fx-" + (k + 1) + ".wav"))); }
        for (int[] p : new int[][]{{5, 100}, {10, 200}, {20, 500}}) st.insert("lixi_diamond_packages", rec("receiver_count", p[0], "total_value", p[1], "icon", png(st, "lixi-" + p[1], 0xd02020)));
        Rec gp = st.insert("lixi_gift_packages", rec("name", "Lucky bag", "description", "Roses and hearts", "badge", null, "min_countdown_seconds", 0, "max_receivers", 5, "sort_order", 1));
        st.insert("lixi_gift_items", rec("package_id", gp.i("id"), "gift_id", 1, "quantity", 3, "is_jackpot", 0, "weight", 1.0f));
        st.insert("lixi_gift_items", rec("package_id", gp.i("id"), "gift_id", 2, "quantity", 2, "is_jackpot", 1, "weight", 0.5f));
        st.putMedia("live/placeholder.wav", "audio/wav", Store.wav(330, 2));
        png(st, "avatar", 0x8090a0); // the default avatar of a user with no picture
    }
}
