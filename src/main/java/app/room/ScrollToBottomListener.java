/*
 * Tracks whether the room's message list rests at its bottom. When scrolling settles with no
 * content left below, it hides the new-message button, resets the activity's newCommentCount and
 * sets isAtBottom to true. Any other scroll state sets isAtBottom to false.
 */
package app.room;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.databinding.LiveRoomLayoutBinding;
import app.binding.view.AppUtilsKt;

public final class ScrollToBottomListener extends RecyclerView.OnScrollListener {
    public final RoomActivity activity;

    public ScrollToBottomListener(RoomActivity roomActivity) {
        super();
        this.activity = roomActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        boolean atBottom = true;
        boolean canScrollDown = recyclerView.canScrollVertically(1);
        // canScrollVertically(1) is false only when the list cannot move further down, and
        // newState 0 is SCROLL_STATE_IDLE. So dragging or flinging while already at the bottom
        // still counts as not at bottom.
        if (!canScrollDown && newState == 0) {
            RoomActivity.Companion companion = RoomActivity.Companion;
            LinearLayout linearLayout = ((LiveRoomLayoutBinding)this.activity.getViewBinding()).btnNewMessage;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "btnNewMessage");
            AppUtilsKt.makeGone(linearLayout);
            this.activity.newCommentCount = 0;
        } else {
            atBottom = false;
        }
        this.activity.isAtBottom = atBottom;
    }
}
