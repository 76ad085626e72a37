/*
 * Carries out one entry of the playlist options bottom sheet for a given playlist: flipping its
 * privacy, opening the edit form, or asking before deletion. The action code picks the branch,
 * every branch dismisses the shared dialog, and the privacy change runs as a coroutine in the
 * activity's PlaylistViewModel scope.
 */
package app.playlist.ui;

import androidx.appcompat.app.AppCompatDialog;

import app.chat.DispatchAction;
import app.binding.view.DialogUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Playlist;
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistCreateActivity;
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistDetailActivity;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaylistMenuAction implements Function0 {
    public final int action;
    public final BottomSheetDialog dialog;
    public final PlaylistDetailActivity activity;
    public final Playlist playlist;

    public PlaylistMenuAction(BottomSheetDialog dialog, PlaylistDetailActivity activity, Playlist playlist, int action) {
        this.action = action;
        this.dialog = dialog;
        this.activity = activity;
        this.playlist = playlist;
    }

    /**
     * Used for the privacy row, so action is always 0 for objects built here.
     */
    public PlaylistMenuAction(Playlist playlist, PlaylistDetailActivity activity, BottomSheetDialog dialog) {
        this.action = 0;
        this.playlist = playlist;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        PlaylistDetailActivity playlistDetailActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        Playlist playlist = this.playlist;
        // Held as AppCompatDialog, which BottomSheetDialog extends, since only dismiss is called
        // on it.
        AppCompatDialog dialog = this.dialog;
        // 0: toggle privacy, 1: edit, otherwise: delete
        switch (action) {
            case 0:
                PlaylistDetailActivity.Companion companion = PlaylistDetailActivity.Companion;
                // Privacy 0 becomes 1 and any other value becomes 0; for example 1 or 2 both
                // become 0.
                int i3 = playlist.getPrivacy() == 0 ? 1 : 0;

                HashMap hashMap = new HashMap<>();
                hashMap.put("privacy", i3);

                PlaylistViewModel playlistViewModel = playlistDetailActivity.getViewModel();
                int id = playlist.getId();
                playlistViewModel.getClass();

                // Same call as PlaylistViewModel.updatePlaylist, mode 2 with a one-key map,
                // launched in the view model's scope so the request is not tied to the dialog
                // dismissed below.
                BuildersKt.launch(ViewModelKt.getViewModelScope(playlistViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PlaylistUpdateTaskKt.PlaylistUpdateTask(playlistViewModel, id, hashMap, 2, continuation));
                dialog.dismiss();
                return unit;
            case 1:
                PlaylistDetailActivity.Companion companion2 = PlaylistDetailActivity.Companion;
                dialog.dismiss();
                PlaylistCreateActivity.Companion companion3 = PlaylistCreateActivity.Companion;
                // Passes the playlist uid and true, the same flag PlaylistTabAction sends with a
                // null uid when opening the form for a new playlist.
                playlistDetailActivity.startActivity(PlaylistCreateActivity.Companion.newIntent(playlistDetailActivity, playlist.getUid(), true));
                return unit;
            // Any action other than 0 and 1 lands here.
            default:
                PlaylistDetailActivity.Companion companion4 = PlaylistDetailActivity.Companion;
                dialog.dismiss();
                String string = playlistDetailActivity.getString(R.string.text_delete_playlist);
                String string2 = playlistDetailActivity.getString(R.string.text_delete_playlist_description);
                String string3 = playlistDetailActivity.getString(R.string.text_no);
                String string4 = playlistDetailActivity.getString(R.string.text_yes);

                DispatchAction dispatchAction = new DispatchAction(playlistDetailActivity, 17, playlist);

                // Only the yes button carries the DispatchAction holding this playlist; the no
                // button gets null.
                DialogUtils.showDialog(playlistDetailActivity, string, string2, string4, dispatchAction, string3, null, false, 96);
                return unit;
        }
    }
}
