/*
 * Handles the media link resolved for a duet queue entry. A non-blank link goes to the activity's
 * prepareSong with the queue id and the song. A null or blank result logs a preload failure and
 * reports GartaLinNullState for that queue entry to the duet session.
 */
package app.room;

import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.chat.Helpers;
import app.gartalin.GartaLinNullState;
import app.gartalin.GartaLinStagePresenter;

public final class SongLinkCallback implements kotlin.jvm.functions.Function1 {
    public final String queueId;
    public final int position;
    public final String mediaId;
    public final String youtubeId;
    public final GartaLinStagePresenter duetSession;
    public final RoomActivity activity;
    public final RoomSong roomSong;

    public SongLinkCallback(String queueId, int position, String mediaId, String youtubeId, GartaLinStagePresenter duetSession, RoomActivity activity, RoomSong roomSong) {
        this.queueId = queueId;
        this.position = position;
        this.mediaId = mediaId;
        this.youtubeId = youtubeId;
        this.duetSession = duetSession;
        this.activity = activity;
        this.roomSong = roomSong;
    }

    @Override
    public final Object invoke(Object object) {
        String value = (String)object;
        RoomActivity.Companion companion = RoomActivity.Companion;

        // A whitespace-only string counts as a failure, just like null.
        if (value != null && !kotlin.text.StringsKt.isBlank(value)) {
            this.activity.prepareSong(this.queueId, this.roomSong, value);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("[RoomActivity][duetV2] preload_link_failed queue=").append(this.queueId).append(" song=").append(this.position).append(" id=").append(this.mediaId).append(" id_source=");
            // The id source reads "song" when a YouTube id was supplied and "media_id" when the
            // fetch fell back to the media id, for which youtubeId is null.
            Helpers.appendAndLog(sb, this.youtubeId != null ? "song" : "media_id");
            this.duetSession.onPreloadStateChanged(this.queueId, GartaLinNullState.INSTANCE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
