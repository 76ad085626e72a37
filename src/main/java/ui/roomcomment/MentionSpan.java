/*
 * Clickable span over a mentioned user's name in a room comment: a tap opens that user's detail in
 * the room activity, and the span draws in a fixed colour without an underline.
 */
package ui.roomcomment;

import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;

import app.binding.view.NoUnderlineClickableSpan;
import app.room.RoomEventHandler;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

public final class MentionSpan extends NoUnderlineClickableSpan {
    public final RoomCommentViewHolder roomCommentViewHolder;
    public final int userId;

    public MentionSpan(RoomCommentViewHolder roomCommentViewHolder, int userId) {
        this.roomCommentViewHolder = roomCommentViewHolder;
        this.userId = userId;
    }

    @Override
    public final void onClick(View view) {
        RoomEventHandler roomEventHandler = RoomCommentViewHolder.roomScreen;
        // The holder's payload must be a RoomActivity, or this cast throws.
        RoomActivity roomActivity = (RoomActivity) this.roomCommentViewHolder.payload;
        // The flag is set before showUserDetail2 so the activity already sees it when the detail
        // opens.
        roomActivity.pendingSeatUpdate = true;
        roomActivity.showUserDetail2(this.userId);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Set after the parent's draw state so the span stays without an underline.
        textPaint.setUnderlineText(false);
        textPaint.setColor(Color.parseColor("#FAF091"));
    }
}
