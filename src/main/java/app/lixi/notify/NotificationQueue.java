/*
 * Shows queued lixi notifications one at a time over a host view group. showNext takes the head of
 * the queue and builds a NotificationContainer holding a LixiNotificationView bound to the
 * notification's sender, room and count. It adds the container on top of the host, then positions
 * and scrolls it, waiting for layout first when needed. While the playing flag is set, showNext
 * does nothing. Queue items carry a priority and an insertion order, which are the values the
 * comparators in this package sort on.
 */
package app.lixi.notify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.cast.h0_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import app.image.MultiActionRunnable;

import java.util.ArrayList;

public final class NotificationQueue {

    public final ViewGroup host;

    /**
     * Items waiting to play; showNext always takes index 0, so any ordering must already be
     * applied to the list.
     */
    public final ArrayList queue = new ArrayList();

    public boolean playing;

    /**
     * The item taken by the latest showNext.
     */
    public QueueItem current;

    public long nextOrder;

    /**
     * Value-style holder whose equality compares priority, order and playable together.
     */
    public static final class QueueItem {

        public final Priority priority;

        /**
         * Tie-breaker for equal priority; TieBreakComparator puts lower values first.
         */
        public final long order;

        public final Playable playable;

        public QueueItem(Priority priority, long order, Playable playable) {
            Intrinsics.checkNotNullParameter(priority, "priority");
            this.priority = priority;
            this.order = order;
            this.playable = playable;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof QueueItem)) {
                return false;
            }
            QueueItem queueItem = (QueueItem) obj;
            return this.priority == queueItem.priority && this.order == queueItem.order && Intrinsics.areEqual(this.playable, queueItem.playable);
        }

        @Override
        public final int hashCode() {
            return this.playable.hashCode() + h0_2.c(this.priority.hashCode() * 31, 31, this.order);
        }

        @Override
        public final String toString() {
            return "QueueItem(priority=" + this.priority + ", order=" + this.order + ", playable=" + this.playable + ")";
        }
    }

    public NotificationQueue(ViewGroup host) {
        this.host = host;
    }

    /** Shows the next queued notification unless one is already playing. */
    public final void showNext() {
        if (this.playing) {
            return;
        }
        ArrayList pending = this.queue;
        if (pending.isEmpty()) {
            return;
        }
        this.playing = true;
        // Removing index 0 shifts the remaining items down; the list is known to be non-empty
        // here.
        QueueItem queueItem = (QueueItem) pending.remove(0);
        this.current = queueItem;
        // Every queued playable must be a LixiNotification, or this cast throws
        // ClassCastException.
        LixiNotification lixiNotification = (LixiNotification) queueItem.playable;
        lixiNotification.onFinished = new MultiActionRunnable(this, 9);
        ViewGroup viewGroup = this.host;
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        NotificationContainer container = new NotificationContainer(context);
        container.setOnTap(new MultiActionRunnable(lixiNotification, 8));
        Context context2 = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        LixiNotificationView lixiNotificationView = new LixiNotificationView(context2, null, 2, null);
        String sender = lixiNotification.sender;
        String room = lixiNotification.room;
        lixiNotificationView.bind(lixiNotification.otherCount, sender, room);
        // Measured before being added so its natural size can be fixed in the layout params.
        lixiNotificationView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredWidth = lixiNotificationView.getMeasuredWidth();
        int measuredHeight = lixiNotificationView.getMeasuredHeight();
        // Width -1 is MATCH_PARENT; the height is the message's height but at least 35 dp, e.g. 70
        // px at density 2.
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, Math.max(measuredHeight, MathKt.roundToInt(35 * viewGroup.getResources().getDisplayMetrics().density))));
        container.addView(lixiNotificationView, new ViewGroup.LayoutParams(measuredWidth, measuredHeight));
        container.setNotificationView(lixiNotificationView);
        viewGroup.addView(container);
        // Raised above the host's other children so the strip draws on top.
        container.bringToFront();
        // The notification keeps both views so play can rebind them and detachViews can remove
        // them.
        lixiNotification.container = container;
        lixiNotification.notificationView = lixiNotificationView;
        // A container added just now is normally not laid out yet and has zero width, so
        // startScroll must wait for LayoutReadyListener.
        if (!container.isLaidOut() || container.isLayoutRequested()) {
            container.addOnLayoutChangeListener(new LayoutReadyListener(lixiNotification, viewGroup, container, lixiNotificationView));
        } else {
            LixiNotification.positionContainer(lixiNotification, viewGroup, container);
            LixiNotification.startScroll(lixiNotification, container, lixiNotificationView);
        }
    }
}
