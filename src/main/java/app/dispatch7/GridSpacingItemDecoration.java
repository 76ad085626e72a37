/*
 * Adds grid gaps between RecyclerView items by splitting spacing across columns. It uses the
 * decoration's own spanCount and assumes each item occupies one span. With includeEdge the outer
 * edges also get full spacing; without it only the inner gaps are filled.
 */
package app.dispatch7;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;

    public final int spacing;

    public final boolean includeEdge;

    /**
     * Mask bit 4 makes includeEdge default to false.
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(spanCount, spacing, (mask & 4) != 0 ? false : includeEdge);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rect, "outRect");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");

        position = recyclerView.getChildAdapterPosition(view);
        // Items without an adapter position get no offsets, and neither do items under any layout
        // manager other than a GridLayoutManager.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
        if (gridLayoutManager == null) {
            return;
        }

        int spanCount = this.spanCount;
        int column = position % spanCount;
        int spacing = this.spacing;
        if (this.includeEdge) {
            // With spanCount 3 and spacing 12, the columns get left/right offsets of 12/4, 8/8 and
            // 4/12. Every gap and both outer edges therefore total 12.
            rect.left = spacing - ((column * spacing) / spanCount);
            rect.right = ((column + 1) * spacing) / spanCount;
            if (position < spanCount) {
                rect.top = spacing;
            }
            rect.bottom = spacing;
            return;
        }
        // Without edges the same case gives 0/8, 4/4 and 8/0, so inner gaps total 12 and the outer
        // edges stay flush. Only rows after the first get a top gap.
        rect.left = (column * spacing) / spanCount;
        rect.right = spacing - (((column + 1) * spacing) / spanCount);
        if (position >= spanCount) {
            rect.top = spacing;
        }
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }
}
