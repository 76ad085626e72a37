/*
 * Callbacks for the song detail screen, one instance per kind. Kind 0 goes back. Kind 1 starts
 * singing: it either goes straight into solo mode or opens a SingModeSheet whose buttons are
 * SongSingAction instances. Any other kind opens a bottom-sheet menu for the song held by the view
 * model. Kind 1 reads the activity's song field and the menu reads songLiveData, so each does
 * nothing until its own source is set. Every branch returns Unit.
 */
package app.songdetail;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.binding.view.AppUtilsKt;
import app.binding.view.ViewBindings;
import app.databinding.PlaylistMenuBinding;
import app.karaoke.songlist.SingModeSheet;
import app.sing.ActionDispatchTask;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.song.detail.SongDetailActivity;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SongDetailAction implements Function0<Object> {
    public final SongDetailActivity activity;
    public final int kind;

    public SongDetailAction(SongDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        SongDetailActivity detail = activity;

        switch (kind) {
            case 0: {
                detail.onBackPressed();
                return Unit.INSTANCE;
            }

            case 1: {
                Song song = detail.song;
                if (song != null) {
                    // A non-zero duet_singer sends the user straight to solo singing with the
                    // screen's eventId. A zero value offers the choice between solo and duet.
                    if (song.getDuet_singer() != 0) {
                        SingActivity.Companion companion = SingActivity.Companion;

                        int songId = song.getId();
                        Boolean isLocal = song.is_local();
                        song.getLink_video();
                        detail.startActivityWithTransition(companion.createIntent(detail,
                                songId, isLocal, app.enums.DuetMode.SOLO.getType(), 0, detail.eventId));
                    } else {
                        // Let the user choose how to sing the song
                        if (detail.getSupportFragmentManager().findFragmentByTag("sing_mode") == null) {
                            // This branch runs only when no fragment tagged sing_mode exists, so
                            // repeated taps while the sheet is open do not stack a second sheet.
                            // The same tag is passed to show below.
                            SingModeSheet.Companion factory = SingModeSheet.Companion;
                            String name = song.getName();
                            // A song with no name gets an empty sheet title instead of passing
                            // null to newInstance.
                            if (name == null) {
                                name = "";
                            }

                            SingModeSheet sheet = factory.newInstance(name);
                            // Both handlers capture this Song, so the sheet acts on the song that
                            // was shown when it opened, even if the activity's field changes
                            // later.
                            sheet.onSoloClick = (Function0) new SongSingAction(detail, song, 0);
                            sheet.onDuetClick = (Function0) new SongSingAction(detail, song, 1);
                            sheet.show(detail.getSupportFragmentManager(), "sing_mode");
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            default: {

                // The menu reads the view model's LiveData, not detail.song, so it stays closed
                // until the load has delivered a value.
                Song song = (Song) detail.getViewModel().songLiveData.getValue();
                if (song != null) {
                    PlaylistMenuBinding menu = (PlaylistMenuBinding)
                            DataBindingUtil.inflate(LayoutInflater.from(detail),
                                    R.layout.bottom_sheet_recording_more_menu, null, false);
                    BottomSheetDialog dialog = new BottomSheetDialog(detail);
                    dialog.setContentView(menu.getRoot());
                    dialog.show();
                    LinearLayout addPlaylist = menu.menuAddPlaylist;
                    Intrinsics.checkNotNullExpressionValue(addPlaylist, "menuAddPlaylist");
                    // The add-to-playlist entry of this menu layout is hidden, and the report
                    // entry is the one given a click action here.
                    AppUtilsKt.makeGone(addPlaylist);
                    LinearLayout report = menu.menuReport;

                    Intrinsics.checkNotNullExpressionValue(report, "menuReport");
                    // The report task receives the open dialog along with the song and the
                    // activity.
                    Function0 reportAction = new ActionDispatchTask(song,
                            detail, dialog, 2);
                    ViewBindings.setOnClickAction(report, reportAction);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
