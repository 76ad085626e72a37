/*
 * Factory for a SongListFragment chosen by caseIndex. Index 0 returns the host activity. Any other
 * index builds a SongListAdapter from two SongSingHandler callbacks, with indexes 1 and 2, and
 * each of these opens SingActivity for the Song it is given.
 */
package app.ui.actions;

import kotlin.jvm.functions.Function0;
import app.karaoke.songlist.SongListAdapter;


public final class SongListSupplier implements Function0 {
    public final int caseIndex;
    public final SongListFragment fragment;

    public SongListSupplier(SongListFragment songListFragment, int i) {
        this.caseIndex = i;
        this.fragment = songListFragment;
    }

    @Override
    public final Object invoke() {
        int i = caseIndex;
        SongListFragment songListFragment = fragment;
        switch (i) {
            case 0:
                SongListFragment.Companion companion = SongListFragment.Companion;
                return songListFragment.requireActivity();
            default:
                SongListFragment.Companion songListCompanion = SongListFragment.Companion;
                return new SongListAdapter(new SongSingHandler(songListFragment, 1), new SongSingHandler(songListFragment, 2));
        }
    }
}
