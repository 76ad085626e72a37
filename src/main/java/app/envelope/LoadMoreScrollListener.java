/*
 * Triggers paging for LixiRewardFragment. On each downward scroll of a list laid out by a
 * LinearLayoutManager, it calls loadReward when the last visible item is near the end, no request
 * is pending and more data is available.
 */
package app.envelope;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final LixiRewardFragment owner;

    public LoadMoreScrollListener(LixiRewardFragment lixiRewardFragment) {
        this.owner = lixiRewardFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        LinearLayoutManager linearLayoutManager;
        // Only a positive dy, scrolling towards the end, is considered; upward and zero scrolls
        // are ignored.
        if (i2 > 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                linearLayoutManager = (LinearLayoutManager) layoutManager;
            } else {
                linearLayoutManager = null;
            }
            if (linearLayoutManager != null) {
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                int itemCount = linearLayoutManager.getItemCount();
                LixiRewardFragment lixiRewardFragment = this.owner;
                // Load the next page when the list is within three items of its end
                if (!lixiRewardFragment.requestPending && lixiRewardFragment.hasMore && itemCount > 0 && lastPosition >= itemCount - 3) {
                    lixiRewardFragment.loadReward();
                }
            }
        }
    }
}
