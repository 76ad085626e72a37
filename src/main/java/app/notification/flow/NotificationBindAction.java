/*
 * Click action for one notification row. Id 0 forwards the row's bound Notification to the
 * adapter's itemClickListener, and any other id forwards it to moreButtonClickListener; either way
 * the card is then painted with the adapter's highlightColor.
 */
package app.notification.flow;

import app.databinding.NotificationItemBaseBinding;

import com.fenmevik.karaoke.data.model.Notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationBindAction implements Function0 {
    public final int id;
    public final NotificationItemBaseBinding binding;
    public final NotificationAdapter adapter;

    public NotificationBindAction(NotificationItemBaseBinding notificationItemBaseBinding, NotificationAdapter notificationAdapter, int i) {
        this.id = i;
        this.binding = notificationItemBaseBinding;
        this.adapter = notificationAdapter;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.id;
        NotificationItemBaseBinding itemBinding = this.binding;
        switch (i) {
            case 0:
                // The notification is read from the binding at click time, so a recycled row
                // reports whatever it is bound to now.
                Notification notification = itemBinding.notification;
                // Before a notification is bound this is null, and the click does nothing, not
                // even the colour change.
                if (notification != null) {
                    NotificationAdapter notificationAdapter = this.adapter;
                    notificationAdapter.itemClickListener.invoke(notification);
                    // The colour is set after the listener returns, using highlightColor as it
                    // stands at that moment.
                    itemBinding.cardView.setBackgroundColor(notificationAdapter.highlightColor);
                }
                return unit;
            default:
                Notification notification2 = itemBinding.notification;
                if (notification2 != null) {
                    NotificationAdapter notificationAdapter2 = this.adapter;
                    notificationAdapter2.moreButtonClickListener.invoke(notification2);
                    itemBinding.cardView.setBackgroundColor(notificationAdapter2.highlightColor);
                }
                return unit;
        }
    }
}
