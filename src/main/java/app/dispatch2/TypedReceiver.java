/*
 * Broadcast receiver whose behaviour is picked by an integer type fixed at construction. Only type
 * 3 is handled. It treats the target as a LoopBackController and reacts to headset-plug
 * broadcasts. A plug-in turns loopback on through the controller's callbacks and sets
 * routeChanged. An unplug or unknown state turns it off. Every path then calls the controller's
 * pause and audio-route callbacks, and the unplug path can also show a headphone suggestion dialog
 * in the holder's activity.
 */
package app.dispatch2;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.sing.ActivityHolder;
import app.sing.LoopBackController;

import app.databinding.LabelBinding;
import app.dialog.DarkAlertDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.facebook.CustomTabActivity;
import com.facebook.CustomTabMainActivity;
import com.google.android.gms.cast.framework.media.MediaNotificationService;
import com.google.android.gms.common.internal.Preconditions;
import com.fenmevik.karaoke.R;

import java.util.ArrayList;

public final class TypedReceiver extends BroadcastReceiver {

  /**
   * Selects the branch in onReceive; any value other than 3 makes the receiver do nothing.
   */
  public final int type;
  /**
   * Cast according to type; for type 3 it must be a LoopBackController or onReceive throws
   * ClassCastException.
   */
  public final Object target;

  public TypedReceiver(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    switch (type) {
      case 3: {
        LoopBackController controller = (LoopBackController) target;
        // The controller's callbacks are read once into locals so every headset branch below calls
        // the same function objects.
        Function0 setLoopbackCheckedByAudioRoute = controller.audioRouteAction;
        Function0 stopAudioLoop = controller.pauseAction;
        Function1 enableLoopback = controller.enableLoopBackAction;
        Function1 setLoopbackChecked = controller.setLoopBackCheckedAction;
        Function0 getLoopbackChecked = controller.loopBackCheckedAction;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Intrinsics.areEqual tolerates a null action; any other action ends the method without
        // touching the controller.
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.HEADSET_PLUG")) {
          // A missing extra yields -1, which falls to the default branch and is treated like an
          // unplug, minus the dialog.
          int state = intent.getIntExtra("state", -1);
          switch(state) {
            case 0:
              controller.routeChanged = false;
              // Loopback is switched off only when currently checked, so enableLoopback is not
              // called again for an unchanged state.
              if (((Boolean)getLoopbackChecked.invoke())) {
                setLoopbackChecked.invoke(false);
                enableLoopback.invoke(false);
              }
              // Pause and route refresh run on every unplug, whether or not the loopback flag
              // changed.
              stopAudioLoop.invoke();
              setLoopbackCheckedByAudioRoute.invoke();
              ActivityHolder head = controller.promptController;
              Context activity = head.activity;
              // the headphone suggestion is shown at most once
              if (!head.ready) {
                head.ready = true;
                LabelBinding customView = (LabelBinding)DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_popup_headphone_suggest, (ViewGroup)null, false);
                customView.labelText.setText(activity.getString(R.string.txt_headphone_suggest_sub_title));
                DarkAlertDialog dialog = new DarkAlertDialog(activity, 4);
                dialog.setMessage(activity.getString(R.string.txt_headphone_suggest_title));
                dialog.iconDrawable = dialog.getContext().getResources().getDrawable(R.drawable.ic_headphone_suggest, activity.getTheme());
                // Each optional dialog part is put into its view only when both the view and the
                // value are non-null; otherwise only the field is assigned.
                if (dialog.customImage != null && dialog.iconDrawable != null) {
                  dialog.customImage.setVisibility(View.VISIBLE);
                  dialog.customImage.setImageDrawable(dialog.iconDrawable);
                }

                dialog.confirmText = activity.getString(R.string.text_i_see);
                if (dialog.confirmButton != null && dialog.confirmText != null) {
                  dialog.confirmButton.setVisibility(View.VISIBLE);
                  dialog.confirmButton.setText(dialog.confirmText);
                }

                dialog.customView = customView.getRoot();
                if (dialog.customView != null && dialog.customViewContainer != null) {
                  dialog.customViewContainer.addView(dialog.customView);
                  dialog.customViewContainer.setVisibility(View.VISIBLE);
                }

                dialog.setBackground(dialog.getContext().getResources().getDrawable(R.drawable.bg_button_gray_basic_corners, activity.getTheme()));
                dialog.show();
              }
              break;
            // State 1 is plugged in: routeChanged becomes true and loopback is enabled only if it
            // was not already checked.
            case 1:
              controller.routeChanged = true;
              if (!(Boolean)getLoopbackChecked.invoke()) {
                setLoopbackChecked.invoke(true);
                enableLoopback.invoke(true);
              }

              stopAudioLoop.invoke();
              setLoopbackCheckedByAudioRoute.invoke();
              break;
            // Every other state value, including the -1 default, clears routeChanged and disables
            // loopback like an unplug, but shows no dialog.
            default:
              controller.routeChanged = false;
              if (((Boolean)getLoopbackChecked.invoke())) {
                setLoopbackChecked.invoke(false);
                enableLoopback.invoke(false);
              }

              stopAudioLoop.invoke();
              setLoopbackCheckedByAudioRoute.invoke();
          }
        }
      }
      break;
    }

  }
}
