package com.fenmevik.karaoke.data.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Device;
import com.fenmevik.karaoke.data.model.User;

import databinding.ActivityMainBinding;
import databinding.LayoutPopupNewVersionBinding;
import util.AppVersion;
import util.ViewUtils;

/**
 * Kinds 0 and 1 filter observers, 2 shows the downloading banner, 3 updates the notification
 * badge, 4 offers the update popup. Any other kind hands a kind-2 callback to yz.c_2.a.
 */
public final class MainActivityCallback implements gv.b_2 {
  public final int kind;
  public final MainActivity activity;

  public MainActivityCallback(final MainActivity activity, final int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public Object a(final Object o) {
    int kind = this.kind;
    nh.d_2 notificationButton = null;
    boolean result = true;
    ru.q0_2 unit = ru.q0_2.a;
    MainActivity host = this.activity;
    switch (kind) {
      case 0: {
        SocketConnectionLifecycleObserver observer = (SocketConnectionLifecycleObserver) o;
        ChatSocketManager.Companion companion = ChatSocketManager.Companion;
        hv.m.g(observer, "observer");
        Object owner = observer.owner.get();
        // matches observers whose owner is gone or is this activity
        return owner != null && owner != host ? false : result;
      }
      case 1: {
        SocketConnectionLifecycleObserver observer = (SocketConnectionLifecycleObserver) o;
        RoomRealtimeManager.Companion companion = RoomRealtimeManager.Companion;
        hv.m.g(observer, "observer");
        Object owner = observer.owner.get();
        // Same rule as case 0: true when the owner was collected or is this activity.
        return owner != null && owner != host ? false : result;
      }
      case 2: {
        // The argument is only null-checked; the banner belongs to the captured activity.
        MainActivity current = (MainActivity) o;
        MainActivity.Companion companion = MainActivity.Companion;
        hv.m.g(current, "it");
        RelativeLayout downloadingLayout = ((ActivityMainBinding) host.getBinding()).downloadingLayout;
        hv.m.f(downloadingLayout, "downloadingLayout");
        ViewUtils.show(downloadingLayout);
        ((ActivityMainBinding) host.getBinding()).downloadingText.setText(host.getString(R.string.txt_downloading_recording));
        return unit;
      }
      case 3: {
        User user = (User) o;
        MainActivity.Companion companion = MainActivity.Companion;
        // A zero or negative count leaves the badge as it was, so a badge shown earlier stays
        // visible.
        if (user.getNotificationCount() > 0) {
          int notificationCount = user.getNotificationCount();
          nh.f_2 menuView = ((ActivityMainBinding) host.getBinding()).bottomNavigation.b;
          menuView.getClass();
          int[] checkedState = nh.f_2.D;
          SparseArray badges = menuView.r;
          // The badge is created once and cached under the notification fragment id; later calls
          // reuse it.
          rg.a_2 badge = (rg.a_2) badges.get(R.id.notificationFragment);
          if (badge == null) {
            Context context = menuView.getContext();
            badge = new rg.a_2(context, null);
            badges.put(R.id.notificationFragment, badge);
          }
          kh.t_2 textHelper = badge.c;
          rg.c_2 badgeState = badge.e;
          nh.d_2[] buttons = menuView.f;
          if (buttons != null) {
            for (nh.d_2 button : buttons) {
              if (button.getId() == R.id.notificationFragment) {
                notificationButton = button;
                break;
              }
            }
          }
          // With no matching menu button, the badge is still styled but attached to nothing.
          if (notificationButton != null) {
            notificationButton.setBadge(badge);
          }
          int badgeColor = n1.b_2.a(host, R.color.red_A700);
          rg.b_2 backgroundOverride = badgeState.a;
          rg.b_2 stateOverride = badgeState.a;
          rg.b_2 currentState = badgeState.b;
          backgroundOverride.b = badgeColor;
          currentState.b = badgeColor;
          ColorStateList colorList = ColorStateList.valueOf(badgeState.b.b);
          th.h_2 shapeDrawable = badge.b;
          if (shapeDrawable.a.c != colorList) {
            shapeDrawable.m(colorList);
            badge.invalidateSelf();
          }
          int textColor = n1.b_2.a(host, R.color.white_light);
          // The text colour is rewritten only when it differs, avoiding a needless redraw.
          if (textHelper.a.getColor() != textColor) {
            stateOverride.c = textColor;
            currentState.c = textColor;
            badge.f();
          }
          rg.b_2 visibleOverride = badgeState.a;
          Boolean visible = Boolean.TRUE;
          visibleOverride.q = visible;
          badgeState.b.q = visible;
          badge.setVisible(visible, false);
          // The count is already above zero here, so the max never changes it.
          int count = Math.max(0, notificationCount);
          // The badge is redrawn only when the count changed.
          if (currentState.j != count) {
            stateOverride.j = count;
            currentState.j = count;
            textHelper.d = true;
            badge.e();
            badge.h();
            badge.invalidateSelf();
          }
        }
        return unit;
      }
      case 4: {
        Device device = (Device) o;
        MainActivity.Companion companion = MainActivity.Companion;
        host.appUrl = device.getAppUrl();
        AppVersion.Companion.getClass();
        // offer the update popup once when a newer version is announced
        if (AppVersion.Companion.current(host).compareTo(device.getNewVersion()) < 0 && device.getShowNewVersion() == 1
            && !host.newVersionShown) {
          // The flag is set before the dialog is built, so a repeated Device update cannot stack a
          // second popup. Nothing here resets it.
          host.newVersionShown = true;
          String newVersionTitle = device.getNewVersionTitle();
          String newVersionMessage = device.getNewVersionMessage();
          LayoutPopupNewVersionBinding popupBinding = (LayoutPopupNewVersionBinding) DataBindingUtil.inflate(LayoutInflater.from(host),
              R.layout.layout_popup_new_version, null, false);
          popupBinding.messageText.setText(newVersionMessage);
          am.f_2 dialog = new am.f_2(host, 4);
          dialog.i(newVersionTitle);
          dialog.g(2131232175, host);
          dialog.f(host.getString(R.string.txt_update));
          String skipText = dialog.s = host.getString(R.string.text_skip);
          View cancelButton = dialog.m;
          // The skip button is shown only when the view exists and the skip text is non-null.
          if (cancelButton != null && skipText != null) {
            cancelButton.setVisibility(0);
            dialog.m.setText(dialog.s);
          }
          dialog.h(popupBinding.d);
          dialog.z = host;
          dialog.d(host);
          dialog.show();
        }
        return unit;
      }
      default: {
        yz.a_2 asyncContext = (yz.a_2) o;
        MainActivity.Companion companion = MainActivity.Companion;
        hv.m.g(asyncContext, "$this$doAsync");
        yz.c_2.a(asyncContext, new MainActivityCallback(host, 2));
        return unit;
      }
    }
  }
}
