/*
 * Handles a song and its list position passed from a MelviTiaFragment list. Kind 0 records the
 * position and, in karaoke mode, gives the manager the room id and current room config before
 * playing the song. Any other kind asks for confirmation with a delete dialog whose confirm action
 * gets the song and fragment.
 */
package app.room.ui;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.RoomConfig;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.fragment.MelviTiaFragment;
import com.fenmevik.karaoke.ui.screen.room.fragment.MelviTiaManager;

import app.dispatch7.LambdaDispatch;
import app.binding.view.DialogUtils;

public final class SongActionCallback implements kotlin.jvm.functions.Function2 {
   public final int type;
   public final MelviTiaFragment fragment;

   public SongActionCallback(MelviTiaFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      int type = this.type;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      MelviTiaFragment fragment = this.fragment;
      Song song = (Song) o;
      // Both branches need a non-null position: case 0 unboxes it and the other branch calls
      // getClass on it, so null throws either way.
      Integer position = (Integer) o1;
      switch (type) {
      case 0: {
         int index = position;
         MelviTiaFragment.Companion companion = MelviTiaFragment.Companion;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(song, "song");
         // Stored even outside karaoke mode; the play/pause click later uses it to highlight this
         // row.
         fragment.currentPosition = index;
         MelviTiaManager manager = fragment.melviTiaManager;
         RoomActivity activity = fragment.roomActivity;
         if (activity != null && activity.isKaraokeMode) {
            // Room id and config are set before playSong; config is null if the activity is gone
            // or the view model holds no value.
            manager.roomId = activity.roomId;
            RoomActivity currentActivity = fragment.roomActivity;
            manager.config = currentActivity != null
                  ? currentActivity.getViewModel().roomConfig.getValue() : null;
            manager.playSong(song);
         }
         return unit;
      }
      default: {
         position.getClass();
         MelviTiaFragment.Companion companion = MelviTiaFragment.Companion;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(song, "song");
         androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
         if (activity != null) {
            String title = fragment.getString(R.string.txt_room_music_delete_title);
            String message = fragment.getString(R.string.txt_room_music_delete_message, String.valueOf(song.getName()));
            String confirm = fragment.getString(R.string.txt_delete);
            String skip = fragment.getString(R.string.text_skip);
            // The dialog's confirm action gets both the song and the fragment; skipping just
            // closes it.
            DialogUtils.showConfirmDialog(activity, title, message, confirm, new LambdaDispatch(song, 18, fragment),
                  skip, false, 160);
         }
         return unit;
      }
      }
   }
}
