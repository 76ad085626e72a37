// TypedReceiverLibrary: the cases of TypedReceiver that drive LIBRARY internals, which R8 had merged into
// TypedReceiver and that nothing in the app creates, moved out verbatim: Picasso's Dispatcher network and airplane
// receiver (4, with its constructor), the Facebook SDK's custom tab activities (5, 6), the cast framework's
// MediaNotificationService activity launch (default), the camera library's home-key stop (2), and receivers over
// types that exist nowhere in the tree (0, 1, 7, 8, 9). The app creates kind 3 (app/sing/LoopBackController).
// This file is not built (see README, "Files left out of the build").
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

import app.preview.HostFragment;
import app.recorder.VideoRecorder;
import app.databinding.LabelBinding;
import app.dialog.DarkAlertDialog;
import app.dispatch.BroadcastTarget;
import app.util.IntentHandler;
import app.intent.IntentListener;
import app.monitor.StateMonitor;
import app.runnable.DelayedRunnable;
import app.compat.NavigationCompat;
import binder.RemoteProxy;
import castsdk.CastContextHandle;
import castsdk.CastContextInterface;
import castsdk.CastContextProxy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.cgfay.camera.activity.CameraActivity;
import com.facebook.CustomTabActivity;
import com.facebook.CustomTabMainActivity;
import com.google.android.gms.cast.framework.media.MediaNotificationService;
import com.google.android.gms.common.internal.Preconditions;
import com.fenmevik.karaoke.R;
import com.squareup.picasso.Dispatcher;

import java.util.ArrayList;

/**
 * Broadcast receiver whose type picks the case run in onReceive and whose target is the object
 * that case casts; the one constructor here takes a Dispatcher and fixes type 4.
 */
final class TypedReceiverLibrary extends BroadcastReceiver {

  public final int type;
  public final Object target;

  TypedReceiverLibrary(Dispatcher dispatcher) {
    this.type = 4;
    this.target = dispatcher;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    switch (type) {
      case 0:
        ((FinishState) target).refresh();
        break;
      case 1:
        ((BroadcastTarget) target).onBroadcast();
        break;
      case 2: {
        // Type 2 acts only on the close-system-dialogs broadcast whose reason extra is "homekey";
        // any other reason, or none, does nothing.
        if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
          String reason = intent.getStringExtra("reason");
          if (!TextUtils.isEmpty(reason) && reason.equals("homekey")) {
            // The camera fragment is looked up by its tag on each broadcast; when none is found,
            // nothing is stopped.
            HostFragment fragment = (HostFragment) ((CameraActivity)target).getSupportFragmentManager().findFragmentByTag("fragment_camera");
            if(fragment != null) {
              // Recording is stopped only when the presenter's recording flag is set and its
              // recorder exists and reports recording, so a home-key press while idle leaves the
              // presenter untouched.
              if (fragment.presenter.recording) {
                VideoRecorder recorder = fragment.presenter.recorder;
                if (recorder != null && recorder.isRecording()) {
                  fragment.presenter.stopRecording();
                }
              }
            }
          }
        }
      }
      break;
      case 4: {
        Dispatcher dispatcher = (Dispatcher) target;
        // Type 4 ignores a null intent and any action other than airplane mode and connectivity
        // change, and hands the new state to the dispatcher's handler as a message instead of
        // acting on it here.
        if (intent != null) {
          String action = intent.getAction();
          if ("android.intent.action.AIRPLANE_MODE".equals(action)) {
            // An airplane-mode broadcast without a state extra is dropped; otherwise the state
            // goes in message 10 as arg1, 1 for on and 0 for off.
            if (!intent.hasExtra("state")) {
              return;
            }

            boolean airplaneOn = intent.getBooleanExtra("state", false);
            Handler handler = dispatcher.handler;
            handler.sendMessage(handler.obtainMessage(10, airplaneOn ? 1 : 0, 0));
          } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            // The active network info is read when the broadcast arrives and sent as the object of
            // message 9; getActiveNetworkInfo returns null when there is no active network, and
            // that null is sent as it is.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            Handler handler = dispatcher.handler;
            handler.sendMessage(handler.obtainMessage(9, networkInfo));
          }
        }
      }
      break;
      case 5: {
        // Type 5 closes the custom tab activity on any broadcast it receives.
        CustomTabActivity activity = (CustomTabActivity) target;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        activity.finish();
      }
      break;
      case 6: {
        CustomTabMainActivity activity = (CustomTabMainActivity) target;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Type 6 restarts its own activity with the refresh action, copying the URL extra from the
        // broadcast into the new intent.
        Intent action = new Intent(activity, CustomTabMainActivity.class);
        action.setAction(CustomTabMainActivity.REFRESH_ACTION);
        action.putExtra(CustomTabMainActivity.EXTRA_URL, intent.getStringExtra(CustomTabMainActivity.EXTRA_URL));
        action.addFlags(603979776);
        activity.startActivity(action);
      }
      break;
      case 7: {
        ((IntentHandler) target).handle(intent);
        break;
      }
      case 8: {
        StateMonitor monitor = (StateMonitor) target;

        // Type 8 does no work on the broadcast thread: it posts a kind-9 DelayedRunnable to the
        // monitor's handler.
        monitor.handler.post(new DelayedRunnable(monitor, 9));
        break;
      }
      case 9:
        // Type 9 passes the intent on only when it is not null.
        if (intent != null) {
          ((IntentListener) target).onIntent(intent);
        }
        break;
      default: {
        // The default case reopens the activity named by the targetActivity extra, either on its
        // own or beneath its chain of parent activities.
        MediaNotificationService service = (MediaNotificationService) target;
        ComponentName castingActivity = intent.getParcelableExtra("targetActivity");
        Intent intent1 = new Intent();
        intent1.setComponent(castingActivity);
        CastContextHandle castContext = service.o;
        castContext.getClass();
        // This must run on the main thread; the precondition throws otherwise.
        Preconditions.checkMainThread("Must be called from the main thread.");

        // asks the remote cast context whether the activity is still in recents
        boolean inRecents;
        // A reply int other than 0 means true. A RemoteException is logged and counts as false,
        // which sends control to the parent-chain branch below.
        try {
          RemoteProxy proxy = (CastContextProxy) castContext.remote;
          Parcel reply = proxy.call(proxy.obtainRequest(), 12);
          inRecents = reply.readInt() != 0;
          reply.recycle();
        } catch (RemoteException e) {
          CastContextHandle.LOGGER.a(e, "Unable to call %s on %s.", "hasActivityInRecents", CastContextInterface.class.getSimpleName());
          inRecents = false;
        }

        PendingIntent pendingIntent;
        // When the activity is in recents, a single-activity PendingIntent with request code 1 is
        // built.
        if (inRecents) {
          intent1.setFlags(603979776);
          pendingIntent = PendingIntent.getActivity(context, 1, intent1, 134217728);
        } else {
          ArrayList content = new ArrayList();
          int j = content.size();
          try {
            // Walks the parent chain from the target activity. Because j stays 0, each parent is
            // inserted at the front: for C with parent B, whose parent is A, the list becomes [B],
            // then [A, B], and adding the target gives [A, B, C], root first.
            for (Intent upIntent = NavigationCompat.getParentActivityIntent(service, castingActivity); upIntent != null;
                upIntent = NavigationCompat.getParentActivityIntent(service, upIntent.getComponent())) {
              content.add(j, upIntent);
            }
          } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            throw new IllegalArgumentException(e);
          }

          content.add(intent1);
          if (!content.isEmpty()) {
            Intent[] intents = (Intent[])content.toArray(new Intent[0]);
            // Only the first (root) intent gets the extra flags, and they are applied to a copy of
            // it.
            intents[0] = (new Intent(intents[0])).addFlags(268484608);
            pendingIntent = PendingIntent.getActivities(service, 1, intents, 134217728, null);
          } else {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
          }
        }

        try {
          // The chosen PendingIntent is sent at once with code 1 and a fill-in intent carrying its
          // own flags; a cancelled PendingIntent is logged, not rethrown.
          pendingIntent.send(context, 1, (new Intent()).setFlags(268435456));
        } catch (PendingIntent.CanceledException e) {
          MediaNotificationService.q.a(e, "Sending PendingIntent failed");
        }
      }
    }
  }
}
