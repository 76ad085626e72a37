/*
 * Supplies values for SongSearchFragment by index. Index 0 returns the host activity, and any
 * other index builds a SongListAdapter whose callbacks are SongClickHandler paths 1, which opens
 * details, and 2, which starts singing.
 */
package app.search2;

import app.karaoke.songlist.SongListAdapter;

import kotlin.jvm.functions.Function0;

public final class TabContentFactory implements Function0 {

    public final int index;

    public final SongSearchFragment fragment;

    public TabContentFactory(SongSearchFragment songSearchFragment, int index) {
        this.index = index;
        this.fragment = songSearchFragment;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        SongSearchFragment fragment = this.fragment;
        switch (index) {
            case 0:
                return fragment.requireActivity();
            default:
                return new SongListAdapter(new SongClickHandler(fragment, 1), new SongClickHandler(fragment, 2));
        }
    }
}
