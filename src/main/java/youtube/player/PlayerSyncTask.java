/*
 * Runnable that walks the pending items of a PlayerContext. In mode 0, an item whose web view has
 * d set to false runs the Function0 stored in its e field. An item with d set to true uses its
 * PlaybackStateListener to re-cue the last video after an HTML5 player error, then clears that
 * error. Any other mode only null-checks each item.
 */
package youtube.player;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * 遍历播放器上下文中的各项：模式 0 时恢复视频或执行回调，其它模式仅逐项检查。
 */
public final class PlayerSyncTask implements Runnable {

    /**
     * 0: 恢复播放，其它: 逐项检查
     */
    public final int mode;
    public final PlayerContext owner;

    public PlayerSyncTask(PlayerContext playerContext, int mode) {
        this.mode = mode;
        this.owner = playerContext;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                PlayerContext playerContext = owner;
                // A null owner throws here, before any item is touched.
                Intrinsics.checkNotNullParameter(playerContext, "this$0");
                // The raw list is cast without a check, so an element of another type throws
                // ClassCastException during the loop.
                for (or.c_2 item : (ArrayList<or.c_2>) playerContext.pendingItems) {
                    or.e_2 webView = item.a;
                    if (!webView.d) {
                        // The cast throws ClassCastException if e holds anything other than a
                        // Function0.
                        kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) webView.e;
                        function0.invoke();
                    } else {
                        PlaybackStateListener listener = webView.c;
                        com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer recorder = webView.getWebViewYouTubePlayer$core_release().getYoutubePlayer$core_release();

                        // getClass() acts as a null check: a null listener throws
                        // NullPointerException here.
                        listener.getClass();
                        Intrinsics.checkNotNullParameter(recorder, "youTubePlayer");

                        String id = listener.videoId;
                        // Without a video id nothing is re-cued, and the stored error is kept.
                        if (id != null) {
                            // The video was playing when the error occurred. VideoLoader chooses
                            // loadVideo or cueVideo from listener.ready and resumes at
                            // currentTime. For example, with ready false, id "x" and 42.5, it
                            // calls cueVideo("x", 42.5).
                            if (listener.playing && listener.error == com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError.HTML_5_PLAYER) {
                                VideoLoader.cueVideo(recorder, listener.ready, id, listener.currentTime);
                            } else if (!listener.playing && listener.error == com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError.HTML_5_PLAYER) {
                                float second = listener.currentTime;
                                recorder.cueVideo(id, second);
                            }
                            // Cleared whenever a video id is known, even if neither branch ran, so
                            // the same error is not handled twice.
                            listener.error = null;
                        }

                    }
                }
            }
            default -> {
                PlayerContext playerContext = owner;
                Intrinsics.checkNotNullParameter(playerContext, "this$0");
                for (or.c_2 item : (ArrayList<or.c_2>) playerContext.pendingItems) {
                    // getClass() serves only as a null check; a null item throws
                    // NullPointerException.
                    item.getClass();
                }
            }
        }
    }
}
