/*
 * Moves a MiniRoomBubble's view to a remembered spot or records where it now sits, depending on
 * actionId. Both paths go through the static MiniRoomBubble.currentPosition, so a position saved
 * from one bubble is the one every later restore reads. snapToEdge runs this task with id 1 as the
 * end action of its animation, so the saved side and fraction describe the snapped spot. The
 * bounds come from getClampedRightX and getBottomLimitY, which read the parent and view sizes at
 * the moment the task runs.
 */
package app.room.mini;

import android.view.View;

import kotlin.ranges.RangesKt;

public final class BubbleUpdateTask implements Runnable {
    /**
     * Chooses the branch: 0 restores the position and every other value saves it.
     */
    public final int actionId;
    public final MiniRoomBubble bubble;

    public BubbleUpdateTask(MiniRoomBubble miniRoomBubble, int actionId) {
        this.actionId = actionId;
        this.bubble = miniRoomBubble;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0: {
                // Restores the bubble to its remembered position
                MiniRoomBubble bubble = this.bubble;
                View view = bubble.rootView;
                // On the first restore the view's current X and Y are kept as the start
                // coordinates. From then on both are set, so the check below passes.
                if (bubble.avatarStartX == null || bubble.avatarStartY == null) {
                    bubble.avatarStartX = Float.valueOf(view.getX());
                    bubble.avatarStartY = Float.valueOf(view.getY());
                }
                float edgeMargin = bubble.edgeMarginPx;
                if (bubble.avatarStartX != null && bubble.avatarStartY != null) {
                    // A position that was never saved by the user sends the bubble to the
                    // bottom-right corner, and the side and fraction are ignored.
                    if (!MiniRoomBubble.currentPosition.hasCustomPosition) {
                        view.setX(bubble.getClampedRightX());
                        view.setY(bubble.getBottomLimitY());
                        return;
                    }
                    float bottomLimitY = bubble.getBottomLimitY();
                    // The saved fraction is a share of the span from the top margin down to the
                    // bottom limit.
                    float verticalRange = bottomLimitY - edgeMargin;
                    if (verticalRange < 0.0f) {
                        verticalRange = 0.0f;
                    }
                    // A bubble on the right side goes to the clamped right X, and one on the left
                    // side sits one margin in from the left edge.
                    float targetX = MiniRoomBubble.currentPosition.isPinnedToRight ? bubble.getClampedRightX() : edgeMargin;
                    // With a fraction of 0.5, a margin of 36 and a bottom limit of 636, this gives
                    // 0.5 * 600 + 36 = 336 before coerceIn is applied.
                    float targetY = RangesKt.coerceIn(verticalRange * MiniRoomBubble.currentPosition.verticalFraction + edgeMargin, edgeMargin, bottomLimitY);
                    view.setX(targetX);
                    view.setY(targetY);
                    return;
                }
                return;
            }
            default: {
                // Remembers where the bubble was left
                MiniRoomBubble bubble = this.bubble;
                View view = bubble.rootView;
                float bottomLimitY = bubble.getBottomLimitY();
                float edgeMargin = bubble.edgeMarginPx;
                float verticalRange = bottomLimitY - edgeMargin;
                if (verticalRange < 0.0f) {
                    verticalRange = 0.0f;
                }
                // Gives the view top's share of the span, clamped to 0..1. For example, a margin
                // of 36, a limit of 636 and a Y of 186 give 150 / 600 = 0.25. A zero span saves
                // 1.0 instead of dividing by zero.
                float fraction = verticalRange != 0.0f ? RangesKt.coerceIn((view.getY() - edgeMargin) / verticalRange, 0.0f, 1.0f) : 1.0f;
                boolean pinnedToRight = false;
                // This is the X that would center the view. For example, a parent 1080 wide and a
                // view 200 wide give 440, and any X at or past that counts as the right side.
                float middleX = (bubble.getParentWidth() - view.getWidth()) / 2.0f;
                if (view.getX() >= middleX) {
                    pinnedToRight = true;
                }
                // Sets hasCustomPosition to true so the next restore uses the side and fraction
                // instead of the corner.
                MiniRoomBubble.currentPosition = new MiniRoomBubble.BubblePosition(true, pinnedToRight, fraction);
                return;
            }
        }
    }
}
