/*
 * Zero-argument actions for the notification screen, chosen by id. Id 0 returns the result of
 * JsonUtils.createAdapter, and id 1 builds the NotificationAdapter wired to
 * NotificationItemClickHandler 0 and 1. Ids 2 and 3 open activities, and ids 4 to 7 switch the
 * type filter and reload. Actions that only act return Unit.
 */
package app.notification.flow;

import android.content.Context;
import android.content.Intent;

import app.di.JsonUtils;
import app.enums.PushEventType;

import com.fenmevik.karaoke.ui.screen.conversation.ConversationActivity;
import com.fenmevik.karaoke.ui.screen.notification.NotificationFragment;
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationMenuAction implements Function0 {
    public final int id;
    public final NotificationFragment fragment;

    public NotificationMenuAction(NotificationFragment notificationFragment, int i) {
        this.id = i;
        this.fragment = notificationFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.id;
        NotificationFragment notificationFragment = this.fragment;
        switch (i) {
            case 0:
                return JsonUtils.createAdapter(notificationFragment);
            case 1:
                // Each handler keeps the fragment, so the adapter's row and more-button clicks run
                // against this screen.
                return new NotificationAdapter(new NotificationItemClickHandler(notificationFragment, 0), new NotificationItemClickHandler(notificationFragment, 1));
            case 2:
                // PlayingActivity opens only when unreadCount is positive, and that count is
                // passed into newIntent; a count of zero or less does nothing.
                if (notificationFragment.unreadCount > 0) {
                    PlayingActivity.Companion companion = PlayingActivity.Companion;
                    Context contextE0 = notificationFragment.requireContext();
                    notificationFragment.startActivity(PlayingActivity.Companion.newIntent(companion, contextE0, notificationFragment.unreadCount, null, null, null, null, null, 508));
                }
                return unit;
            case 3:
                ConversationActivity.Companion companion3 = ConversationActivity.Companion;
                Context contextE02 = notificationFragment.requireContext();
                companion3.getClass();
                // Opens ConversationActivity with a plain explicit intent and no extras.
                notificationFragment.startActivity(new Intent(contextE02, (Class<?>) ConversationActivity.class));
                return unit;
            case 4:
                // Filter mode 0 shows all types: typeFilter becomes null, so loadPage sends no
                // type parameter.
                notificationFragment.setFilterMode(0);
                notificationFragment.updateFilterButtons();
                notificationFragment.getViewModel().typeFilter.setValue(null);
                // typeFilter is set before refresh so that any page load refresh starts reads the
                // new filter in loadPage.
                notificationFragment.getViewModel().refresh();
                return unit;
            case 5:
                // Modes 1 to 3 pair with the duet-invite, duet-joined and gift types, in that
                // order. The default branch also catches any id above 7.
                notificationFragment.setFilterMode(1);
                notificationFragment.updateFilterButtons();
                notificationFragment.getViewModel().typeFilter.setValue(PushEventType.DUET_SEND_INVITE.getType());
                notificationFragment.getViewModel().refresh();
                return unit;
            case 6:
                notificationFragment.setFilterMode(2);
                notificationFragment.updateFilterButtons();
                notificationFragment.getViewModel().typeFilter.setValue(PushEventType.DUET_JOINED.getType());
                notificationFragment.getViewModel().refresh();
                return unit;
            default:
                notificationFragment.setFilterMode(3);
                notificationFragment.updateFilterButtons();
                notificationFragment.getViewModel().typeFilter.setValue(PushEventType.RECEIVE_GIFT.getType());
                notificationFragment.getViewModel().refresh();
                return unit;
        }
    }
}
