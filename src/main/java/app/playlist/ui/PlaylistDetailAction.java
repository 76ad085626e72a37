/*
 * Runs one of five branches, chosen by the action code fixed at construction, each time invoke is
 * called: opening the playlist options bottom sheet, opening the add-recordings screen, starting
 * or toggling playback, and skipping forward or back. Every branch reads its state from the
 * PlaylistDetailActivity it holds (the view model's playlist, playlistUid, playbackStarted,
 * currentIndex and playlistManager) and returns Unit. The options sheet hands the activity, the
 * dialog and the playlist to PlaylistMenuAction objects, which carry out whichever menu entry is
 * tapped.
 */
package app.playlist.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.binding.view.ViewBindings;
import app.databinding.BaseContentBinding;
import app.databinding.PopupMenuBinding;
import app.tabs.MediaServiceController;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Playlist;
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistDetailActivity;
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistRecordingAddActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistDetailAction implements Function0 {
    /**
     * 0 opens the options sheet, 1 the add-recordings screen, 2 plays or pauses, 3 skips forward;
     * any other value, not only 4, runs the previous-item branch.
     */
    public final int action;
    public final PlaylistDetailActivity activity;

    public PlaylistDetailAction(PlaylistDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // Opens the playlist options bottom sheet
                PlaylistDetailActivity.Companion companion = PlaylistDetailActivity.Companion;
                // A playlist not yet loaded leaves the LiveData empty, so the tap does nothing and
                // still returns Unit.
                Playlist playlist = (Playlist) activity.getViewModel().playlist.getValue();
                if (playlist != null) {
                    // Inflated with a null parent and attach false because the dialog becomes the
                    // parent through setContentView below.
                    final PopupMenuBinding binding = (PopupMenuBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.bottom_sheet_playlist_menu, null, false);
                    final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);

                    View root = binding.getRoot();
                    TextView txtLabel = binding.txtLabel;

                    dialog.setContentView(root);
                    // The sheet is shown before the label and click actions are set, so those are
                    // applied to views that are already visible.
                    dialog.show();

                    // Privacy 0 shows the private-menu text; any other value, not just 1, shows
                    // the public text.
                    if (playlist.getPrivacy() == 0) {
                        txtLabel.setText(activity.getString(R.string.text_menu_playlist_private));
                    } else {
                        txtLabel.setText(activity.getString(R.string.text_menu_playlist_public));
                    }

                    LinearLayout linearLayout = binding.menuPrivacy;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "menuPrivacy");
                    // The three-argument constructor fixes action 0, the privacy toggle, while the
                    // edit and delete rows pass 1 and 2; every row gets the same dialog so its
                    // action can dismiss it.
                    PlaylistMenuAction privacyAction = new PlaylistMenuAction(playlist, activity, dialog);
                    ViewBindings.setOnClickAction(linearLayout, privacyAction);

                    LinearLayout linearLayout2 = binding.menuEdit;
                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "menuEdit");
                    PlaylistMenuAction editAction = new PlaylistMenuAction(dialog, activity, playlist, 1);
                    ViewBindings.setOnClickAction(linearLayout2, editAction);

                    LinearLayout linearLayout3 = binding.menuDelete;
                    Intrinsics.checkNotNullExpressionValue(linearLayout3, "menuDelete");
                    PlaylistMenuAction deleteAction = new PlaylistMenuAction(dialog, activity, playlist, 2);
                    ViewBindings.setOnClickAction(linearLayout3, deleteAction);
                }
                return Unit.INSTANCE;
            case 1:
                // With no playlistUid yet the tap is ignored; otherwise the uid travels to the new
                // screen as the string extra "playlist_id".
                String str = activity.playlistUid;
                if (str != null) {
                    PlaylistRecordingAddActivity.Companion companion2 = PlaylistRecordingAddActivity.Companion;
                    companion2.getClass();

                    Intent intent = new Intent(activity, PlaylistRecordingAddActivity.class);
                    intent.putExtra("playlist_id", str);

                    activity.startActivity(intent);
                }
                return Unit.INSTANCE;
            case 2:
                // Once playback has begun, f() is called on its own. Otherwise the queue is set
                // first, then k() receives currentIndex and h() runs.
                // (f is invokePausePlay, k sets currentPosition, h plays; cases 3 and 4 step to
                // the next or previous item and play it.)
                if (activity.playbackStarted) {
                    MediaServiceController playlistManager = activity.playlistManager;
                    // A lateinit playlistManager that was never assigned raises
                    // UninitializedPropertyAccessException, and the throw null after it is never
                    // reached; the same guard repeats before every use below.
                    if (playlistManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playlistManager");
                        throw null;
                    }
                    playlistManager.invokePausePlay();
                } else {
                    activity.setPlaylistQueue();
                    MediaServiceController playlistManager2 = activity.playlistManager;
                    if (playlistManager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playlistManager");
                        throw null;
                    }
                    playlistManager2.setCurrentPosition(activity.currentIndex);

                    MediaServiceController playlistManager3 = activity.playlistManager;
                    if (playlistManager3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playlistManager");
                        throw null;
                    }
                    // play(0, false) is the same call made after next() and previous(), so all
                    // three start from the item the manager is positioned on.
                    playlistManager3.play(0, false);
                }
                return Unit.INSTANCE;
            case 3:
                MediaServiceController playlistManager4 = activity.playlistManager;
                if (playlistManager4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playlistManager");
                    throw null;
                }
                playlistManager4.next();

                MediaServiceController playlistManager5 = activity.playlistManager;
                if (playlistManager5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playlistManager");
                    throw null;
                }
                playlistManager5.play(0, false);
                return Unit.INSTANCE;
            default:
                MediaServiceController playlistManager6 = activity.playlistManager;
                if (playlistManager6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playlistManager");
                    throw null;
                }
                playlistManager6.previous();
                MediaServiceController playlistManager7 = activity.playlistManager;
                if (playlistManager7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playlistManager");
                    throw null;
                }
                playlistManager7.play(0, false);
                return Unit.INSTANCE;
        }
    }
}
