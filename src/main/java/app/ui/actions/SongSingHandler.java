/*
 * Callbacks for a SongListFragment, with caseIndex choosing the behavior. Index 0 takes a name
 * string and restarts loading of the song list. Index 1 and every other index take a Song and open
 * SingActivity for it. Both Song branches build the same intent, so the two SongListAdapter
 * callbacks created in SongListSupplier lead to the same screen.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import android.content.Context;

import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;




public final class SongSingHandler implements Function1 {
    public final int caseIndex;
    public final SongListFragment fragment;

    public SongSingHandler(SongListFragment songListFragment, int i) {
        this.caseIndex = i;
        this.fragment = songListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = caseIndex;
        Unit unit = Unit.INSTANCE;
        SongListFragment songListFragment = fragment;
        switch (i) {
            case 0:
                String str = (String) obj;
                SongListFragment.Companion songListCompanion = SongListFragment.Companion;
                // Clearing the adapter before setting nameQuery and requesting page 1 keeps rows
                // for the previous name off screen while the new search loads.
                songListFragment.getAdapter().submitList(null);
                songListFragment.getViewModel().nameQuery.setValue(str);
                songListFragment.getViewModel().reset();
                songListFragment.getViewModel().loadPage(1);
                return unit;
            case 1:
                Song song = (Song) obj;
                SongListFragment.Companion songListCompanion2 = SongListFragment.Companion;
                // checkNotNullParameter throws NullPointerException if a null song is passed in.
                Intrinsics.checkNotNullParameter(song, "it");
                SingActivity.Companion companion = SingActivity.Companion;
                Context context = songListFragment.requireContext();
                int id = song.getId();
                Boolean is_local = song.is_local();
                String link_video = song.getLink_video();
                // The song's own id and is_local are passed, with 0 in both duet slots.
                // SongSelectionHandler differs: it passes 0 as the song id and fills the duet type
                // and the recording id.
                songListFragment.startActivity(companion.createIntent(context, id, is_local, 0, 0, songListFragment.eventId));
                return unit;
            default:
                Song song2 = (Song) obj;
                SongListFragment.Companion songListCompanion3 = SongListFragment.Companion;
                Intrinsics.checkNotNullParameter(song2, "it");
                SingActivity.Companion companion2 = SingActivity.Companion;
                Context context2 = songListFragment.requireContext();
                int id2 = song2.getId();
                Boolean is_local2 = song2.is_local();
                String link_video2 = song2.getLink_video();
                songListFragment.startActivity(companion2.createIntent(context2, id2, is_local2, 0, 0, songListFragment.eventId));
                return unit;
        }
    }
}
