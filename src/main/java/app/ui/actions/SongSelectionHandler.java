/*
 * One-argument callback for a RecordingListFragment. With index 0 it takes a search string and
 * restarts loading of the recording list. With any other index it takes a Recording and launches
 * SingActivity with the DuetMode.DUET_JOIN type and that recording's id. Every branch returns
 * Unit.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import android.content.Context;

import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import app.enums.DuetMode;




public final class SongSelectionHandler implements Function1 {
    public final int caseIndex;
    public final RecordingListFragment fragment;

    public SongSelectionHandler(RecordingListFragment recordingListFragment, int i) {
        this.caseIndex = i;
        this.fragment = recordingListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = caseIndex;
        Unit unit = Unit.INSTANCE;
        RecordingListFragment recordingListFragment = fragment;
        switch (i) {
            case 0:
                String str = (String) obj;
                RecordingListFragment.Companion recordingListCompanion = RecordingListFragment.Companion;
                // The adapter is emptied before the new query is stored and page 1 is requested,
                // so rows from the previous query are not shown next to the new results.
                recordingListFragment.getAdapter().submitList(null);
                recordingListFragment.getViewModel().searchQuery.setValue(str);
                recordingListFragment.getViewModel().reset();
                recordingListFragment.getViewModel().loadPage(1);
                return unit;
            default:
                Recording recording = (Recording) obj;
                RecordingListFragment.Companion recordingListCompanion2 = RecordingListFragment.Companion;
                Intrinsics.checkNotNullParameter(recording, "it");
                SingActivity.Companion companion = SingActivity.Companion;
                Context context = recordingListFragment.requireContext();
                int type = DuetMode.DUET_JOIN.getType();
                int id = recording.getId();
                Song song = recording.getSong();
                // is_local stays null when the recording has no song, and that null is passed on
                // to createIntent.
                Boolean is_local = song != null ? song.is_local() : null;

                Song song2 = recording.getSong();
                if (song2 != null) {
                    song2.getLink_video();
                }

                // The song id argument is 0, while the duet type and the recording id fill the
                // next two slots. The fragment's eventId is passed through unchanged.
                recordingListFragment.startActivity(companion.createIntent(context, 0, is_local, type, id, recordingListFragment.eventId));
                return unit;
        }
    }
}
