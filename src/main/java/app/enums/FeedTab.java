/*
 * Maps each feed tab to the string returned by getType; most strings are the lower-case constant
 * name, but SING_WITH_SINGER uses "duet" and SONG_SELECTED uses "selected".
 */
package app.enums;

public enum FeedTab {
    HOT("hot"),
    RECOMMEND("recommend"),
    SING_WITH_SINGER("duet"),
    TRENDING("trending"),
    SONG_SELECTED("selected"),
    MUSIC_SONG_SELECTED("music_song_selected"),
    MUSIC_SONGS("music_songs");

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String type;
    FeedTab(String type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getType() {
        return type;
    }
}
