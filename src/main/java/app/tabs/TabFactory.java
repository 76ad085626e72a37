/*
 * Builds TabData entries. createRoomRankingTabs gives a room's three ranking tabs, and createTab
 * maps a string key to one tab whose page comes from a ScreenFactory id. Each entry passes mask 8
 * with a null list, so its arguments are empty; when a list goes to TabsPagerAdapter, its order is
 * the page order.
 */
package app.tabs;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.AccountFilterLambda;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TabFactory {
    public static final List<TabData> createRoomRankingTabs(int roomId) {
        // Each tab's page builder is an AccountFilterLambda holding roomId together with its own
        // second value, 8, 9 or 13.
        return CollectionsKt.listOf(new TabData[]{
                new TabData("room_ranking_room", R.string.txt_room_ranking_room, new AccountFilterLambda(roomId, 8), null, 8, null),
                new TabData("room_ranking_gift_sender", R.string.txt_room_ranking_gift_sender, new AccountFilterLambda(roomId, 9), null, 8, null),
                new TabData("room_ranking_gift_receiver", R.string.txt_room_ranking_gift_receiver, new AccountFilterLambda(roomId, 13), null, 8, null)});
    }

    /**
     * Keys match exactly, case included; an unknown key throws IllegalArgumentException, and a
     * null key throws NullPointerException, as any String switch does.
     */
    public static final TabData createTab(String str) {
        switch (str) {
            case "explore":
                return new TabData("explore", R.string.tab_explore, new ScreenFactory(5), null, 8, null);
            case "following":
                return new TabData("following", R.string.title_following, new ScreenFactory(15), null, 8, null);
            // new and top use ScreenFactory ids 2 and 1, DuetInviteFragment pages with rank NEW
            // and TOP.
            case "new":
                return new TabData("new", R.string.title_newest, new ScreenFactory(2), null, 8, null);
            case "top":
                return new TabData("top", R.string.title_top, new ScreenFactory(1), null, 8, null);
            case "coin":
                return new TabData("coin", R.string.title_coin, new ScreenFactory(21), null, 8, null);
            case "diamond":
                return new TabData("diamond", R.string.title_diamond, new ScreenFactory(20), null, 8, null);
            case "nearby":
                return new TabData("nearby", R.string.title_nearby, new ScreenFactory(18), null, 8, null);
            case "sing":
                return new TabData("sing", R.string.tab_sing, new ScreenFactory(8), null, 8, null);
            case "trending":
                return new TabData("trending", R.string.title_trending, new ScreenFactory(13), null, 8, null);
            case "star":
                return new TabData("star", R.string.title_star, new ScreenFactory(22), null, 8, null);
            case "recommend":
                return new TabData("recommend", R.string.title_recommend, new ScreenFactory(11), null, 8, null);
            case "duet":
                return new TabData("duet", R.string.title_duet_singer, new ScreenFactory(12), null, 8, null);
            case "song_selected":
                return new TabData("song_selected", R.string.title_selected, new ScreenFactory(14), null, 8, null);
            // The room_ keys reuse the labels of song_selected, recommend and duet but build
            // SongFragment pages (ids 7, 3, 4) instead of SongListFragment pages (ids 14, 11, 12),
            // so the same label does not mean the same page.
            case "room_song_select":
                return new TabData("room_song_select", R.string.title_selected, new ScreenFactory(7), null, 8, null);
            case "room_recommend":
                return new TabData("room_recommend", R.string.title_recommend, new ScreenFactory(3), null, 8, null);
            case "room_duet":
                return new TabData("room_duet", R.string.title_duet_singer, new ScreenFactory(4), null, 8, null);
            case "profile":
                return new TabData("profile", R.string.tab_profile, new ScreenFactory(10), null, 8, null);
            case "comment":
                return new TabData("comment", R.string.title_comment, new ScreenFactory(19), null, 8, null);
            case "notification":
                return new TabData("notification", R.string.tab_notification, new ScreenFactory(9), null, 8, null);
            // room builds a RoomFragment through id 17, separate from the room_ song tabs.
            case "room":
                return new TabData("room", R.string.title_room_live, new ScreenFactory(17), null, 8, null);
            case "feed":
                return new TabData("feed", R.string.tab_home, new ScreenFactory(16), null, 8, null);
            case "room_duet_invite":
                return new TabData("room_duet_invite", R.string.txt_duet, new ScreenFactory(6), null, 8, null);
            default:
                throw new IllegalArgumentException("unknown tab type");
        }
    }
}
