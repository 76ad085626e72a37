/*
 * Turns a tapped song into navigation from SongListFragment. Mode 0 opens the song's detail
 * screen. Any other mode starts singing, either directly or after the user picks solo or duet in a
 * SingModeSheet. The handler is a Function1 that receives the song as an untyped argument,
 * matching the listener type that SongListAdapter accepts.
 */
package app.karaoke.songlist;

import android.content.Context;
import android.content.Intent;

import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.song.detail.SongDetailActivity;

import app.chat.DispatchAction;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.sing.ActionDispatchTask;

public final class SongItemClickHandler implements Function1 {
    public final int mode;
    public final SongListFragment fragment;

    public SongItemClickHandler(SongListFragment songListFragment, int i) {
        this.mode = i;
        this.fragment = songListFragment;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.mode;
        Unit unit = Unit.INSTANCE;
        SongListFragment fragment = this.fragment;
        // The cast happens before the switch, so a non-Song argument fails with ClassCastException
        // in every mode, and a null argument reaches checkNotNullParameter, which throws.
        Song song = (Song) value;
        switch (kind) {
            case 0: {
                SongListFragment.Companion companion = SongListFragment.Companion;
                Intrinsics.checkNotNullParameter(song, "it");
                SongDetailActivity.Companion detailCompanion = SongDetailActivity.Companion;
                Context context = fragment.requireContext();
                int id = song.getId();
                detailCompanion.getClass();
                Intent intent = new Intent(context, SongDetailActivity.class);
                // The event id extra is always 0 on this path, whatever the fragment's state.
                intent.putExtra("song_id", id);
                intent.putExtra("event_id", 0);
                fragment.startActivity(intent);
                return unit;
            }
            default: {
                SongListFragment.Companion companion = SongListFragment.Companion;
                Intrinsics.checkNotNullParameter(song, "it");
                // A nonzero duet_singer skips the sheet and launches SingActivity with the SOLO
                // type directly.
                if (song.getDuet_singer() != 0) {
                    SingActivity.Companion singCompanion = SingActivity.Companion;
                    Context context = fragment.requireContext();
                    int id = song.getId();
                    Boolean isLocal = song.is_local();
                    song.getLink_video();
                    fragment.startActivity(singCompanion.createIntent(context, id, isLocal, app.enums.DuetMode.SOLO.getType(), 0, 0));
                } else if (fragment.getChildFragmentManager().findFragmentByTag("sing_mode") == null) {
                    SingModeSheet.Companion sheetCompanion = SingModeSheet.Companion;
                    String name = song.getName();
                    if (name == null) {
                        // A missing song name becomes an empty title rather than null.
                        name = "";
                    }
                    sheetCompanion.getClass();
                    SingModeSheet sheet = SingModeSheet.Companion.newInstance(name);
                    // These are the two fields that ResetCallbacksAction captures, clears and then
                    // runs.
                    sheet.onSoloClick = new DispatchAction(fragment, 13, song);
                    sheet.onDuetClick = new ActionDispatchTask(fragment, sheet, song, 1);
                    // Shown under the same tag that the lookup above checks, which is what makes
                    // that guard work.
                    sheet.show(fragment.getChildFragmentManager(), "sing_mode");
                }
                return unit;
            }
        }
    }
}
