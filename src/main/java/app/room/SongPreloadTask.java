/*
 * Chooses how to preload a duet queue song from its fetched detail record. A non-blank video link
 * or plain link from the detail is passed straight to prepareSong. Otherwise, when a duet session
 * exists, the task picks an id from the detail's YouTube id, the queue song's YouTube id or the
 * media id. With no usable id it reports GartaLinNullState; with one it asks DuetViewModel to
 * fetch a link and passes the result to SongLinkCallback.
 */
package app.room;

import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.chat.Helpers;
import app.gartalin.GartaLinNullState;
import app.gartalin.GartaLinStagePresenter;
import app.sing.DuetViewModel;
import app.binding.view.AppUtilsKt;

public final class SongPreloadTask implements kotlin.jvm.functions.Function1 {

    public final String queueId;
    public final int position;
    public final RoomActivity activity;
    public final RoomSong roomSong;
    public final String mediaId;

    public SongPreloadTask(String queueId, int position, RoomActivity activity, RoomSong roomSong, String mediaId) {
        this.queueId = queueId;
        this.position = position;
        this.activity = activity;
        this.roomSong = roomSong;
        this.mediaId = mediaId;
    }

    @Override
    public final Object invoke(Object object) {
        // The detail may be null; every field read below then yields null and the fallbacks take
        // over.
        Song detailSong = (Song)object;
        RoomActivity.Companion companion = RoomActivity.Companion;
        String detailLinkVideo = detailSong != null ? detailSong.getLink_video() : null;
        if (detailLinkVideo == null || kotlin.text.StringsKt.isBlank(detailLinkVideo)) {
            detailLinkVideo = null;
        }
        String detailLink = detailSong != null ? detailSong.getLink() : null;
        if (detailLink == null || kotlin.text.StringsKt.isBlank(detailLink)) {
            detailLink = null;
        }
        // link_video wins over link, and blank values were already turned into null. So a detail
        // with link_video "  " and link "x" preloads "x" and logs the source detail_link.
        String detailUrl = detailLinkVideo != null ? detailLinkVideo : detailLink;
        String queueId = this.queueId;
        int position = this.position;
        RoomActivity activity = this.activity;
        RoomSong roomSong = this.roomSong;
        if (detailUrl != null) {
            StringBuilder source = new StringBuilder();
            source.append("[RoomActivity][duetV2] preload_direct queue=").append(queueId).append(" song=").append(position).append(" source=");
            Helpers.appendAndLog(source, detailLinkVideo != null ? "detail_link_video" : "detail_link");
            activity.prepareSong(queueId, roomSong, detailUrl);
        } else {
            GartaLinStagePresenter stagePresenter;
            String youtubeId = detailSong != null ? detailSong.getYoutubeId() : null;
            if (youtubeId == null || kotlin.text.StringsKt.isBlank(youtubeId)) {
                youtubeId = null;
            }
            // Without a duet session and without a direct URL, nothing is preloaded and nothing is
            // reported.
            if ((stagePresenter = activity.duetSession) != null) {
                if (youtubeId == null) {
                    youtubeId = roomSong.getYoutubeId();
                    if (youtubeId == null || kotlin.text.StringsKt.isBlank(youtubeId)) {
                        youtubeId = null;
                    }
                }
                String videoId;
                // Fallback order for the id: the detail's YouTube id, then the queue song's
                // YouTube id, then the media id given at construction.
                if (youtubeId == null) {
                    videoId = this.mediaId;
                    if (videoId == null || kotlin.text.StringsKt.isBlank(videoId)) {
                        videoId = null;
                    }
                } else {
                    videoId = youtubeId;
                }
                if (videoId == null) {
                    String string = "[RoomActivity][duetV2] preload_no_media queue=" + queueId + " song=" + position;
                    AppUtilsKt.logMessage(string);
                    // With no usable id, this queue entry is reported with GartaLinNullState.
                    stagePresenter.onPreloadStateChanged(queueId, GartaLinNullState.INSTANCE);
                } else {
                    DuetViewModel duetViewModel = activity.duetViewModelLazy.getValue();
                    // youtubeId stays null when the media id was used, which is what makes
                    // SongLinkCallback log "media_id" as the source on failure.
                    kotlin.jvm.functions.Function1 callback = new SongLinkCallback(queueId, position, videoId, youtubeId, stagePresenter, activity, roomSong);
                    duetViewModel.fetchWithCallback(videoId, 1, callback);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
