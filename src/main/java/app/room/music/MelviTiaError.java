/*
 * Reasons a song audio download can fail, each tied to a string resource shown in toasts.
 * DownloadFailed and RemuxFailed share the same message, and getEntries exposes the fixed entry
 * list.
 */
package app.room.music;

import com.fenmevik.karaoke.R;

import kotlin.enums.EnumEntries;

public enum MelviTiaError {
    NoAudioLink(R.string.msg_room_music_no_backing_track),
    DownloadFailed(R.string.msg_room_music_download_failed),
    RemuxFailed(R.string.msg_room_music_download_failed);

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int messageRes;

    MelviTiaError(int messageRes) {
        this.messageRes = messageRes;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getMessageRes() {
        return this.messageRes;
    }
}
