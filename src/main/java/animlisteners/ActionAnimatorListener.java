package animlisteners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.image.MultiActionRunnable;
import app.lixi.notify.LixiNotification;

/**
 * End of a lixi banner's scroll (kind 5): the notification is finished once, its views leave the
 * host, and its queue hears that it may show the next one.
 */
public final class ActionAnimatorListener extends AnimatorListenerAdapter {
    public final LixiNotification notification;
    public final int kind;

    public ActionAnimatorListener(LixiNotification notification, int kind) {
        this.notification = notification;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        LixiNotification lixiNotification = this.notification;
        // A cancel is followed by an end; the flag keeps the queue from advancing twice.
        if (lixiNotification.finished) {
            return;
        }
        lixiNotification.finished = true;
        lixiNotification.animator = null;
        lixiNotification.detachViews();
        MultiActionRunnable onFinished = lixiNotification.onFinished;
        lixiNotification.onFinished = null;
        if (onFinished != null) {
            onFinished.invoke();
        }
    }
}
