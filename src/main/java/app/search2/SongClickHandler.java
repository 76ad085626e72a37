/*
 * One Function1 class serves three song-search callbacks, picked by the index given at
 * construction. Index 0 takes a query string and restarts the search, 1 opens a song's detail
 * screen, and any other index starts singing. TabContentFactory passes indices 1 and 2 to the song
 * adapter, so song rows reach the last two paths. Every path returns Unit.
 */
package app.search2;

import android.content.Context;
import android.content.Intent;

import app.avatar.TaskAction;

import app.karaoke.songlist.SingModeSheet;

import app.sing.ActionDispatchTask;

import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.song.detail.SongDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SongClickHandler implements Function1 {

    public final int index;

    public SongClickHandler(SongSearchFragment songSearchFragment, int index) {
        this.index = index;
        this.fragment = songSearchFragment;
    }

    public final SongSearchFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        Unit unit = Unit.INSTANCE;
        SongSearchFragment fragment = this.fragment;
        switch (index) {
            case 0:
                String it = (String) obj;
                // The list is cleared and the query set before loadPage(1), because loadPage reads
                // the query value, so a new search fetches page 1 for the new text.
                fragment.getAdapter().submitList(null);
                fragment.getViewModel().query.setValue(it);
                fragment.getViewModel().startLoading();
                SongSearchViewModel viewModel = fragment.getViewModel();
                viewModel.loadPage(1);
                fragment.getViewModel().reset();
                return unit;
            case 1:
                Song it2 = (Song) obj;
                Context ctx = fragment.requireContext();
                int song_id = it2.getId();
                Intent intent = new Intent(ctx, SongDetailActivity.class);
                intent.putExtra("song_id", song_id);
                // Songs opened from search always carry event_id 0.
                intent.putExtra("event_id", 0);
                fragment.startActivity(intent);
                return unit;
            default:
                Song it3 = (Song) obj;
                // A nonzero duet_singer opens SingActivity directly, passing the song id and
                // is_local with zeros for the remaining arguments.
                if (it3.getDuet_singer() != 0) {
                    SingActivity.Companion companion3 = SingActivity.Companion;
                    Context ctx2 = fragment.requireContext();
                    int id = it3.getId();
                    Boolean is_local = it3.is_local();
                    it3.getLink_video();
                    fragment.startActivity(companion3.createIntent(ctx2, id, is_local, 0, 0, 0));
                } else if (fragment.getChildFragmentManager().findFragmentByTag("sing_mode") == null) {
                    String songName = it3.getName();
                    // A null song name becomes an empty sheet title.
                    if (songName == null) {
                        songName = "";
                    }
                    SingModeSheet singModeSheet = SingModeSheet.Companion.newInstance(songName);
                    // Both callbacks are set before show, so the sheet has them when its buttons
                    // appear.
                    singModeSheet.onSoloClick = (kotlin.jvm.functions.Function0) new TaskAction(fragment, 1, it3);
                    singModeSheet.onDuetClick = new ActionDispatchTask(fragment, singModeSheet, it3, 15);
                    singModeSheet.show(fragment.getChildFragmentManager(), "sing_mode");
                }
                return unit;
        }
    }
}
