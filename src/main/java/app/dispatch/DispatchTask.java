/*
 * Runnable that performs one of two UI actions chosen by kind, reading owner, argument and payload
 * differently for each kind. Kind 6 scrolls a NestedScrollView so that a descendant view plus a
 * margin is visible. Kind 7 retries a lixi claim on its fragment only if that claim is still the
 * latest one, and any other kind does nothing. The two constructors differ only in parameter
 * order.
 */
package app.dispatch;

import android.view.View;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

import app.envelope.LixiDiamondCustomFragment;
import app.envelope.LixiOpenDialogFragment;

import kotlin.jvm.internal.Intrinsics;






public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final int argument;
    public final Object payload;

    public DispatchTask(Object owner, int argument, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                View target = (View) owner;
                NestedScrollView scrollView = (NestedScrollView) payload;
                int selectedOffset = argument;
                LixiDiamondCustomFragment.Companion companion = LixiDiamondCustomFragment.Companion;
                // Sums getTop of the target and of each ancestor below scrollView, which gives the
                // target's top in scroll-content coordinates; if scrollView is not an ancestor,
                // the loop stops at the first parent that is not a View.
                int accumulated = target.getTop();
                ViewParent parent = target.getParent();
                while (parent instanceof View && !Intrinsics.areEqual(parent, scrollView)) {
                    View parentView = (View) parent;
                    accumulated += parentView.getTop();
                    parent = parentView.getParent();
                }
                int targetBottom = accumulated + target.getHeight();
                int scrollY = scrollView.getScrollY();
                int visibleBottom = scrollView.getHeight() + scrollY - scrollView.getPaddingBottom();
                int targetEnd = targetBottom + selectedOffset;
                int destinationY;
                // Example: with target top 500, height 100, margin 20, scrollY 0, view height 400
                // and no padding, targetEnd 620 exceeds visibleBottom 400, so the view scrolls to
                // 220 and the target's bottom plus margin meets the visible edge.
                if (targetEnd > visibleBottom) {
                    destinationY = targetEnd - (scrollView.getHeight() - scrollView.getPaddingBottom());
                } else {
                    int newScrollY = accumulated - selectedOffset;
                    // A target that is already visible keeps the current scroll; one above the top
                    // scrolls up far enough to leave the margin above it.
                    destinationY = newScrollY >= scrollY ? scrollView.getScrollY() : newScrollY;
                }
                if (destinationY < 0) {
                    destinationY = 0;
                }
                scrollView.smoothScrollTo(0, destinationY);
                break;
            }
            case 7: {
                LixiOpenDialogFragment fragment = (LixiOpenDialogFragment) owner;
                LixiOpenDialogFragment.Companion.ClaimAttempt attempt = (LixiOpenDialogFragment.Companion.ClaimAttempt) payload;
                int selectedId = argument;
                String requestId = attempt.requestId;
                LixiOpenDialogFragment.Companion.ClaimAttempt activeAttempt = fragment.lastClaimAttempt;
                // If a newer attempt has replaced lastClaimAttempt, this queued retry does
                // nothing.
                if (Intrinsics.areEqual(activeAttempt != null ? activeAttempt.requestId : null, requestId)) {
                    LixiOpenDialogFragment.logDebug("retry_execute requestId=" + requestId + " lixiId=" + selectedId + " claimInProgressRetryCount=" + attempt.claimInProgressRetryCount + " networkRetryCount=" + attempt.networkRetryCount);
                    fragment.submitClaim(selectedId, attempt);
                }
                break;
            }
        }
    }

    public DispatchTask(Object owner, Object payload, int argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.argument = argument;
    }
}
