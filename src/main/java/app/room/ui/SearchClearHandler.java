/*
 * Function0 actions for SongSearchFragment. Kind 0 returns the host activity. Any other kind
 * clears the saved search history through the view model and removes every tag view from
 * secondTagGroup.
 */
package app.room.ui;

import app.databinding.TabsBinding3;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

// Actions of the song search screen, picked by kind: activity lookup or clearing the history tags.
public final class SearchClearHandler implements Function0 {
    public final int kind;
    public final SongSearchFragment owner;

    public SearchClearHandler(SongSearchFragment songSearchFragment, int i) {
        this.kind = i;
        this.owner = songSearchFragment;
    }

    @Override
    public final Object invoke() {
        SongSearchFragment songSearchFragment = this.owner;
        switch (this.kind) {
            case 0:
                SongSearchFragment.Companion companion = SongSearchFragment.Companion;
                // requireActivity throws if the fragment is not attached.
                return songSearchFragment.requireActivity();
            default:
                SongSearchFragment.Companion companion2 = SongSearchFragment.Companion;
                songSearchFragment.getViewModel().clearHistory();
                ((TabsBinding3) songSearchFragment.getBinding()).secondTagGroup.removeAllViews();
                return Unit.INSTANCE;
        }
    }
}
