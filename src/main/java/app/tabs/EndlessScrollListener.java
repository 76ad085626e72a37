/*
 * Calls the subclass's onLoadMore when a scrolled RecyclerView nears its last items, for paged
 * loading. Each scroll samples the child count, the item count and the first visible position; the
 * loading flag then allows one call per growth of the list.
 */
package app.tabs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int firstVisibleItem;
    /**
     * Starts true with previousTotal 0, so the first scroll that sees any items clears it; while
     * the list is empty, onLoadMore never runs.
     */
    public boolean loading = true;
    public int previousTotal;
    public int totalItemCount;
    public final int visibleThreshold;
    public int visibleItemCount;

    public abstract void onLoadMore();

    public EndlessScrollListener() {
        this(0, 1, null);
    }

    public EndlessScrollListener(int visibleThreshold) {
        // Values below 1, including 0 and negatives, fall back to 3.
        this.visibleThreshold = visibleThreshold < 1 ? 3 : visibleThreshold;
    }

    /**
     * Bit 1 of mask selects the default threshold 3 over the passed value; the no-argument
     * constructor sets that bit.
     */
    public EndlessScrollListener(int visibleThreshold, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 3 : visibleThreshold);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.visibleItemCount = recyclerView.getChildCount();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        this.totalItemCount = layoutManager != null ? layoutManager.getItemCount() : 0;
        RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
        if (layoutManager2 instanceof LinearLayoutManager) {
            this.firstVisibleItem = ((LinearLayoutManager) layoutManager2).findFirstVisibleItemPosition();
        } else if (layoutManager2 instanceof GridLayoutManager) {
            this.firstVisibleItem = ((GridLayoutManager) layoutManager2).findFirstVisibleItemPosition();
        } else {
            new Exception("Unsupported LayoutManage");
        }
        // A request counts as finished only when the item count rises above previousTotal; a load
        // that adds no items keeps loading true, so no further request is made.
        if (this.loading) {
            int total = this.totalItemCount;
            if (total > this.previousTotal) {
                this.loading = false;
                this.previousTotal = total;
            }
        }
        // Request the next page once the end of the list is within visibleThreshold items.
        if (this.loading || this.totalItemCount - this.visibleItemCount > this.firstVisibleItem + this.visibleThreshold) {
            return;
        }
        // Example: 20 items, 5 children, threshold 3: 20 - 5 = 15 stays above first + 3 until the
        // first visible position reaches 12, then onLoadMore runs once and loading is set again.
        onLoadMore();
        this.loading = true;
    }
}
