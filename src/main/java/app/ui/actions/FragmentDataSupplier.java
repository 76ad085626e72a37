/*
 * Lazy factory for a RecordingListFragment. Index 0 returns the fragment's host activity. Any
 * other index builds a DuetEventAdapter whose callback is a SongSelectionHandler with index 1,
 * which starts SingActivity in duet-join mode for each Recording it receives.
 */
package app.ui.actions;

import kotlin.jvm.functions.Function0;
import app.duet4.DuetEventAdapter;


public final class FragmentDataSupplier implements Function0 {
    public final int caseIndex;
    public final RecordingListFragment fragment;

    public FragmentDataSupplier(RecordingListFragment recordingListFragment, int i) {
        this.caseIndex = i;
        this.fragment = recordingListFragment;
    }

    @Override
    public final Object invoke() {
        int i = caseIndex;
        RecordingListFragment fragment = this.fragment;
        switch (i) {
            case 0:
                RecordingListFragment.Companion recordingListCompanion = RecordingListFragment.Companion;
                return fragment.requireActivity();
            default:
                RecordingListFragment.Companion recordingListCompanion2 = RecordingListFragment.Companion;
                return new DuetEventAdapter(new SongSelectionHandler(fragment, 1));
        }
    }
}
