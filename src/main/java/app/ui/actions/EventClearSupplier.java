/*
 * A no-argument callback bound to a SearchFragment, with caseIndex choosing its action. Index 0
 * clears stored search history through the fragment's view model, empties the second tag group and
 * returns Unit. Any other index returns the fragment's host activity.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.databinding.TabsBinding3;

import com.fenmevik.karaoke.ui.screen.event.SearchFragment;



public final class EventClearSupplier implements Function0 {
    public final int caseIndex;
    public final SearchFragment activity;

    public EventClearSupplier(SearchFragment searchFragment, int i) {
        this.caseIndex = i;
        this.activity = searchFragment;
    }

    @Override
    public final Object invoke() {
        int i = caseIndex;
        SearchFragment searchFragment = activity;
        // Every value other than 0 takes the default branch, so 1 and 7 both return
        // requireActivity(), which throws IllegalStateException when the fragment is not attached.
        switch (i) {
            case 0:
                SearchFragment.Companion companion = SearchFragment.Companion;
                searchFragment.createViewModel().clearHistory();

                ((TabsBinding3) searchFragment.getBinding()).secondTagGroup.removeAllViews();
                return Unit.INSTANCE;
            default:
                SearchFragment.Companion companion2 = SearchFragment.Companion;
                return searchFragment.requireActivity();
        }
    }
}
