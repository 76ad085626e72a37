/*
 * Lazily supplies values to a SongFragment2: kind 0 returns its host activity, and any other kind
 * builds a RoomDuetAdapter whose item callback is a RecordingCallback with type 1, which plays the
 * picked recording.
 */
package app.room.ui;

import app.dispatch7.RoomDuetAdapter;

public final class SongDataSupplier implements kotlin.jvm.functions.Function0 {
   public final int type;
   public final SongFragment2 fragment;

   public SongDataSupplier(SongFragment2 fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      int type = this.type;
      SongFragment2 fragment = this.fragment;
      switch (type) {
      case 0: {
         SongFragment2.Companion companion = SongFragment2.Companion;
         // requireActivity and requireContext throw if the fragment is not attached.
         return fragment.requireActivity();
      }
      default: {
         SongFragment2.Companion companion = SongFragment2.Companion;
         return new RoomDuetAdapter(fragment.requireContext(), new RecordingCallback(fragment, 1));
      }
      }
   }
}
