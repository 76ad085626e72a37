/*
 * Receives a fetched song link as a one-argument callback and hands it to
 * SingVideoActivity.reportDownloadStage for the session captured at construction, tagged with a
 * stage name for the video or the audio fetch.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FetchSongLinkAction implements Function1 {
  // Selects whether the video or the audio link was fetched
  public final int variant;
  public final SingVideoActivity activity;
  public final long sessionId;

  public FetchSongLinkAction(SingVideoActivity singVideoActivity, long sessionId, int variant) {
    this.variant = variant;
    this.activity = singVideoActivity;
    this.sessionId = sessionId;
  }

  @Override
  public final Object invoke(Object link) {
    String url = (String) link;
    Unit unit = Unit.INSTANCE;
    SingVideoActivity singVideoActivity = this.activity;
    // Variant 0 builds the video-stage SingVideoTask2 and tags it fetch_song_video_link; every
    // other value takes the audio constructor and fetch_song_audio_link. Both branches return
    // Unit.
    switch (this.variant) {
      case 0:
        SingVideoActivity.Companion companion = SingVideoActivity.Companion;
        long sid = this.sessionId;
        singVideoActivity.reportDownloadStage(sid, new SingVideoTask2(0, sid, singVideoActivity, url), "fetch_song_video_link");
        return unit;
      default:
        SingVideoActivity.Companion companion2 = SingVideoActivity.Companion;
        singVideoActivity.reportDownloadStage(this.sessionId, new SingVideoTask2(url, singVideoActivity, this.sessionId), "fetch_song_audio_link");
        return unit;
    }
  }
}
