/*
 * Keeps the notification list pinned to the top. After items are inserted, if a
 * LinearLayoutManager shows position 0 fully, it scrolls to 0 so the new rows appear.
 */
package app.notification.flow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.ui.screen.notification.NotificationFragment;

public final class ScrollToTopObserver extends RecyclerView.AdapterDataObserver {
    public final NotificationFragment fragment;

    public ScrollToTopObserver(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        RecyclerView.LayoutManager layoutManager = this.fragment.getRecyclerView().getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        // Other layout managers, or a list scrolled away from the top, are left unchanged.
        if (linearLayoutManager == null || linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
            return;
        }
        this.fragment.getRecyclerView().scrollToPosition(0);
    }
}
