/*
 * Applies a newly emitted recording list to one recording row of the explore screen. The list goes
 * to the row's TrendingRecordingAdapter, some variants then scroll the row back to its first item,
 * and the row's progress bar is passed to makeInvisible. ExploreAdapter creates one instance per
 * horizontal strip or grid row, choosing the variant from layout and category. It registers the
 * instance on the matching view-model LiveData, so invoke runs on each emission until the row is
 * rebound. Variants 1 and 7 to 15 scroll; all others, including the default branch, do not.
 */
package app.explore;

import android.widget.ProgressBar;

import app.binding.view.AppUtilsKt;
import app.databinding.ExploreListBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ExploreSectionObserver implements Function1 {
    /**
     * The outer row whose inner list and progress bar are updated. ExploreAdapter detaches this
     * observer before the binding is reused for another section.
     */
    public final ExploreListBinding binding;
    /**
     * The adapter that ExploreAdapter installed on binding.list during the same bind, so submitted
     * lists land in the visible row.
     */
    public final TrendingRecordingAdapter recordingAdapter;
    // Selects the reaction; some variants also scroll the list back to the start
    public final int variant;

    /**
     * Only stores references; nothing is observed or updated until invoke runs.
     */
    public ExploreSectionObserver(TrendingRecordingAdapter trendingRecordingAdapter, ExploreListBinding exploreListBinding, int i) {
        this.variant = i;
        this.recordingAdapter = trendingRecordingAdapter;
        this.binding = exploreListBinding;
    }

    @Override
    public final Object invoke(Object value) {
        switch(variant) {
            case 0: {
                // The non-scrolling branches leave the row's position where it was; only grid rows
                // use them.
                recordingAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                // Throws a NullPointerException naming progressBar if the view is missing. This
                // runs after submitList, so the adapter already holds the new list at that point.
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 1: {
                recordingAdapter.submitList((ArrayList) value);
                // The scroll comes after the submit, so the row shows the first item of the new
                // list instead of keeping the previous offset. An empty list still reaches this
                // call, and the progress bar is still cleared.
                binding.list.scrollToPosition(0);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 2: {
                recordingAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 3: {
                recordingAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 4: {
                recordingAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 5: {
                recordingAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 6: {
                recordingAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 7: {
                recordingAdapter.submitList((ArrayList) value);
                // Same behaviour as variant 1. ExploreAdapter uses 7 for the tenth category's
                // horizontal strip, and 8 to 15 for the second to ninth.
                binding.list.scrollToPosition(0);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 8: {
                recordingAdapter.submitList((ArrayList) value);
                binding.list.scrollToPosition(0);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 9: {
                recordingAdapter.submitList((ArrayList) value);
                binding.list.scrollToPosition(0);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 10: {
                recordingAdapter.submitList((ArrayList) value);
                binding.list.scrollToPosition(0);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 11: {
                recordingAdapter.submitList((ArrayList) value);
                binding.list.scrollToPosition(0);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 12: {
                recordingAdapter.submitList((ArrayList) value);
                binding.list.scrollToPosition(0);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 13: {
                recordingAdapter.submitList((ArrayList) value);
                binding.list.scrollToPosition(0);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 14: {
                recordingAdapter.submitList((ArrayList) value);
                binding.list.scrollToPosition(0);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 15: {
                recordingAdapter.submitList((ArrayList) value);
                binding.list.scrollToPosition(0);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            // Variants 16 to 18 serve the first three grid categories and behave like variant 0.
            case 16: {
                recordingAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 17: {
                recordingAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            case 18: {
                recordingAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
            // Reached by 19, which serves the fourth grid category, and by any value not listed
            // above. It submits the list and clears the indicator without scrolling.
            default: {
                recordingAdapter.submitList((ArrayList) value);
                ProgressBar progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                AppUtilsKt.makeInvisible(progressBar);
                return Unit.INSTANCE;
            }
        }
    }
}
