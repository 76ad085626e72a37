/*
 * Passes a newly emitted duet list to one duet row of the explore screen: the row's DuetAdapter
 * receives the list, then the row's progress bar is passed to makeInvisible. ExploreAdapter builds
 * one instance per duet row, with the variant chosen from the row's category. It wraps that
 * instance in a DelegatingObserver2 and registers it on the matching view-model LiveData, so
 * invoke runs each time that LiveData emits. Every variant, including the default branch, performs
 * the same two steps in the same order.
 */
package app.explore;

import android.widget.ProgressBar;

import app.binding.view.AppUtilsKt;
import app.databinding.ExploreListBinding;
import app.duet.DuetAdapter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DuetSectionObserver implements Function1 {
    public final ExploreListBinding binding;
    public final DuetAdapter duetAdapter;
    /**
     * ExploreAdapter passes 0 for the first category up to 9 for the tenth. Any other value takes
     * the default branch, which behaves identically.
     */
    public final int variant;

    public DuetSectionObserver(DuetAdapter duetAdapter, ExploreListBinding exploreListBinding, int i) {
        this.variant = i;
        this.duetAdapter = duetAdapter;
        this.binding = exploreListBinding;
    }

    @Override
    public final Object invoke(Object value) {
        switch(variant) {
            case 0: {
                // The value must be an ArrayList or this cast throws ClassCastException. The list
                // reaches the adapter before the progress bar changes, so the indicator is only
                // cleared once content has been handed over.
                duetAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                // Throws a NullPointerException naming progressBar if the binding's view is null,
                // rather than failing later inside makeInvisible.
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 1: {
                duetAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 2: {
                duetAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 3: {
                duetAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 4: {
                duetAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 5: {
                duetAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 6: {
                duetAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 7: {
                duetAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 8: {
                duetAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            default: {
                duetAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
        }
    }
}
