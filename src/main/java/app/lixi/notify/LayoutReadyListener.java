/*
 * Defers placing and scrolling a notification until its container has been laid out.
 * NotificationQueue registers it only when the new container is not yet laid out. On the first
 * layout change it unregisters itself, then positions the container under the anchor and starts
 * the scroll, since both read sizes that are valid only after layout.
 */
package app.lixi.notify;

import android.view.View;
import android.view.ViewGroup;

public final class LayoutReadyListener implements View.OnLayoutChangeListener {
    public final LixiNotification notification;
    public final ViewGroup host;
    public final NotificationContainer container;
    public final LixiNotificationView notificationView;

    public LayoutReadyListener(LixiNotification lixiNotification, ViewGroup viewGroup, NotificationContainer notificationContainer, LixiNotificationView lixiNotificationView) {
        this.notification = lixiNotification;
        this.host = viewGroup;
        this.container = notificationContainer;
        this.notificationView = lixiNotificationView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed before doing the work so that later layout passes on the same container cannot
        // start a second scroll.
        view.removeOnLayoutChangeListener(this);
        LixiNotification lixiNotification = this.notification;
        ViewGroup viewGroup = this.host;
        NotificationContainer notificationContainer = this.container;
        LixiNotification.positionContainer(lixiNotification, viewGroup, notificationContainer);
        LixiNotification.startScroll(lixiNotification, notificationContainer, this.notificationView);
    }
}
