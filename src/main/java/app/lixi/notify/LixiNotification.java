/*
 * Holds one lixi notification's data and drives its on-screen run. Once NotificationQueue has
 * attached its views, positionContainer sets the container just under the anchor view. startScroll
 * then animates the message from the container's right edge until it is fully past the left edge,
 * and keeps the animator. While it is showing, play merges a later notification into it, bumping
 * the count of others and rebinding the view. detachViews removes both views from their parents
 * and drops the references.
 */
package app.lixi.notify;

import app.chat.Helpers;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;

import animlisteners.ActionAnimatorListener;

import com.fenmevik.karaoke.data.model.Lixi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import app.image.MultiActionRunnable;

import viewanim.ViewUpdateListener;

public final class LixiNotification extends BasePlayable {
    /**
     * Scroll speed in pixels per second; startScroll divides the travel distance by it to get the
     * duration.
     */
    public final float speed;
    public final Function0 onTap;
    public ValueAnimator animator;
    public LixiNotificationView notificationView;
    public NotificationContainer container;
    public String sender;
    public String room;
    public final String key;
    public final int lixiId;
    public final View anchorView;
    public boolean finished;
    /**
     * Number of later notifications merged in through play; zero selects the single-sender message
     * in bind.
     */
    public int otherCount;
    /**
     * Set by NotificationQueue.showNext just before the views are built.
     */
    public MultiActionRunnable onFinished;

    public LixiNotification(String sender, String room, int lixiId, Lixi lixi, View anchorView, float speed, Function0 onTap, int mask, DefaultConstructorMarker marker) {
        // Bit 32 of the mask marks speed as omitted, so it falls back to 140 pixels per second.
        this(sender, room, lixiId, lixi, anchorView, (mask & 32) != 0 ? 140.0f : speed, onTap);
    }

    /** Places the container just below the anchor view, relative to the host. */
    public static void positionContainer(LixiNotification lixiNotification, ViewGroup viewGroup, View view) {
        View anchor = lixiNotification.anchorView;
        float y;
        // When the anchor is a direct child of the host, its own coordinates are already relative
        // to the host.
        if (Intrinsics.areEqual(anchor.getParent(), viewGroup)) {
            // Bottom edge of the anchor pulled up by 5 dp, so the strip overlaps the anchor
            // slightly.
            y = anchor.getY() + anchor.getHeight() + MathKt.roundToInt((-5) * viewGroup.getResources().getDisplayMetrics().density);
        } else {
            // Otherwise the anchor's bottom is brought into host coordinates by subtracting the
            // host's screen position; e.g. anchor at 300 with height 40, host at 100, density 2
            // gives 300 + 40 - 100 - 10 = 230.
            int[] hostLocation = new int[2];
            int[] anchorLocation = new int[2];
            viewGroup.getLocationOnScreen(hostLocation);
            anchor.getLocationOnScreen(anchorLocation);
            y = MathKt.roundToInt((-5) * viewGroup.getResources().getDisplayMetrics().density) + ((anchor.getHeight() + anchorLocation[1]) - hostLocation[1]);
        }
        view.setX(0.0f);
        view.setY(y);
    }

    /** Scrolls the notification view from the right edge until it has left the screen. */
    public static final void startScroll(LixiNotification lixiNotification, final ViewGroup view, final View view2) {
        lixiNotification.getClass();
        // Unspecified specs (mode 0) measure the view at its natural width, which sets how far it
        // must travel.
        view2.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        float measuredWidth = view2.getMeasuredWidth();
        final float width = view.getWidth();
        view2.setX(width);
        view2.setY(0.0f);
        // Travel is container width plus view width; e.g. 1080 + 420 = 1500 px at 140 px/s gives
        // 10714 ms, and short trips are held to at least 1200 ms.
        long duration = MathKt.roundToInt(((width - (-measuredWidth)) / lixiNotification.speed) * 1000.0f);
        if (duration < 1200) {
            duration = 1200;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(width, -measuredWidth);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ViewUpdateListener(view2, 2));
        animator.addListener(new ActionAnimatorListener(lixiNotification, 5));
        animator.start();
        lixiNotification.animator = animator;
    }

    public LixiNotification(String sender, String room, int lixiId, Lixi lixi, View anchorView, float speed, Function0 onTap) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        Intrinsics.checkNotNullParameter(room, "room");
        Intrinsics.checkNotNullParameter(anchorView, "anchorView");
        Intrinsics.checkNotNullParameter(onTap, "onTap");
        this.sender = sender;
        this.room = room;
        this.lixiId = lixiId;
        this.anchorView = anchorView;
        this.speed = speed;
        this.onTap = onTap;
        // Ids of zero or below get a null key, the same as the BasePlayable default.
        this.key = lixiId > 0 ? Helpers.prependInt(lixiId, "lixi:") : null;
    }

    @Override // app.lixi.notify.BasePlayable, app.lixi.notify.Playable
    public final void play(LixiNotification other) {
        // The running notification stays on screen and shows the newest sender and room plus the
        // count of others.
        this.otherCount++;
        this.sender = other.sender;
        this.room = other.room;
        LixiNotificationView lixiNotificationView = this.notificationView;
        // Null before showNext attaches the views; showNext then binds with these updated values.
        if (lixiNotificationView != null) {
            lixiNotificationView.bind(this.otherCount, this.sender, this.room);
        }
    }

    @Override // app.lixi.notify.Playable
    public final String getKey() {
        return this.key;
    }

    @Override // app.lixi.notify.Playable
    public final boolean canReplace(LixiNotification other) {
        // Decided only by lixi id, not by key, so ids of zero or below also match one another.
        return other.lixiId == this.lixiId;
    }

    /**
     * Each view is removed only if its parent is a ViewGroup; a second call finds both references
     * null and does nothing.
     */
    public final void detachViews() {
        LixiNotificationView lixiNotificationView = this.notificationView;
        if (lixiNotificationView != null) {
            ViewParent parent = lixiNotificationView.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null) {
                viewGroup.removeView(lixiNotificationView);
            }
        }
        NotificationContainer notificationContainer = this.container;
        if (notificationContainer != null) {
            ViewParent parent2 = notificationContainer.getParent();
            ViewGroup viewGroup2 = parent2 instanceof ViewGroup ? (ViewGroup) parent2 : null;
            if (viewGroup2 != null) {
                viewGroup2.removeView(notificationContainer);
            }
        }
        this.notificationView = null;
        this.container = null;
    }
}
