/*
 * Runs when a recording is picked in a SongFragment2 list. It slides away the song search overlay
 * if it is open, then, if the song-select screen is open and has a listener, starts that
 * recording's song on the room activity and closes the screen. Playback takes one of four routes:
 * the YouTube-player flag on the song, song files already present, a download from link_video, or
 * a fetch by YouTube id. Every type value takes this same path.
 */
package app.room.ui;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.RecordingAudioContinuation;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.chat.Helpers;
import app.session.SessionManager;

public final class RecordingCallback implements kotlin.jvm.functions.Function1 {
   /**
    * The switch has only a default branch, so the value never changes what happens.
    */
   public final int type;
   public final SongFragment2 fragment;

   public RecordingCallback(SongFragment2 fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object o) {
      int type = this.type;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      androidx.fragment.app.Fragment selectFragment = null;
      SongFragment2 fragment = this.fragment;
      switch (type) {
      default: {
         // A non-Recording argument throws ClassCastException, and null fails the check below.
         Recording recording = (Recording) o;
         SongFragment2.Companion companion = SongFragment2.Companion;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recording, "it");
         androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
         androidx.fragment.app.FragmentManager fragmentManager;
         androidx.fragment.app.Fragment searchFragment;
         if (activity != null && (fragmentManager = activity.getSupportFragmentManager()) != null) {
            searchFragment = fragmentManager.findFragmentByTag("view_room_song_search");
         } else {
            searchFragment = null;
         }

         boolean useYoutubePlayer = false;
         // The search overlay is removed first, with slide animations; commit only schedules the
         // removal.
         if (searchFragment != null) {
            androidx.fragment.app.FragmentActivity activity1 = fragment.getActivity();
            if (activity1 != null) {
               androidx.fragment.app.FragmentManager manager = activity1.getSupportFragmentManager();
               if (manager != null) {
                  androidx.fragment.app.FragmentTransaction transaction = Helpers.transactionWithAnimations(manager,
                        R.anim.slide_from_left, R.anim.slide_to_right, 0, 0);
                  transaction.remove(searchFragment);
                  transaction.commit();
               }
            }
         }

         androidx.fragment.app.FragmentActivity activity1 = fragment.getActivity();
         if (activity1 != null) {
            androidx.fragment.app.FragmentManager fragmentManager1 = activity1.getSupportFragmentManager();
            if (fragmentManager1 != null) {
               selectFragment = fragmentManager1.findFragmentByTag("fragment_room_song_select");
            }
         }

         // Without the song-select screen, or without its listener, nothing plays and Unit is
         // still returned.
         if (selectFragment != null) {
            RoomSongSelectFragment songSelect = (RoomSongSelectFragment) selectFragment;
            RoomListener listener = songSelect.listener;
            if (listener != null) {
               RoomActivity roomActivity = (RoomActivity) listener;
               roomActivity.songSelected = true;
               Song song = recording.getSong();
               if (song != null) {
                  // A null song or null flag leaves useYoutubePlayer false, so the file-based
                  // route is taken.
                  Boolean ytPlayer = song.is_room_yt_player();
                  if (ytPlayer != null) {
                     useYoutubePlayer = ytPlayer;
                  }
               }

               Song recordingSong = recording.getSong();
               if (recordingSong != null) {
                  // The session song id is set for any recording that has a song, before either
                  // route.
                  SessionManager.setSongId(String.valueOf(recordingSong.getId()));
                  if (useYoutubePlayer) {
                     roomActivity.startRecordingPlayback(recordingSong, recording.getUrl(),
                           RoomActivity.buildUserKey(recording.getUid()), recording);
                  } else {
                     RoomActivity.Companion roomCompanion = RoomActivity.Companion;
                     int id = recordingSong.getId();
                     String name = String.valueOf(recordingSong.getName());
                     roomCompanion.getClass();
                     // The file name built from id and name is used only by the two download
                     // routes.
                     String fileName = RoomActivity.Companion.videoFileName(id, name);
                     // Fallback order: local files, then a download from link_video, then a fetch
                     // by YouTube id; with none of them nothing starts.
                     if (roomActivity.hasSongFiles(recordingSong)) {
                        roomActivity.startRecordingPlayback(recordingSong, recording.getUrl(),
                              RoomActivity.buildUserKey(recording.getUid()), recording);
                     } else {
                        String linkVideo = recordingSong.getLink_video();
                        if (linkVideo != null) {
                           roomActivity.downloadSong(recordingSong, linkVideo, fileName, recording);
                        } else {
                           String youtubeId = recordingSong.getYoutubeId();
                           if (youtubeId != null) {
                              roomActivity.duetViewModelLazy.getValue()
                                    .fetchWithCallback(youtubeId, 1,
                                    new RecordingAudioContinuation(roomActivity, recordingSong, fileName,
                                    recording, 2));
                           }
                        }
                     }
                  }
               }
            }

            // The select screen closes whether or not playback started, once it was found.
            songSelect.closeSongSelect();
         }
         return unit;
      }
      }
   }
}
