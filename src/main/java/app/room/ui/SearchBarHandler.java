/*
 * Function0 actions for SongSelectFragment, picked by kind. Kind 0 reveals the search field: it
 * shows leftPanel, then focuses and fades in editTextSearch and hides layoutSearch. Kind 1 empties
 * the search text. Any other kind builds the SongSelectAdapter over the fragment's
 * suggestionCache. That adapter sends song taps to a SearchSuggestHandler of kind 2, which starts
 * the download.
 */
package app.room.ui;

import android.widget.EditText;
import android.widget.RelativeLayout;

import app.room.RoomTaskFunction;
import app.dispatch7.SongSelectAdapter;
import app.databinding.ToolbarRecyclerBinding2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.binding.view.AppUtilsKt;

// Actions of the song select screen, picked by kind: open search, clear search, create the song adapter.
public final class SearchBarHandler implements Function0 {
    public final int kind;
    public final SongSelectFragment owner;

    public SearchBarHandler(SongSelectFragment songSelectFragment, int i) {
        this.kind = i;
        this.owner = songSelectFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        SongSelectFragment songSelectFragment = this.owner;
        switch (this.kind) {
            case 0:
                SongSelectFragment.Companion companion = SongSelectFragment.Companion;
                ((ToolbarRecyclerBinding2) songSelectFragment.getBinding()).leftPanel.setVisibility(0);
                ((ToolbarRecyclerBinding2) songSelectFragment.getBinding()).editTextSearch.requestFocus();
                EditText editTextSearch = ((ToolbarRecyclerBinding2) songSelectFragment.getBinding()).editTextSearch;
                Intrinsics.checkNotNullExpressionValue(editTextSearch, "editTextSearch");
                AppUtilsKt.fadeIn(editTextSearch);
                RelativeLayout layoutSearch = ((ToolbarRecyclerBinding2) songSelectFragment.getBinding()).layoutSearch;
                Intrinsics.checkNotNullExpressionValue(layoutSearch, "layoutSearch");
                // The search field becomes visible and layoutSearch is hidden, so one replaces the
                // other on screen.
                AppUtilsKt.makeGoneSafely(layoutSearch);
                return unit;
            case 1:
                SongSelectFragment.Companion companion2 = SongSelectFragment.Companion;
                ((ToolbarRecyclerBinding2) songSelectFragment.getBinding()).editTextSearch.setText((CharSequence) null);
                return unit;
            default:
                SongSelectFragment.Companion companion3 = SongSelectFragment.Companion;
                // The kind 2 SearchSuggestHandler receives songs tapped in this adapter and starts
                // their download.
                return new SongSelectAdapter(songSelectFragment.requireContext(), songSelectFragment.suggestionCache, new SearchSuggestHandler(songSelectFragment, 2), new RoomTaskFunction(24));
        }
    }
}
