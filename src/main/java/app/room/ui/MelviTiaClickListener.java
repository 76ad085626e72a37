/*
 * Handles three kinds of click on a MelviTiaFragment, chosen by type. Kind 0 toggles play and
 * pause on its MelviTiaManager, pauses or resumes the rotation animator, tells the room activity,
 * then refreshes the button icon and the song list highlight. Kind 1 cycles the manager's play
 * mode and refreshes the mode icon. Any other kind shows the settings panel.
 */
package app.room.ui;

import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.fragment.MelviTiaFragment;
import com.fenmevik.karaoke.ui.screen.room.fragment.MelviTiaManager;

import app.databinding.RoomListBinding2;
import app.binding.view.AppUtilsKt;

public final class MelviTiaClickListener implements View.OnClickListener {
   /**
    * 0 is play/pause, 1 is the play-mode cycle, any other value opens the settings panel.
    */
   public final int type;
   public final MelviTiaFragment fragment;

   public MelviTiaClickListener(MelviTiaFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0: {
            MelviTiaFragment fragment = this.fragment;
            RoomActivity activity = fragment.roomActivity;
            MelviTiaManager manager = fragment.melviTiaManager;
            // Play/pause does nothing unless the room activity is attached and in karaoke mode.
            if (activity != null && activity.isKaraokeMode) {
               if (manager.isPlaying()) {
                  manager.pause();
                  // pause rather than cancel keeps the animation's current point, so resume
                  // carries on from there.
                  Animator animator = fragment.rotationAnimator;
                  if (animator != null) {
                     animator.pause();
                  }

                  RoomFragmentListener listener = fragment.listener;
                  if (listener != null) {
                     ((RoomActivity) listener).togglePlayMusicMc(false);
                  }
               } else {
                  manager.play();
                  Animator animator = fragment.rotationAnimator;
                  if (animator != null) {
                     animator.resume();
                  }

                  RoomFragmentListener listener = fragment.listener;
                  if (listener != null) {
                     ((RoomActivity) listener).togglePlayMusicMc(true);
                  }
               }

               RoomListBinding2 binding = fragment.binding;
               kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
               // isPlaying is read again after the toggle, so the icon follows the manager's real
               // state: the pause icon while playing, the playing icon otherwise.
               binding.moreButton.setImageResource(manager.isPlaying() ? R.drawable.ic_room_pause_now
                     : R.drawable.ic_room_playing_now);
               RoomListBinding2 binding1 = fragment.binding;
               kotlin.jvm.internal.Intrinsics.checkNotNull(binding1);
               // The list may hold a different adapter; only a SongListAdapter gets the highlight
               // update.
               RecyclerView.Adapter<?> adapter = binding1.roomList.getAdapter();
               SongListAdapter songAdapter;
               if (adapter instanceof SongListAdapter) {
                  songAdapter = (SongListAdapter) adapter;
               } else {
                  songAdapter = null;
               }

               if (songAdapter != null) {
                  int position = fragment.currentPosition;
                  boolean playing = manager.isPlaying();
                  // The row at fragment.currentPosition, set when a song is picked, is marked, and
                  // showActions follows the playing state before g() is called.
                  songAdapter.selectedPosition = position;
                  songAdapter.showActions = playing;
                  songAdapter.g();
               }
            }
            return;
         }
         case 1: {
            MelviTiaFragment fragment = this.fragment;
            MelviTiaManager manager = fragment.melviTiaManager;
            PlayMode playMode = manager.playMode;
            // Each click moves one step round a fixed cycle: SEQUENTIAL to SHUFFLE, SHUFFLE to
            // REPEAT_ONE, REPEAT_ONE back to SEQUENTIAL.
            switch (playMode) {
               case SEQUENTIAL:
                  manager.setPlayMode(PlayMode.SHUFFLE);
                  break;
               case SHUFFLE:
                  manager.setPlayMode(PlayMode.REPEAT_ONE);
                  break;
               case REPEAT_ONE:
                  manager.setPlayMode(PlayMode.SEQUENTIAL);
                  break;
               default:
                  throw new kotlin.NoWhenBranchMatchedException();
            }

            // Called after setPlayMode so the icon shows the new mode.
            fragment.updatePlayModeIcon();
            return;
         }
         default: {
            RoomListBinding2 binding = this.fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
            RelativeLayout settingLayout = binding.roomCard.layoutMelviTiaSetting;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(settingLayout, "layoutMelviTiaSetting");
            // checkNotNull fails if the view binding is already gone.
            AppUtilsKt.makeVisible(settingLayout);
            return;
         }
      }
   }
}
