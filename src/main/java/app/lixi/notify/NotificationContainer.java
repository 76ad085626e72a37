/*
 * Full-width layer that hosts the scrolling notification view and turns a tap on it into the onTap
 * callback. Touches are claimed only when they land inside the notification view's current bounds,
 * which follow the view as its x is animated. A press elsewhere on the strip is declined, so it
 * can reach the views below.
 */
package app.lixi.notify;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationContainer extends FrameLayout {
    public Function0 onTap;
    public View notificationView;

    public NotificationContainer(Context context) {
        super(context);
        setClickable(true);
        setFocusable(false);
        // Clipping is off so the child can still be drawn while it slides past the container's
        // edges.
        setClipChildren(false);
        setClipToPadding(false);
    }

    public final View getNotificationView() {
        return this.notificationView;
    }

    public final Function0 getOnTap() {
        return this.onTap;
    }

    /** Only touches inside the notification view are taken. */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        RectF rect;
        Intrinsics.checkNotNullParameter(event, "ev");
        View notificationView = this.notificationView;
        // Bounds come from getX and getY, which include translation, so the hit area tracks the
        // moving view.
        return notificationView != null
                ? ((rect = new RectF(notificationView.getX(), notificationView.getY(), notificationView.getX() + notificationView.getWidth(), notificationView.getY() + notificationView.getHeight()))) .contains(event.getX(), event.getY())
                : false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        View tapView = this.notificationView;
        if (tapView != null) {
            float left = tapView.getX();
            float top = tapView.getY();
            float right = tapView.getX() + tapView.getWidth();
            float bottom = tapView.getY() + tapView.getHeight();
            RectF rect = new RectF(left, top, right, bottom);
            int action = event.getActionMasked();
            // Action 0 is ACTION_DOWN; it is accepted only inside the view, so the matching
            // release is delivered here.
            if (action == 0) {
                return rect.contains(event.getX(), event.getY());
            }
            // Action 1 is ACTION_UP; a release inside the view's current bounds fires onTap, and a
            // release outside returns false.
            if (action == 1 && rect.contains(event.getX(), event.getY())) {
                Function0 onTap = this.onTap;
                if (onTap != null) {
                    onTap.invoke();
                }
                return true;
            }
        }
        return false;
    }

    public final void setNotificationView(View notificationView) {
        this.notificationView = notificationView;
    }

    public final void setOnTap(Function0 onTap) {
        this.onTap = onTap;
    }
}
