/*
 * One-shot layout listener. On the first layout change of the view it is attached to, it detaches
 * itself. It then asks the StageLayoutController to apply the podium layout, using the background,
 * room state and position captured at construction.
 */
package karaoke.room;

import android.view.View;

/**
 * 布局变化后移除自身，并应用舞台布局（只回调一次）
 */
public final class BackgroundLayoutListener implements View.OnLayoutChangeListener {


    public final StageLayoutController owner;

    /**
     * 当前的舞台背景
     */
    public final ResolvedRoomBackground background;
    /**
     * 当前的房间状态
     */
    public final RoomState roomState;
    public final int position;

    public BackgroundLayoutListener(
            StageLayoutController stageLayoutController, ResolvedRoomBackground background,
            RoomState roomState,
            int position
    ) {
        this.owner = stageLayoutController;
        this.background = background;
        this.roomState = roomState;
        this.position = position;
    }

    @Override
    public void onLayoutChange(
            View v, int left,
            int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom
    ) {
        // Removing the listener first ensures a single callback, even if more layout passes
        // follow.
        v.removeOnLayoutChangeListener(this);
        owner.applyPodiumLayout(background, roomState, position);
    }
}
