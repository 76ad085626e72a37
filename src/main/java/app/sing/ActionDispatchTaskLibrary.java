// ActionDispatchTaskLibrary: the cases of ActionDispatchTask that nothing in the app creates, moved out verbatim: the
// playlist detail's remove-recording menu action (case 3), over PlaylistDetailActivity members that stand under other
// names or are private, and the room-create passcode OK action (case 7, created only from RoomCreateActionsLibrary's
// uncreated passcode dialog; it writes a hintText view that BlurScreenBinding does not have, and RoomCreateActivity's
// binding is RoomSettingsBinding). This file is not built (see README, "Files left out of the build").
package app.sing;

import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.data.model.Playlist;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistDetailActivity;
import java.util.ArrayList;
import kotlin.Unit;
import androidx.appcompat.app.AlertDialog;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomCreateActivity;
import app.databinding.BlurScreenBinding;
import app.databinding.OtpBinding;

final class ActionDispatchTaskLibrary {
    public final Object primary;
    public final Object secondary;
    public final Object payload;
    public final int caseId;

    ActionDispatchTaskLibrary(Object first, Object second, Object third, int caseId) {
        this.caseId = caseId;
        this.primary = first;
        this.secondary = second;
        this.payload = third;
    }

    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object first = this.primary,
                second = this.secondary,
                third = this.payload;
        switch (caseId) {
            case 3: {
                AppCompatDialog dialog = (BottomSheetDialog) first;
                PlaylistDetailActivity activity = (PlaylistDetailActivity) second;
                Recording recording = (Recording) third;
                PlaylistDetailActivity.Companion companion = PlaylistDetailActivity.companion;
                dialog.dismiss();
                Playlist playlist = (Playlist) activity.getViewModel().playlistLiveData.getValue();
                if (playlist != null) {
                    activity.getViewModel().removeRecording(playlist.getId(), recording.getId());
                    ArrayList<Recording> recordings = playlist.getRecordings();
                    if (recordings != null) {
                        recordings.remove(recording);
                    }

                    activity.playlistAdapter.submitList(playlist.getRecordings());
                }
                return unit;
            }

            case 7: {
                OtpBinding binding = (OtpBinding) first;
                RoomCreateActivity activity = (RoomCreateActivity) second;
                AppCompatDialog dialog = (AlertDialog) third;
                RoomCreateActivity.Companion companion = RoomCreateActivity.Companion;
                CharSequence text = binding.edtOtp.getText();
                if (text != null && text.length() > 0) {
                    String name = String.valueOf(binding.edtOtp.getText());
                    BlurScreenBinding screenBinding = (BlurScreenBinding) activity.getViewBinding();
                    screenBinding.hintText.setText(name);
                    activity.roomName = name;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                return unit;
            }

      }
      throw new IllegalStateException("unknown kind " + caseId);
   }
}
