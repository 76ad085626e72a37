/*
 * Handles taps from the notification list, with id 0 for a row tap and any other id for the more
 * button. A row tap marks an unread notification as read, both on the object and through a
 * view-model coroutine. It then opens either a room via JsonUtils.navigateToRoom or an activity
 * from AppUtilsKt.notificationIntent, chosen by the notification's type. The more-button path
 * shows a bottom sheet with the sender's avatar and the message, and hooks the sheet's container
 * row to ActionDispatchTask.
 */
package app.notification.flow;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.binding.view.AppUtilsKt;
import app.binding.view.ViewBindings;
import app.databinding.ItemRowBindingBase;
import app.di.JsonUtils;
import app.enums.PushEventType;
import app.sing.ActionDispatchTask;
import app.ui.callback.ScreenActionHandler;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Notification;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.notification.NotificationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationItemClickHandler implements Function1 {
    public final int id;
    public final NotificationFragment fragment;

    public NotificationItemClickHandler(NotificationFragment notificationFragment, int i) {
        this.id = i;
        this.fragment = notificationFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        Notification notification = (Notification) obj;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(notification, "it");
                NotificationFragment notificationFragment = this.fragment;
                // Only unread items (isRead 0) trigger the call. The local flag is set first, so a
                // second tap before the coroutine ends finds the item read and launches nothing
                // more.
                if (notification.isRead() == 0) {
                    notification.setRead(1);
                    NotificationViewModel viewModel = notificationFragment.getViewModel();
                    int notificationId = notification.getId();
                    viewModel.getClass();
                    // marks the notification as read on the server
                    app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new NotificationActionLambda(viewModel, notificationId, null, 1), 3);
                }
                // Room notifications are matched by comparing the type string against
                // PushEventType.ROOM. They are opened in-app, with the fragment's openRoom and
                // restoreRoom as callbacks.
                if (Intrinsics.areEqual(notification.getType(), PushEventType.ROOM.getType())) {
                    JsonUtils.navigateToRoom((String) notificationFragment.getUserId(), notification.getContentId(), new ScreenActionHandler(1, notificationFragment, NotificationFragment.class, "openRoom", "openRoom(Lcom/fenmevik/karaoke/ui/screen/room/navigation/RoomOpenRequest;)V", 0, 27), new ScreenActionHandler(1, notificationFragment, NotificationFragment.class, "restoreRoom", "restoreRoom(I)V", 0, 28), null, 36);
                } else {
                    Intent intent = AppUtilsKt.notificationIntent(notificationFragment.requireActivity(), notification.getType(), notification.getContentId(), notification.getSubContentId(), notification.getUrl());
                    // When notificationIntent returns null, nothing is started and the tap only
                    // marks the item as read.
                    if (intent != null) {
                        notificationFragment.startActivity(intent);
                    }
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(notification, "it");
                NotificationFragment notificationFragment2 = this.fragment;
                LayoutInflater layoutInflaterFrom = LayoutInflater.from(notificationFragment2.requireContext());
                // Inflated without a parent; setContentView below attaches the root to the dialog.
                ItemRowBindingBase itemRowBindingBase = (ItemRowBindingBase) DataBindingUtil.inflate(layoutInflaterFrom, R.layout.bottom_sheet_notification, null, false);
                BottomSheetDialog dialog = new BottomSheetDialog(notificationFragment2.requireContext(), R.style.AppBottomSheetDialogTheme);
                View view = itemRowBindingBase.getRoot();
                TextView textNotification = itemRowBindingBase.textLabel;
                dialog.setContentView(view);
                // The sheet is shown before its views are filled, so the avatar and text are set
                // on views that are already visible.
                dialog.show();
                ImageView avatar = itemRowBindingBase.icon;
                Intrinsics.checkNotNullExpressionValue(avatar, "avatar");
                User sender = notification.getSender();
                // A notification without a sender loads a null avatar URL.
                ViewBindings.loadImage(avatar, sender != null ? sender.getAvatar() : null, null, null, 0, 8062);
                textNotification.setText(notification.getMessage());
                User sender2 = notification.getSender();
                if (sender2 != null) {
                    // With a sender, the label becomes the full name, a space, then the message,
                    // replacing the plain message set above.
                    textNotification.setText(sender2.getFullName() + " " + notification.getMessage());
                }
                LinearLayout menuDelete = itemRowBindingBase.layoutContainer;
                Intrinsics.checkNotNullExpressionValue(menuDelete, "menuDelete");
                // ActionDispatchTask receives the dialog, the fragment and this notification, so
                // the row's action can work on both this item and the open sheet.
                ViewBindings.setOnClickAction(menuDelete, new ActionDispatchTask(dialog, notificationFragment2, notification, 11));
                return Unit.INSTANCE;
        }
    }
}
