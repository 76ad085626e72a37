/*
 * Lazily supplies values to a SongFragment: kind 0 returns its host activity, and any other kind
 * builds a RoomSongAdapter whose item callback is a SongSelectCallback with type 1, the song-pick
 * branch.
 */
package app.room.ui;

import app.dispatch7.RoomSongAdapter;

public final class RoomDataSupplier implements kotlin.jvm.functions.Function0 {
   public final int type;
   public final SongFragment fragment;

   public RoomDataSupplier(SongFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      int type = this.type;
      SongFragment fragment = this.fragment;
      switch (type) {
      case 0: {
         SongFragment.Companion companion = SongFragment.Companion;
         // requireActivity and requireContext throw if the fragment is not attached.
         return fragment.requireActivity();
      }
      default: {
         SongFragment.Companion companion = SongFragment.Companion;
         return new RoomSongAdapter(fragment.requireContext(), new SongSelectCallback(fragment, 1));
      }
      }
   }
}
