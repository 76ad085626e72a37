/*
 * Drives a floating mini-room bubble view that sits inside its parent. The constructor looks up
 * the child views and turns dp margins into pixels, and getClampedRightX and getBottomLimitY
 * compute the bounds that all positioning uses. attachListeners wires touch, tap and close.
 * snapToEdge animates the view to the nearer side and then runs BubbleUpdateTask(1), which stores
 * the result in the static currentPosition. BubbleUpdateTask(0) reads that value back, so every
 * instance shares one remembered position. The sizes are read at call time, so a view without a
 * View parent works with a width of zero.
 */
package app.room.mini;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.fenmevik.karaoke.R;

import app.binding.view.ViewBindings;
import app.image.MultiActionRunnable;
import app.room.action.CloseAction;
import app.room.ui.TouchHandler;
import app.util.DataClassHelpers;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MiniRoomBubble {

    /**
     * Shared by all instances and replaced by BubbleUpdateTask when it saves a position. Its
     * initial value has hasCustomPosition false, so a restore goes to the bottom-right corner.
     */
    public static BubblePosition currentPosition;

    /** Where a bubble sits before the user moves it (not custom, left edge, top). */
    public static final BubblePosition defaultPosition = new BubblePosition(false, false, 0.0F, 7, null);

    /**
     * Null until the first restore fills this and avatarStartY from the view.
     */
    public Float avatarStartX;

    public Float avatarStartY;

    public float dragOffsetX;

    public float dragOffsetY;

    public float lastX;

    public float lastY;

    public boolean isDragging;

    public final Activity activity;

    /**
     * May be null, which the masked constructor yields when bit 4 is set. When it is shown,
     * getBottomLimitY keeps the bubble above it.
     */
    public final View anchorView;

    public final View rootView;

    public final AppCompatImageView avatarView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final FrameLayout closeContainer;

    /**
     * 12 dp in pixels, so a density of 3 gives 36. It is the gap kept from each edge.
     */
    public final float edgeMarginPx;

    /**
     * 6 dp in pixels, so a density of 3 gives 18.
     */
    public final float smallMarginPx;

    static {
        new Companion(null);
        // Mask 7 sets all three bits, which gives hasCustomPosition false, isPinnedToRight true
        // and verticalFraction 1.0, whatever arguments are passed.
        currentPosition = new BubblePosition(false, false, 0.0F, 7, null);
    }

    /**
     * Immutable value for the remembered side and height. verticalFraction is the view top's share
     * of the span between the margin and the bottom limit.
     */
    public static final class BubblePosition {

        public final boolean hasCustomPosition;
        public final boolean isPinnedToRight;
        public final float verticalFraction;

        public BubblePosition() {
            // Mask 7 gives (false, true, 1.0).
            this(false, false, 0.0F, 7, null);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BubblePosition)) {
                return false;
            }
            BubblePosition bubblePosition = (BubblePosition) obj;
            if (this.hasCustomPosition != bubblePosition.hasCustomPosition) {
                return false;
            }
            if (this.isPinnedToRight != bubblePosition.isPinnedToRight) {
                return false;
            }
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
            return Float.compare(this.verticalFraction, bubblePosition.verticalFraction) == 0;
        }

        @Override
        public final int hashCode() {
            int result = DataClassHelpers.hashBoolean(Boolean.hashCode(this.hasCustomPosition) * 31, 31, this.isPinnedToRight);
            return Float.hashCode(this.verticalFraction) + result;
        }

        @Override
        public final String toString() {
            return "BubblePosition(hasCustomPosition=" + this.hasCustomPosition + ", isPinnedToRight=" + this.isPinnedToRight + ", verticalFraction=" + this.verticalFraction + ")";
        }

        public BubblePosition(boolean hasCustomPosition, boolean isPinnedToRight, float verticalFraction) {
            this.hasCustomPosition = hasCustomPosition;
            this.isPinnedToRight = isPinnedToRight;
            this.verticalFraction = verticalFraction;
        }

        public BubblePosition(boolean hasCustomPosition, boolean isPinnedToRight, float verticalFraction, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // Each set bit replaces its argument: bit 1 sets hasCustomPosition to false, bit 2
            // sets isPinnedToRight to true, and bit 4 sets the fraction to 1.0.
            this((mask & 1) != 0 ? false : hasCustomPosition, (mask & 2) != 0 ? true : isPinnedToRight, (mask & 4) != 0 ? 1.0F : verticalFraction);
        }
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    public MiniRoomBubble(Activity activity, View rootView, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.rootView = rootView;
        // The casts throw ClassCastException if an id names a view of another type.
        View findViewById = rootView.findViewById(R.id.miniRoomAvatar);
        this.avatarView = (AppCompatImageView) findViewById;
        View findViewById2 = rootView.findViewById(R.id.miniRoomTitle);
        this.titleView = (TextView) findViewById2;
        View findViewById3 = rootView.findViewById(R.id.miniRoomSubtitle);
        this.subtitleView = (TextView) findViewById3;
        View findViewById4 = rootView.findViewById(R.id.miniRoomCloseContainer);
        this.closeContainer = (FrameLayout) findViewById4;
        this.edgeMarginPx = activity.getResources().getDisplayMetrics().density * 12.0F;
        this.smallMarginPx = activity.getResources().getDisplayMetrics().density * 6.0F;
    }

    public MiniRoomBubble(Activity activity, View rootView, View anchorView, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Only bit 4 has an effect here: it replaces anchorView with null.
        this(activity, rootView, (mask & 4) != 0 ? null : anchorView);
    }

    /**
     * Wires drag handling, the tap action and the close button, then starts ActivityStartedLambda
     * in the given scope.
     */
    public final void attachListeners(AppCompatActivity host, LifecycleCoroutineScope scope) {
        // Touch events go to a TouchHandler built with this bubble and action 2.
        TouchHandler touchHandler = new TouchHandler(this, 2);
        View rootView = this.rootView;
        rootView.setOnTouchListener(touchHandler);
        // A tap runs MultiActionRunnable with action 21 on this bubble.
        ViewBindings.setOnClickAction(rootView, () -> { new MultiActionRunnable(this, 21).invoke(); return kotlin.Unit.INSTANCE; });
        CloseAction closeAction = new CloseAction(this);
        ViewBindings.setOnClickAction(this.closeContainer, closeAction);
        // The coroutine runs in the given lifecycle scope, so it is cancelled together with that
        // scope.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> new ActivityStartedLambda(host, this).invoke(continuation));
    }

    public final float getClampedRightX() {
        // This is the X at which the view's right edge meets the parent's right edge. For example,
        // a parent 1080 wide, a view 200 wide and a margin of 36 give 844. With no parent the
        // result is -236, which becomes 36.
        float rightEdge = getParentWidth() - this.rootView.getWidth();
        float edgeMargin = this.edgeMarginPx;
        float maxX = rightEdge - edgeMargin;
        return maxX < edgeMargin ? edgeMargin : maxX;
    }

    // Lowest Y the bubble may take: above the anchor view when it is shown, else above the parent's bottom
    public final float getBottomLimitY() {
        View rootView = this.rootView;
        ViewParent parent = rootView.getParent();
        boolean parentIsView = parent instanceof View;
        View container = null;
        View parentView;
        if (parentIsView) {
            parentView = (View) parent;
        } else {
            parentView = null;
        }
        Float anchorTop;
        View anchor;
        // The anchor only counts when there is a View parent and the anchor is non-null, shown and
        // taller than zero.
        if (parentView != null && (anchor = this.anchorView) != null && anchor.isShown() && anchor.getHeight() > 0) {
            int[] parentLocation = new int[2];
            int[] anchorLocation = new int[2];
            parentView.getLocationOnScreen(parentLocation);
            anchor.getLocationOnScreen(anchorLocation);
            // Subtracting the screen positions gives the anchor's top in the parent's coordinates.
            anchorTop = (float) (anchorLocation[1] - parentLocation[1]);
        } else {
            anchorTop = null;
        }
        float edgeMargin = this.edgeMarginPx;
        Float aboveAnchor;
        if (anchorTop != null) {
            // For example, an anchor top of 1500, a view 200 tall and a margin of 36 give 1264.
            aboveAnchor = anchorTop - (rootView.getHeight() + edgeMargin);
        } else {
            aboveAnchor = null;
        }
        ViewParent parent1 = rootView.getParent();
        if (parent1 instanceof View) {
            container = (View) parent1;
        }
        // Without an anchor the limit is the parent height less the view height and the margin, so
        // 1920 - 200 - 36 = 1684. A limit taken from the anchor replaces this value.
        float limit = (container != null ? container.getHeight() : 0.0F) - rootView.getHeight() - edgeMargin;
        if (aboveAnchor != null) {
            limit = aboveAnchor;
        }
        // Never returns less than the margin, so the coerceIn ranges built from it always have
        // their minimum at or below their maximum.
        if (limit < edgeMargin) {
            return edgeMargin;
        }
        return limit;
    }

    /**
     * Returns 0 when the view is not attached to a View parent.
     */
    public final float getParentWidth() {
        ViewParent parent = this.rootView.getParent();
        View view;
        if (parent instanceof View) {
            view = (View) parent;
        } else {
            view = null;
        }
        if (view != null) {
            return view.getWidth();
        }
        return 0.0F;
    }

    // The same moves under the names the drag handler uses.
    public final float clampedRightX() {
        return getClampedRightX();
    }

    public final void snapToNearestEdge() {
        snapToEdge();
    }

    // Animates the bubble to the nearer side and remembers the resulting position
    public final void snapToEdge() {
        View rootView = this.rootView;
        float x = rootView.getX();
        // The side is chosen by the view's center. For example, an X of 500 and a width of 200
        // give 600, which is at or past half of a 1080 parent, so the bubble goes right.
        float centerX = rootView.getWidth() / 2.0F + x;
        float halfParentWidth = getParentWidth() / 2.0F;
        float edgeMargin = this.edgeMarginPx;
        float targetX = centerX >= halfParentWidth ? getClampedRightX() : edgeMargin;
        // Y is kept between the margin and the bottom limit. The save task runs only when the 180
        // ms animation ends, so it records the final spot.
        rootView.animate().x(targetX).y(RangesKt.coerceIn(rootView.getY(), edgeMargin, getBottomLimitY())).setDuration(180L).withEndAction(new BubbleUpdateTask(this, 1)).start();
    }
}
