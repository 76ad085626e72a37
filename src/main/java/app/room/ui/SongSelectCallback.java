/*
 * Serves two SongFragment actions, chosen by type. Kind 0 takes a search string, clears the shown
 * list and reloads results from page 1 with it. Any other kind takes a picked Song: if a duet
 * stage is enabled it opens a mode picker for that song, otherwise it plays the song on the room
 * activity and closes the song-select screen. In either case the search overlay is removed
 * afterwards.
 */
package app.room.ui;

import android.os.Bundle;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.chat.ActionDispatcher;
import app.chat.Helpers;
import app.gartalin.GartaLinStagePresenter;
import app.gartalin.RoomGartaLinModeFragment;

public final class SongSelectCallback implements kotlin.jvm.functions.Function1 {
   /**
    * 0 is a new search query; any other value is a picked song.
    */
   public final int type;
   public final SongFragment fragment;

   public SongSelectCallback(SongFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object o) {
      int type = this.type;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      androidx.fragment.app.Fragment searchFragment = null;
      SongFragment fragment = this.fragment;
      switch (type) {
         case 0: {
            String query = (String) o;
            SongFragment.Companion companion = SongFragment.Companion;
            // The old list is cleared at once, and the query is set before reset and loadPage(1),
            // so the reload starts from the first page with the new text.
            fragment.getAdapter().submitList(null);
            fragment.getViewModel().nameQuery.setValue(query);
            fragment.getViewModel().reset();
            fragment.getViewModel().loadPage(1);
            return unit;
         }
         default: {
            Song song = (Song) o;
            SongFragment.Companion companion = SongFragment.Companion;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(song, "it");
            androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
            androidx.fragment.app.FragmentManager fragmentManager;
            androidx.fragment.app.Fragment selectFragment;
            if (activity != null && (fragmentManager = activity.getSupportFragmentManager()) != null) {
               selectFragment = fragmentManager.findFragmentByTag("fragment_room_song_select");
            } else {
               selectFragment = null;
            }

            if (selectFragment != null) {
               RoomSongSelectFragment songSelect = (RoomSongSelectFragment) selectFragment;
               RoomListener listener = songSelect.listener;
               GartaLinStagePresenter session;
               // The duet route needs a listener, a duet session and an enabled stage; failing any
               // of these falls back to direct play.
               if (listener != null && (session = ((RoomActivity) listener).duetSession) != null
                     && session.stageState.isEnabled) {
                  // The tag check keeps a repeated tap from stacking a second picker.
                  if (songSelect.getChildFragmentManager().findFragmentByTag("room_duet_live_v2_mode") == null) {
                     RoomGartaLinModeFragment.Companion modeCompanion = RoomGartaLinModeFragment.Companion;
                     String name = song.getName();
                     // A song with no name is passed as an empty string.
                     String songName = name == null ? "" : name;
                     modeCompanion.getClass();
                     RoomGartaLinModeFragment modeFragment = new RoomGartaLinModeFragment();
                     Bundle bundle = new Bundle();
                     bundle.putString("song_name", songName);
                     modeFragment.setArguments(bundle);
                     // The picker's choice is passed on to the select screen together with the
                     // song.
                     modeFragment.duetAdapter = new ActionDispatcher(songSelect, 17, song);
                     modeFragment.show(songSelect.getChildFragmentManager(), "room_duet_live_v2_mode");
                  }
               } else {
                  // pendingAssetHash is cleared before playSong, so that call does not see an
                  // earlier value.
                  RoomListener songListener = songSelect.listener;
                  if (songListener != null) {
                     ((RoomActivity) songListener).pendingAssetHash = null;
                  }

                  if (songListener != null) {
                     ((RoomActivity) songListener).playSong(song);
                  }
                  // Closed only on the direct-play route; when the duet picker opens, the select
                  // screen stays open behind it.
                  songSelect.closeSongSelect();
               }
            }

            androidx.fragment.app.FragmentActivity activity1 = fragment.getActivity();
            if (activity1 != null) {
               androidx.fragment.app.FragmentManager fragmentManager1 = activity1.getSupportFragmentManager();
               if (fragmentManager1 != null) {
                  searchFragment = fragmentManager1.findFragmentByTag("view_room_song_search");
               }
            }

            // The search overlay is removed after any pick, even when the select screen was not
            // found.
            if (searchFragment != null) {
               androidx.fragment.app.FragmentActivity activity2 = fragment.getActivity();
               if (activity2 != null) {
                  androidx.fragment.app.FragmentManager manager = activity2.getSupportFragmentManager();
                  if (manager != null) {
                     androidx.fragment.app.FragmentTransaction transaction = Helpers.transactionWithAnimations(manager,
                           R.anim.slide_from_left, R.anim.slide_to_right, 0, 0);
                     transaction.remove(searchFragment);
                     transaction.commit();
                  }
               }
            }
            return unit;
         }
      }
   }
}
