/*
 * Supplies values to a RoomSongQueueFragment on demand, chosen by type. Kind 0 returns the
 * fragment's host activity; any other kind opens the sing-mode picker sheet when the fragment may
 * control the queue, then returns Unit.
 */
package app.room.ui;

import android.os.Bundle;

import com.fenmevik.karaoke.R;

import app.enums.MessageChannelType;

public final class ModeSettingSupplier implements kotlin.jvm.functions.Function0 {
   /**
    * 0 returns the activity; any other value shows the mode picker.
    */
   public final int type;
   public final RoomSongQueueFragment fragment;

   public ModeSettingSupplier(RoomSongQueueFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      int type = this.type;
      RoomSongQueueFragment fragment = this.fragment;
      switch (type) {
      case 0: {
         RoomSongQueueFragment.Companion companion = RoomSongQueueFragment.Companion;
         // requireActivity throws if the fragment is not attached.
         return fragment.requireActivity();
      }
      default:
         // Without canControl, or with no activity, nothing is shown and Unit is still returned.
         if (fragment.canControl) {
            androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
               RoomSeatModeFragment.Companion seatCompanion = RoomSeatModeFragment.Companion;
               String title = fragment.getString(R.string.txt_room_select_sing_mode);
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
               int modeType = MessageChannelType.ROOM_SONG_QUEUE_MODE.getType();
               seatCompanion.getClass();
               RoomSeatModeFragment modeFragment = new RoomSeatModeFragment();
               Bundle bundle = new Bundle();
               bundle.putString("title", title);
               // The picker gets the queue-mode channel type, so its result is tied to the song
               // queue.
               bundle.putInt("type", modeType);
               modeFragment.setArguments(bundle);
               modeFragment.show(activity.getSupportFragmentManager(), "ROOM_SETTING_MODE_FRAGMENT");
            }
         }
         return kotlin.Unit.INSTANCE;
      }
   }
}
