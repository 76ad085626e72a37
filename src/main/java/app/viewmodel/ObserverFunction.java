/*
 * Callbacks for RefreshListActivity's LiveData: kind 0 reacts to the loading flag, and any other
 * kind reacts to a new items list, which it submits to the adapter from createAdapter. When
 * hasMore is TRUE after a list arrives, it launches a TaskContinuation job in the activity's
 * lifecycle scope.
 */
package app.viewmodel;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.tasks.TaskContinuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.LifecycleOwnerKt;



import app.binding.view.AppUtilsKt;


import java.util.ArrayList;

// LiveData callbacks registered by RefreshListActivity; kind selects which one runs.
public final class ObserverFunction implements Function1 {
   public final int kind;
   public final RefreshListActivity activity;

   public ObserverFunction(RefreshListActivity owner, int kind) {
      this.kind = kind;
      this.activity = owner;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      Unit u = Unit.INSTANCE;
      RefreshListActivity owner = this.activity;

      switch (kind) {
         case 0: {
            // ListViewModel.isLoading
            boolean isLoading = ((Boolean) value).booleanValue();
            int n = RefreshListActivity.RESULT_NONE;

            if (isLoading) {
               // onRefreshStarted shows the screen's empty message while the list is empty; rows
               // hide it.
               owner.onRefreshStarted();
            } else {
               // When loading ends, the empty view is passed to makeGone whatever the list holds.
               AppUtilsKt.makeGone(owner.getEmptyView());
            }
            return u;
         }
         default: {
            // ListViewModel.items
            ArrayList items = (ArrayList) value;

            int n = RefreshListActivity.RESULT_NONE;
            BindingListAdapter adapter = owner.createAdapter();
            adapter.submitList(items);

            // Only an exact Boolean.TRUE counts; null or FALSE skips the launch.
            if (Intrinsics.areEqual(((ListViewModel) owner.getViewModel()).hasMore.getValue(), Boolean.TRUE)) {
               BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskContinuation(owner, null, 20));
            }
            return u;
         }
      }
   }
}
