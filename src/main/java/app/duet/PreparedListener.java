/*
 * Media-prepared callback shared by three screens, where kind selects how target is cast and what
 * happens once the player is ready. Kind 0 starts the duet creation video, sizes the seek bar and
 * total-time label to its duration in seconds, and restarts a one-second progress timer. Kind 1
 * hands the muted player to the singing screen and then either resyncs it to the recording or
 * tries to start the duet. Any other kind hands the muted player to a room screen, logs the sizes,
 * and starts video playback if the room is singing.
 */
package app.duet;

import android.media.MediaPlayer;
import android.widget.TextView;

import app.binding.view.AppUtilsKt;
import app.databinding.LiveRoomLayoutBinding;
import app.databinding.PlayerBinding2;
import app.viewmodel.BaseActivity;

import com.fenmevik.karaoke.data.common.NowPlayingMetadata;
import com.fenmevik.karaoke.ui.screen.duet.DuetCreateActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final int kind;

    /**
     * Must be the activity class that matches kind: DuetCreateActivity for 0, SingActivity for 1
     * and RoomActivity otherwise. Any other class makes the cast in onPrepared throw
     * ClassCastException.
     */
    public final BaseActivity target;

    public PreparedListener(final BaseActivity target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPrepared(final MediaPlayer mp) {
        BaseActivity activity = this.target;

        switch (this.kind) {
            case 0: {
                final DuetCreateActivity activity2 = (DuetCreateActivity) activity;
                final DuetCreateActivity.Companion companion = DuetCreateActivity.Companion;
                final PlayerBinding2 binding2 = (PlayerBinding2) activity2.getViewBinding();
                binding2.videoView.start();
                activity2.isSeeking = true;
                // Integer division truncates before the float conversion, so a 95,500 ms video
                // gives 95.0 seconds. The seek bar maximum uses the same whole seconds.
                activity2.duration = (float) (((PlayerBinding2) activity2.getViewBinding()).videoView.getDuration() / 1000);
                PlayerBinding2 binding1 = (PlayerBinding2) activity2.getViewBinding();
                binding1.seekBar.setMax((int) activity2.duration);
                final TextView approx = ((PlayerBinding2) activity2.getViewBinding()).txtTotalTime;
                NowPlayingMetadata.Companion f = NowPlayingMetadata.Companion;
                f.getClass();
                String formattedTime = NowPlayingMetadata.Companion.formatTime(activity2.duration);
                approx.setText(formattedTime);
                final StringBuilder sb = new StringBuilder();
                sb.append(activity2.duration);
                AppUtilsKt.logMessage(sb.toString());
                activity2.updateProgressItems();

                final PlayerBinding2 binding = (PlayerBinding2) activity2.getViewBinding();
                final TextView txtTotalTime = binding.txtTotalTime;
                Intrinsics.checkNotNullExpressionValue(txtTotalTime, "txtTotalTime");
                AppUtilsKt.makeVisible(txtTotalTime);
                final PlayerBinding2 currentTimeBinding = (PlayerBinding2) activity2.getViewBinding();
                final TextView txtCurrentTime = currentTimeBinding.txtCurrentTime;
                Intrinsics.checkNotNullExpressionValue(txtCurrentTime, "txtCurrentTime");
                AppUtilsKt.makeVisible(txtCurrentTime);
                final PlayerBinding2 seekBinding = (PlayerBinding2) activity2.getViewBinding();
                seekBinding.seekBar.setOnSeekBarChangeListener(new DuetSeekBarListener(activity2));
                // Cancelling the earlier timer means a second prepare leaves only one task
                // updating progress.
                final Timer previousTimer = activity2.playbackTimer;
                if (previousTimer != null) {
                    previousTimer.cancel();
                }
                activity2.playbackTimer = new Timer();
                Timer timer = activity2.playbackTimer;
                TimerTask task = (TimerTask) activity2.new PlaybackTimerTask();
                // The first run comes after one second, then the task repeats every second at a
                // fixed rate.
                timer.scheduleAtFixedRate(task, 1000L, 1000L);
                break;
            }
            case 1: {
                final SingActivity activity2 = (SingActivity) activity;
                activity2.mediaPlayer = mp;
                activity2.setDuetVideoPrepared(true);
                // Setting both channels to zero makes the video play silently.
                float volume = 0.0F;
                mp.setVolume(volume, volume);
                // The non-short-circuit & reads both flags but gives the same result as &&. If
                // recording has started while playing, the video seeks to the current position in
                // milliseconds; otherwise startDuetIfReady is tried.
                if (activity2.recordingStarted & activity2.playing) {
                    long position = activity2.currentPositionMs();

                    activity2.seekVideo((int) position, true);
                    break;
                } else {
                    activity2.startDuetIfReady();
                }
                break;
            }
            default: {
                final RoomActivity room = (RoomActivity) activity;
                RoomActivity.Companion companion = RoomActivity.Companion;

                Intrinsics.checkNotNull(mp);
                room.mediaPlayer = mp;
                room.isStopping = true;

                // Logged before updateVideoTransform, so the line shows the video size and view
                // size that the transform works from.
                final StringBuilder sb1 = new StringBuilder();
                sb1.append("[RoomActivity][song_video] prepared video=");
                sb1.append(mp.getVideoWidth());
                sb1.append('x');
                sb1.append(mp.getVideoHeight());
                sb1.append(" view=");
                final LiveRoomLayoutBinding binding4 = (LiveRoomLayoutBinding) room.getViewBinding();
                int viewWidth = binding4.textureView.getWidth();
                sb1.append(viewWidth);
                sb1.append('x');
                final LiveRoomLayoutBinding heightBinding = (LiveRoomLayoutBinding) room.getViewBinding();
                int viewHeight = heightBinding.textureView.getHeight();
                sb1.append(viewHeight);
                sb1.append(" isSinging=");

                boolean singing = room.isSinging;

                sb1.append(singing);
                AppUtilsKt.logMessage(sb1.toString());

                float volume = 0.0F;
                mp.setVolume(volume, volume);
                room.updateVideoTransform();

                // When the room is not singing, the player stays prepared but is not started.
                if (room.isSinging) {
                    room.startVideoPlayback();
                }
            }
        }
    }

}
