/*
 * Shows incoming gifts one at a time in a sliding banner and lists gift rankings. Gifts enter
 * pendingGifts through enqueue, which calls showNext right away only when the banner is not
 * visible. showNext removes the oldest gift, counts it and calls showGiftAnimation, which binds
 * the sender and gift into the banner, slides it in and posts hideGiftRunnable for 3 seconds
 * later. scheduleAutoHide posts resetRunnable on the coordinator for 4 seconds later while gifts
 * remain queued. hideGiftAnimation cancels both tasks, hides the banner and resets giftCount, and
 * all these view calls belong on the main thread.
 */
package app.playing;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenmevik.karaoke.data.model.Gift;
import com.fenmevik.karaoke.data.model.Present;
import com.fenmevik.karaoke.data.model.User;

import app.databinding.HomeBinding2;

import app.dispatch6.TaskDispatcher;

import app.gift.RankingGiftAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import tasks.DelayedRunnable;

import app.binding.view.AppUtilsKt;
import app.binding.view.ViewBindings;

public final class GiftAnimationController {
    public static final int DEFAULT_STATE;
    public final HomeBinding2 viewBinding;
    /**
     * FIFO queue: enqueue appends and showNext removes index 0. hideGiftAnimation(true) swaps in a
     * new list instead of clearing the old one.
     */
    public ArrayList<Present> pendingGifts = new ArrayList();
    /**
     * Number of gifts shown since the last hideGiftAnimation; showNext increments it.
     */
    public int giftCount;
    public final RankingGiftAdapter giftAnimator;
    /**
     * Posted on the banner view 3000 ms after each show.
     */
    public final DelayedRunnable hideGiftRunnable;
    /**
     * Posted on the coordinator view 4000 ms after a show that leaves gifts still queued.
     */
    public final TaskDispatcher resetRunnable;

    static {
        DEFAULT_STATE = 0;
        new Companion(null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }

    public GiftAnimationController(HomeBinding2 viewBinding) {
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        this.viewBinding = viewBinding;
        this.giftAnimator = new RankingGiftAdapter();
        this.resetRunnable = new TaskDispatcher((Object) this, 29);
        this.hideGiftRunnable = new DelayedRunnable(this, 29);
    }

    /**
     * Any hide still pending from the previous gift is cancelled first, so a banner shown again
     * gets its full 3 seconds. An exception anywhere in the body ends the method silently, leaving
     * the banner in whatever state it had reached.
     */
    public final void showGiftAnimation(Present present) {
        DelayedRunnable hideGiftRunnable = this.hideGiftRunnable;
        HomeBinding2 homeBinding = this.viewBinding;
        try {
            homeBinding.progress.rootLayout.removeCallbacks(hideGiftRunnable);
            homeBinding.progress.rootLayout.clearAnimation();
            RelativeLayout relativeLayout = homeBinding.progress.rootLayout;
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "giftAnimationView");
            AppUtilsKt.makeInvisible(relativeLayout);
            AppCompatImageView appCompatImageView = homeBinding.progress.iconView;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "senderAvatar");
            User user = present.getUser();
            ViewBindings.loadImage(appCompatImageView, user != null ? user.getAvatar() : null, null, null, false, false, false, 0, false, null);
            TextView textView = homeBinding.progress.titleView;
            User user2 = present.getUser();
            textView.setText(user2 != null ? user2.getFullName() : null);
            AppCompatImageView appCompatImageView2 = homeBinding.progress.actionIcon;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "senderGiftImage");
            Gift gift = present.getGift();
            ViewBindings.loadImage(appCompatImageView2, gift != null ? gift.getImage() : null, null, null, false, false, false, 0, false, null);
            // The quantity is shown followed by a space, so 5 becomes '5 '.
            homeBinding.progress.messageView.setText(present.getQuantity() + " ");
            View relativeLayout2 = homeBinding.progress.rootLayout;
            Intrinsics.checkNotNullExpressionValue(relativeLayout2, "giftAnimationView");
            relativeLayout2.setVisibility(0);
            // Slides in from the left: the banner starts at 50 px minus its width and ends at its
            // laid-out position. A 400 px banner moves from -350 to 0 over 300 ms, and fillAfter
            // holds it at the end point. A banner not yet measured has width 0 and starts 50 px to
            // the right instead.
            TranslateAnimation translateAnimation = new TranslateAnimation(-(float) relativeLayout2.getWidth() + 50, 0.0f, 0.0f, 0.0f);
            translateAnimation.setDuration(300L);
            translateAnimation.setFillAfter(true);
            relativeLayout2.startAnimation(translateAnimation);
            homeBinding.progress.rootLayout.postDelayed(hideGiftRunnable, 3000L);
        } catch (Exception ignored) {
        }
    }

    /**
     * Cancels both delayed tasks before hiding, so neither fires later against a banner that is
     * already gone. With clearPending false, the queued gifts survive for a later showNext.
     */
    public final void hideGiftAnimation(boolean clearPending) {
        this.giftCount = 0;
        HomeBinding2 homeBinding = this.viewBinding;
        homeBinding.coordinator.removeCallbacks(this.resetRunnable);
        homeBinding.progress.rootLayout.removeCallbacks(this.hideGiftRunnable);
        homeBinding.progress.rootLayout.clearAnimation();
        RelativeLayout relativeLayout = homeBinding.progress.rootLayout;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "giftAnimationView");
        AppUtilsKt.makeGone(relativeLayout);
        if (clearPending) {
            this.pendingGifts = new ArrayList();
        }
    }

    /**
     * Does nothing when no gifts are queued. Otherwise it removes any earlier resetRunnable first,
     * so repeated calls keep a single post, timed 4000 ms from the latest call.
     */
    public final void scheduleAutoHide() {
        if (this.pendingGifts.isEmpty()) {
            return;
        }
        HomeBinding2 homeBinding = this.viewBinding;
        View view = homeBinding.coordinator;
        TaskDispatcher taskDispatcher = this.resetRunnable;
        view.removeCallbacks(taskDispatcher);
        homeBinding.coordinator.postDelayed(taskDispatcher, 4000L);
    }

    /** Shows the ranking list; tapping the ranking section runs onClick. */
    public final void bindRankings(java.util.List<Present> rankings, kotlin.jvm.functions.Function0<kotlin.Unit> onClick) {
        this.giftAnimator.submitList(rankings);
        // Each call sets a new listener on the footer root, replacing the previous one.
        this.viewBinding.footer.getRoot().setOnClickListener(v -> onClick.invoke());
    }

    /** Queues an incoming gift; it shows at once when no banner is on screen. */
    public final void enqueue(Present present) {
        if (present == null) {
            return;
        }
        this.pendingGifts.add(present);
        // Both INVISIBLE and GONE count as free, so the first gift after hideGiftAnimation shows
        // at once; while a banner is up, the gift waits in the queue.
        if (this.viewBinding.progress.rootLayout.getVisibility() != View.VISIBLE) {
            showNext();
        }
    }

    /** Takes the oldest pending gift and shows it; nothing when the queue is empty. */
    public final void showNext() {
        if (this.pendingGifts.isEmpty()) {
            return;
        }
        // scheduleAutoHide runs after the removal, so it posts only when at least one more gift is
        // waiting. A queue of [A] shows A with no reset post; a queue of [A, B] shows A and posts
        // the 4-second reset.
        Present next = this.pendingGifts.remove(0);
        this.giftCount++;
        showGiftAnimation(next);
        scheduleAutoHide();
    }
}
