/*
 * Completes setup when a MediaPlayer finishes preparing on the video sing screen, and mutes that
 * player. Mode 0 registers the player as the duet player and then either syncs it to playback that
 * is already running or asks the screen to start recording. Any other mode registers it as the
 * song video player, scales the view to fill it at the video's aspect, and asks the screen to
 * start recording.
 */
package app.sing;

import android.media.MediaPlayer;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import app.databinding.LiveRoomBinding;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
   public final int mode;
   public final SingVideoActivity activity;

   public VideoPreparedListener(SingVideoActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      switch (this.mode) {
         case 0: {
            this.activity.duetPlayer = player;
            this.activity.isMicEnabled = true;
            player.setVolume(0.0F, 0.0F);
            // If playback is already running, the duet video first moves to the current position
            // so it stays in step, then starts.
            if (this.activity.isEngineReady && this.activity.isPlaying) {
               this.activity.seekPlayerTo(this.activity.getCurrentPositionMs());
               ((LiveRoomBinding)this.activity.getViewBinding()).videoView.start();
            } else {
               this.activity.maybeStartRecording();
            }
            return;
         }
         default: {
            this.activity.songVideoPlayer = player;
            this.activity.songVideoPrepared = true;
            // Ratio of the video's aspect to the view's aspect, used to fill the view.
            float scale = (float)player.getVideoWidth() / player.getVideoHeight()
                  / ((float)((LiveRoomBinding)this.activity.getViewBinding()).songVideoView.getWidth()
                  / ((LiveRoomBinding)this.activity.getViewBinding()).songVideoView.getHeight());
            // Example: a 1920x1080 video in a 1080x1920 view gives 1.778 / 0.5625 = 3.16, so the
            // view is stretched horizontally. A 720x1280 video in a square view gives 0.5625, so
            // the height is scaled by 1.78. A zero ratio, or NaN from 0x0 sizes, changes neither
            // axis.
            if (scale >= 1.0F) {
               ((LiveRoomBinding)this.activity.getViewBinding()).songVideoView.setScaleX(scale);
            } else if (scale > 0.0F) {
               ((LiveRoomBinding)this.activity.getViewBinding()).songVideoView.setScaleY(1.0F / scale);
            }
            player.setVolume(0.0F, 0.0F);
            this.activity.maybeStartRecording();
            return;
         }
      }
   }
}
