/*
 * One Function1 serves several MainActivity callbacks; kind selects the behavior and each instance
 * is bound to a single host activity. Kinds 0 and 1 are predicates over socket lifecycle observers
 * for the chat and room realtime managers, returning true for observers tied to this activity or
 * to no live owner. Kind 2 reveals the downloading banner, kind 3 updates the notification badge
 * from a User, and kind 4 applies Device settings and may show an update popup. Any other kind
 * runs inside an Anko doAsync block and schedules kind 2 on the UI thread.
 */
package com.fenmevik.karaoke.data.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Device;
import com.fenmevik.karaoke.data.model.User;

import app.databinding.DownloadNavigationBinding;
import app.databinding.TextRowBinding;
import app.binding.view.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class MainActivityCallback implements Function1 {
  public final int kind;
  public final MainActivity activity;

  public MainActivityCallback(final MainActivity activity, final int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public Object invoke(final Object o) {
    int kind = this.kind;
    // Boxed as the true answer of the predicates in kinds 0 and 1; the other kinds return Unit.
    boolean result = true;
    Unit unit = Unit.INSTANCE;
    MainActivity host = this.activity;
    switch (kind) {
      case 0: {
        SocketConnectionLifecycleObserver observer = (SocketConnectionLifecycleObserver) o;
        ChatSocketManager.Companion companion = ChatSocketManager.Companion;
        Intrinsics.checkNotNullParameter(observer, "observer");
        // The owner is held weakly, so get returns null once it has been collected; a collected
        // owner gives true, the host itself gives true, and any other live activity gives false.
        Object owner = observer.owner.get();
        // matches observers whose owner is gone or is this activity
        return owner != null && owner != host ? false : result;
      }
      case 1: {
        SocketConnectionLifecycleObserver observer = (SocketConnectionLifecycleObserver) o;
        RoomRealtimeManager.Companion companion = RoomRealtimeManager.Companion;
        Intrinsics.checkNotNullParameter(observer, "observer");
        // Same rule as kind 0; only the companion referenced differs.
        Object owner = observer.owner.get();
        return owner != null && owner != host ? false : result;
      }
      case 2: {
        // The argument is only checked for null; all changes go to the bound host's binding.
        MainActivity current = (MainActivity) o;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(current, "it");
        RelativeLayout downloadingLayout = ((DownloadNavigationBinding) host.getBinding()).downloadingLayout;
        Intrinsics.checkNotNullExpressionValue(downloadingLayout, "downloadingLayout");
        downloadingLayout.setVisibility(View.VISIBLE);
        ((DownloadNavigationBinding) host.getBinding()).downloadingText.setText(host.getString(R.string.txt_downloading_recording));
        return unit;
      }
      case 3: {
        User user = (User) o;
        MainActivity.Companion companion = MainActivity.Companion;
        // A count of zero or less leaves the badge untouched, so a badge shown earlier stays
        // visible.
        if (user.getNotificationCount() > 0) {
          int notificationCount = user.getNotificationCount();
          BottomNavigationView bottomNavigation = ((DownloadNavigationBinding) host.getBinding()).navigation;
          BadgeDrawable badge = bottomNavigation.getOrCreateBadge(R.id.notificationFragment);
          badge.setBackgroundColor(ContextCompat.getColor(host, R.color.red_A700));
          badge.setBadgeTextColor(ContextCompat.getColor(host, R.color.white_light));
          badge.setVisible(true);
          badge.setNumber(Math.max(0, notificationCount));
        }
        return unit;
      }
      case 4: {
        Device device = (Device) o;
        MainActivity.Companion companion = MainActivity.Companion;
        // The app URL is stored on every call, whether or not the popup is shown.
        host.appUrl = device.getAppUrl();
        DeviceInfo.util.getClass();
        // offer the update popup once when a newer version is announced
        if (DeviceInfo.Helper.getAppVersion(host).compareTo(device.getNewVersion()) < 0 && device.getShowNewVersion() == 1

            && !host.newVersionShown) {
          // Set before the dialog is built, so a later Device update on the same activity does not
          // open a second popup.
          host.newVersionShown = true;
          String newVersionTitle = device.getNewVersionTitle();
          String newVersionMessage = device.getNewVersionMessage();
          TextRowBinding popupBinding = (TextRowBinding) DataBindingUtil.inflate(LayoutInflater.from(host),
              R.layout.layout_popup_new_version, null, false);
          popupBinding.date.setText(newVersionMessage);
          app.dialog.LightAlertDialog dialog = new app.dialog.LightAlertDialog(host, 4);
          dialog.setMessage(newVersionTitle);
          dialog.setCustomImage(R.drawable.ic_update_dialog, host);
          dialog.setConfirmText(host.getString(R.string.txt_update));
          // The skip label is stored on the dialog first; the cancel button is shown and
          // relabelled only when it already exists.
          String skipText = dialog.cancelText = host.getString(R.string.text_skip);
          View cancelButton = dialog.cancelButton;
          if (cancelButton != null && skipText != null) {
            cancelButton.setVisibility(0);
            dialog.cancelButton.setText(dialog.cancelText);
          }
          dialog.setCustomView(popupBinding.getRoot());
          dialog.activity = host;
          dialog.applyDefaultBackground(host);
          dialog.show();
        }
        return unit;
      }
      default: {
        AnkoAsyncContext asyncContext = (AnkoAsyncContext) o;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(asyncContext, "$this$doAsync");
        // doAsync runs this block on a background thread, so the UI change is handed to uiThread
        // as a fresh kind 2 callback on the same host.
        AsyncKt.uiThread(asyncContext, new MainActivityCallback(host, 2));
        return unit;
      }
    }
  }
}
