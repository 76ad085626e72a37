/*
 * Flow collector whose behaviour is picked by id. With id 0 it handles list events for the
 * notification fragment: a DefaultSingleton asks the view model to fetch newer notifications, and
 * a WithdrawnNotification drops the matching item from the model's items. Any other id treats each
 * emitted value as an unread count and shows or hides the fragment's badge. Both branches touch
 * views or call LiveData.setValue, so emit has to run on the main thread.
 */
package app.notification.flow;

import android.widget.RelativeLayout;

import app.binding.view.AppUtilsKt;
import app.databinding.SongListBinding;
import app.viewmodel.BaseFragment;
import app.viewmodel.ListViewModel;

import com.fenmevik.karaoke.data.common.DefaultSingleton;
import com.fenmevik.karaoke.data.common.ResultListener;
import com.fenmevik.karaoke.data.common.WithdrawnNotification;
import com.fenmevik.karaoke.data.model.Notification;
import com.fenmevik.karaoke.ui.screen.notification.NotificationFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class NotificationBadgeObserver implements FlowCollector {
    public final int id;
    public final NotificationFragment fragment;

    public NotificationBadgeObserver(NotificationFragment notificationFragment, int i) {
        this.id = i;
        this.fragment = notificationFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.id) {
            case 0:
                ResultListener result = (ResultListener) obj;
                if (result instanceof DefaultSingleton) {
                    this.fragment.getViewModel().loadNewerNotifications();
                } else {
                    if (!(result instanceof WithdrawnNotification)) {
                        // Any other ResultListener subtype is rejected with an exception rather
                        // than ignored.
                        throw new NoWhenBranchMatchedException();
                    }
                    ListViewModel viewModel = this.fragment.getViewModel();
                    int notificationId = ((WithdrawnNotification) result).notificationId;
                    List list = (List) viewModel.items.getValue();
                    // When there is no list yet it counts as empty, so nothing is removed and
                    // items is left unset.
                    if (list == null) {
                        list = EmptyList.INSTANCE;
                    }
                    Iterable items = (Iterable) list;
                    ArrayList updatedList = new ArrayList();
                    for (Object item : items) {
                        // Every item with the withdrawn id is dropped, so duplicates of that id go
                        // too.
                        if (((Notification) item).getId() != notificationId) {
                            updatedList.add(item);
                        }
                    }
                    // Items is only reset when something was removed, so observers are not
                    // notified for an id that isn't in the list.
                    if (updatedList.size() != list.size()) {
                        viewModel.items.setValue(new ArrayList(updatedList));
                    }
                }
                return unit;
            default:
                // Counts above 99 are capped as text: 7 shows "7", while 150 shows "99+".
                int count = ((Number) obj).intValue();
                NotificationFragment baseFragment = this.fragment;
                // Zero or negative counts hide the badge layout and clear its text.
                if (count <= 0) {
                    RelativeLayout badgeMessageLayout = ((SongListBinding) baseFragment.getBinding()).emptyLayout;
                    Intrinsics.checkNotNullExpressionValue(badgeMessageLayout, "badgeMessageLayout");
                    AppUtilsKt.makeGoneSafely(badgeMessageLayout);
                    ((SongListBinding) baseFragment.getBinding()).titleText.setText("");
                } else {
                    ((SongListBinding) baseFragment.getBinding()).titleText.setText(count > 99 ? "99+" : String.valueOf(count));
                    RelativeLayout badgeMessageLayout2 = ((SongListBinding) baseFragment.getBinding()).emptyLayout;
                    Intrinsics.checkNotNullExpressionValue(badgeMessageLayout2, "badgeMessageLayout");
                    AppUtilsKt.makeVisible(badgeMessageLayout2);
                }
                return unit;
        }
    }
}
