/*
 * Packs three LiveData observers into one class, chosen by kind; each branch casts target and
 * value to the types it expects. Kind 0 marks the recording fragment's location as requested when
 * a non-empty list arrives. Kind 1 pushes the list into a BaseListFragment adapter. Kind 2 does
 * the same for BaseListFragment2 and, while its view model's refresh flag is true, launches a
 * TaskContinuation in the fragment's lifecycle scope.
 */
package app.recording;

import androidx.lifecycle.Observer;

import app.tasks.TaskContinuation;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

import app.viewmodel.BaseListFragment;
import app.viewmodel.ListViewModel;
import app.viewmodel.BaseListFragment2;

public final class RecordingObserver implements Observer {
    // Selects which of the grouped observers this instance acts as.
    public final int kind;
    public final Object target;

    public RecordingObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.kind;
        Object target = this.target;
        // Kinds other than 0, 1 and 2 ignore the value.
        switch (i) {
            case 0: {
                RecordingFragment recordingFragment = (RecordingFragment) target;
                Collection collection = (ArrayList) value;
                RecordingFragment.Companion companion = RecordingFragment.Companion;
                // A null list throws here. An empty one leaves locationRequested as it was and
                // never sets it back to false.
                Intrinsics.checkNotNull(collection);
                if (true ^ collection.isEmpty()) {
                    recordingFragment.locationRequested = true;
                    return;
                }
                return;
            }
            case 1: {
                BaseListFragment baseListFragment = (BaseListFragment) target;
                ArrayList list = (ArrayList) value;
                // createAdapter() is called on every change, and the list goes to whatever adapter
                // it returns.
                baseListFragment.createAdapter().submitList(list);
                return;
            }
            case 2: {
                BaseListFragment2 listFragment = (BaseListFragment2) target;
                ArrayList list = (ArrayList) value;
                listFragment.getAdapter().submitList(list);
                // Only a refresh value of exactly TRUE launches the task; null or false skip it.
                if (Intrinsics.areEqual(listFragment.getViewModel().refresh.getValue(), Boolean.TRUE)) {
                    app.di.CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(listFragment), null, null, new TaskContinuation(listFragment, null, 21), 3);
                    return;
                }
                return;
            }
        }
    }
}
