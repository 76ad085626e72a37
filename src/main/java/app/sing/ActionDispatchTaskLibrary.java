// ActionDispatchTaskLibrary: the case of ActionDispatchTask that nothing in the app creates, moved out verbatim: the
// playlist detail's remove-recording menu action (case 3), over PlaylistDetailActivity members that stand under other
// names or are private. This file is not built (see README, "Files left out of the build").
package app.sing;

import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.data.model.Playlist;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistDetailActivity;
import java.util.ArrayList;
import kotlin.Unit;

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

      }
   }
}
