// TypedRunnableLibrary: the cases of TypedRunnable that drive LIBRARY internals, which R8 had merged into
// TypedRunnable and that nothing in the app creates, moved out verbatim: appcompat's ToolbarActionBar menu rebuild
// (2), data binding's rebind (3), fragment internals (4-6), LiveData's postValue (7), viewpager2's
// FragmentStateAdapter grace period (8), Glide's RequestManager (11), Play services cast session ping and feature
// usage report (12, 13), KProgressHUD's SpinView (14), AutoScrollHelper (19), ViewPager (21), the socket.io client's
// connect timeout, reconnect and disconnect (16-18), the socket.io engine's drain and polling close steps (24-28)
// and OkHttp's TaskRunner worker loop (default); also cases over types that exist nowhere in the tree (0, 1, 9, 10,
// 15) and the callback relay 20, whose only creator is the left-out app/runner/DispatchTask.kt. The app creates
// kinds 22 and 23 (socket/engine/SocketStateTask). This file is not built (see README, "Files left out of the build").
package app.dispatch2;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.widget.AutoScrollHelper;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.WeakListener;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.cast.a4_2;
import com.google.android.gms.internal.cast.b1_2;
import com.google.android.gms.internal.cast.h5_2;
import com.google.android.gms.internal.cast.o2_2;
import com.google.android.gms.internal.cast.o4_2;
import com.google.android.gms.internal.cast.s0_2;
import com.google.android.gms.internal.cast.s2_2;
import com.google.android.gms.internal.cast.x1_2;
import com.google.android.gms.internal.cast.y5_2;
import com.google.android.gms.internal.cast.z2_2;
import com.kaopiz.kprogresshud.SpinView;

import socket.client.ConnectTimeoutTask;
import socket.client.ReconnectOpenTask;
import socket.client.ReconnectTask;
import socket.client.SocketClient;
import io.socket.client.SocketIOException;
import socket.client.SocketManager;
import socket.engine.EngineSocket;
import socket.engine.EngineTransport;
import socket.engine.RunnableHolder;
import socket.engine.SocketCloseTask;
import socket.engine.SocketStateTask;
import io.socket.parser.Packet;
import io.socket.thread.EventThread;
import socket.transport.PacketWriter;
import socket.transport.SocketHolder;
import socket.transport.PollingTransport;
import worker.WorkLogger;
import worker.WorkQueue;
import worker.WorkRunner;
import worker.WorkTask;
import app.callback.MeasurementHolder;
import app.cache.CacheProvider;
import app.event.Callback;
import app.panel.PanelController;
import app.request.PendingRequest;
import app.text.StringFormatter;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runnable whose type picks the case run and whose target is the object that case casts; most
 * cases run one step, while 14 and 19 repost themselves and the default case loops.
 */
final class TypedRunnableLibrary implements Runnable {

  public final int type;
  public final Object target;

  TypedRunnableLibrary(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  /**
   * Second constructor: the marker is not stored, and the path becomes the target of type 9.
   */
  TypedRunnableLibrary(int marker, String path) {
    this.type = 9;
    this.target = path;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        ((FinishState) target).refresh();
        break;
      case 1:
        ((PanelController) target).setShown(false);
        break;
      // Type 2 rebuilds the toolbar's menu through the window callback. Item-change dispatch is
      // paused so the clear and refill are not reported item by item, and the finally resumes it
      // even if a callback throws.
      case 2: {
        ToolbarActionBar actionBar = (ToolbarActionBar) target;

        Window.Callback woCallback = actionBar.mWindowCallback;
        Menu menu = actionBar.getMenu();
        MenuBuilder mpb = menu instanceof MenuBuilder? (MenuBuilder) menu:null;

        if(mpb != null) mpb.stopDispatchingItemsChanged();
        try {
          menu.clear();
          // onPreparePanel is called only when onCreatePanelMenu returned true; if either returns
          // false the menu is emptied again, so no partly built menu is left.
          if (!woCallback.onCreatePanelMenu(0, menu) || !woCallback.onPreparePanel(0, null, menu)) {
            menu.clear();
          }
        } finally {
          if(mpb != null) mpb.startDispatchingItemsChanged();
        }
      }
      break;
      // Type 3 performs a pending data-binding rebind, clearing the pending flag before any of the
      // work.
      case 3: {
        synchronized (this) {
          ((ViewDataBinding) target).mPendingRebind = false;
        }
        Reference ref;

        // Before binding, drains the shared reference queue and unregisters each WeakListener
        // found there, since an enqueued reference has lost its referent.
        while((ref = ViewDataBinding.sReferenceQueue.poll()) != null) {
          if (ref instanceof WeakListener) {
            ((WeakListener)ref).unregister();
          }
        }

        // not attached yet: rebind once the root view is attached again
        if (!((ViewDataBinding) target).mRoot.isAttachedToWindow()) {
          ((ViewDataBinding) target).mRoot.removeOnAttachStateChangeListener(ViewDataBinding.ROOT_REATTACHED_LISTENER);
          ((ViewDataBinding) target).mRoot.addOnAttachStateChangeListener(ViewDataBinding.ROOT_REATTACHED_LISTENER);
        } else {
          ((ViewDataBinding) target).executePendingBindings();
        }
      }break;
      // Type 4 reports the dismissal to the fragment's dismiss listener, passing its dialog.
      case 4: {
        DialogFragment dialogFragment = (DialogFragment)target;
        dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
      }
      break;
      case 5: {
        Fragment fragment = (Fragment) target;
        if (fragment.mAnimationInfo != null) {
          fragment.ensureAnimationInfo().getClass();
        }
        break;
      }
      case 6: {
        FragmentManager fragmentManager = (FragmentManager) target;

        // Type 6 runs the fragment manager's pending actions, passing true.
        fragmentManager.execPendingActions(true);
      }
      break;
      // Type 7 hands a posted value to setValue. Taking the pending value and resetting the slot
      // to NOT_SET happen in one locked step, so a concurrent write either lands before and is
      // delivered now, or lands after and stays pending; setValue itself runs outside the lock.
      case 7: {
        LiveData liveData = (LiveData) target;
        Object newValue;
        synchronized(liveData.mDataLock) {
          newValue = liveData.mPendingData;
          liveData.mPendingData = LiveData.NOT_SET;
        }

        liveData.setValue(newValue);
        break;
      }
      case 8: {
        FragmentStateAdapter adapter = (FragmentStateAdapter) target;

        // Type 8 ends the adapter's grace period before collecting fragments, so gcFragments runs
        // with mIsInGracePeriod already false.
        adapter.mIsInGracePeriod = false;
        adapter.gcFragments();
      }
      break;
      // Type 9 deletes the file at the stored path if it exists; a missing file is left alone.
      case 9: {
        CacheProvider.DEFAULT.get().getClass();
        File file = new File((String)target);
        if (file.exists()) {
          file.delete();
        }
      }
      break;
      // Type 10 finishes the request with code 15 under the shared lock, and only when its
      // requestId is not -1.
      case 10: {
        PendingRequest request = (PendingRequest) target;
        synchronized (PendingRequest.LOCK) {
          if (request.requestId != -1L) {
            request.finish(15);
          }
        }
      }
      break;
      // Type 11 registers the request manager as a listener of its own lifecycle.
      case 11: {
        RequestManager requestManager = (RequestManager) target;
        requestManager.lifecycle.addListener(requestManager);
        break;
      }
      // Type 12 sends a session ping only when session.e is set, but reposts session.b after
      // 300000 ms (five minutes) either way, so the schedule keeps running.
      case 12: {
        s0_2 session = (s0_2) target;
        a4_2 phs = session.e;
        if (phs != null) {
          session.a.a((z2_2) y5_2.a(phs).f(), b1_2.APP_SESSION_PING);
        }

        session.c.postDelayed(session.b, 300000L);
      }
      break;
      // Type 13 uploads the feature usage report at most once per interval. Nothing happens when
      // no features were detected, and a previous report time of 0 counts as never reported, so a
      // report is always sent then.
      case 13: {
        h5_2 h5 = (h5_2) target;
        SharedPreferences sh = h5.b;
        HashSet detectedFeatures = h5.g;
        if(detectedFeatures.isEmpty()) return;

        // The interval is 172800000 ms (48 hours) when the detected features equal the last
        // reported set, and 86400000 ms (24 hours) when they changed. For example, with the last
        // report at T and now at T+30h, an unchanged set waits and a changed set is sent.
        long maxInterval = (h5.h.equals(detectedFeatures)) ? 172800000L : 86400000L;
        long nowInMs = System.currentTimeMillis();
        long latestReport = h5.f;
        if (latestReport != 0L && nowInMs - latestReport < maxInterval) return;

        // Builds the report in layers: a session record holding the package name and h5.c, a
        // feature usage report holding the detected features and that record, and an API usage
        // record around it, handed on with API_USAGE_REPORT.
        h5_2.i.b("Upload the feature usage report.");
        o4_2 session = s2_2.n();
        String packageName = h5_2.j;
        if (session.c) {
          session.d();
          session.c = false;
        }
        s2_2.m((s2_2) session.b, packageName);
        String id = h5.c;
        if (session.c) {
          session.d();
          session.c = false;
        }
        s2_2.l((s2_2) session.b, id);
        s2_2 sessionResult = (s2_2) session.f();
        ArrayList detectedFeaturesList = new ArrayList();
        detectedFeaturesList.addAll(detectedFeatures);
        o4_2 featureUsageReport = o2_2.n();
        if (featureUsageReport.c) {
          featureUsageReport.d();
          featureUsageReport.c = false;
        }
        o2_2.m((o2_2) featureUsageReport.b, detectedFeaturesList);
        if (featureUsageReport.c) {
          featureUsageReport.d();
          featureUsageReport.c = false;
        }
        o2_2.l((o2_2) featureUsageReport.b, sessionResult);
        o2_2 usageReport = (o2_2) featureUsageReport.f();
        o4_2 appUsage = z2_2.t();
        if (appUsage.c) {
          appUsage.d();
          appUsage.c = false;
        }
        z2_2.o((z2_2) appUsage.b, usageReport);
        z2_2 apiUsage = (z2_2) appUsage.f();
        h5.a.a(apiUsage, b1_2.API_USAGE_REPORT);
        SharedPreferences.Editor prunedPrefs = sh.edit();
        // Only when the set changed: h5.h becomes a copy of the detected set, and each feature's
        // timestamp is moved to its reported_feature_ key.
        if (!h5.h.equals(detectedFeatures)) {
          // move each feature's timestamp under the "reported" key
          Iterator pruned = (h5.h = new HashSet(detectedFeatures)).iterator();
          while (pruned.hasNext()) {
            String currentTimestampKey;
            x1_2 feature = (x1_2) pruned.next();
            String featureId = Integer.toString(feature.zzfw());
            currentTimestampKey = StringFormatter.concat("feature_usage_timestamp_reported_feature_", featureId);
            // The reported key is used when present; otherwise the detected key is the source. For
            // example, feature 7 with only a detected timestamp of 1000 has that key removed and
            // reported_feature_7 set to 1000. A zero timestamp is removed but not copied, and a
            // feature already under the reported key is left as it is.
            if (!sh.contains(currentTimestampKey)) {
              String detectedPrefix = "feature_usage_timestamp_detected_feature_";
              currentTimestampKey = StringFormatter.concat(detectedPrefix, featureId);
            }

            String newString = StringFormatter.concat("feature_usage_timestamp_reported_feature_", featureId);
            if (!TextUtils.equals(currentTimestampKey, newString)) {
              long timestamp = sh.getLong(currentTimestampKey, 0L);
              prunedPrefs.remove(currentTimestampKey);
              if (timestamp != 0L) {
                prunedPrefs.putLong(newString, timestamp);
              }
            }
          }
        }

        // The new report time is kept in memory and written together with the key moves in a
        // single apply.
        h5.f = nowInMs;
        prunedPrefs.putLong("feature_usage_last_report_time", nowInMs).apply();
      }
      break;
      // Type 14 turns the spinner 30 degrees per frame and wraps at 360: 330 becomes 360 and then
      // 0, so one full turn takes 12 frames.
      case 14: {
        SpinView spinView = (SpinView) target;

        spinView.mRotateDegrees += 30.0F;
        spinView.mRotateDegrees = spinView.mRotateDegrees < 360.0F?spinView.mRotateDegrees:spinView.mRotateDegrees - 360.0F;
        spinView.invalidate();
        // It reposts itself every mFrameTime ms only while mNeedToUpdateView is set; clearing that
        // flag stops the spin after the current frame.
        if (spinView.mNeedToUpdateView) {
          spinView.postDelayed(this, spinView.mFrameTime);
        }
        break;
      }
      // Type 15 rethrows the stored exception, wrapped in a RuntimeException, on whatever thread
      // runs it.
      case 15: {
        Exception cause = (Exception) target;

        throw new RuntimeException(cause);
      }
      // Type 16 ends a connect attempt that ran out of time: its open handle is destroyed, the
      // engine socket's close is queued on the event thread, the socket emits a timeout error, and
      // the manager emits connect_timeout with the timeout value.
      case 16: {
        ConnectTimeoutTask attempt = (ConnectTimeoutTask) target;
        long timeout = attempt.timeout;
        SocketManager.LOGGER.fine(String.format("connect attempt timed out after %d", new Object[]{timeout}));
        attempt.openHandle.destroy();
        EngineSocket socket = attempt.engineSocket;
        socket.getClass();
        EventThread.exec(new SocketCloseTask(socket));
        socket.emit("error", new SocketIOException("timeout"));
        SocketManager manager = attempt.manager;
        manager.emitAll("connect_timeout", new Object[]{timeout});
        break;
      }
      // Type 17 is one reconnect step, and nothing runs once skipReconnect is set. The attempt
      // count is emitted under both event names, and the flag is read again after the emits, so a
      // flag set by then stops the open from being queued.
      case 17: {
        SocketManager manager = (SocketManager) ((ReconnectTask) target).manager;
        if (!manager.skipReconnect) {
          SocketManager.LOGGER.fine("attempting reconnect");
          int attempts = manager.backoff.attempts;
          manager.emitAll("reconnect_attempt", new Object[]{attempts});
          manager.emitAll("reconnecting", new Object[]{attempts});
          if (manager.skipReconnect) {
            return;
          }

          MeasurementHolder callback = new MeasurementHolder(this, 13);
          EventThread.exec(new ReconnectOpenTask(manager, callback));
        }

        return;
      }
      // Type 18 disconnects: the type-1 packet goes out only while connected, the client is then
      // destroyed, and onClose runs only if the client still reports connected after destroy.
      case 18: {
        SocketClient client = (SocketClient) target;
        if (client.connected) {
          Logger logger = SocketClient.LOGGER;
          if (logger.isLoggable(Level.FINE)) {
            logger.fine("performing disconnect (" + client.namespace + ")");
          }
          client.packet(new Packet(1));
        }

        client.destroy();
        if (client.connected) {
          client.onClose("io client disconnect");
        }
      }
      break;
      // Type 19 advances auto-scroll by one animation frame and reposts itself until the
      // scroller's ramp-down has passed or shouldAnimate turns false, either of which clears
      // mAnimating.
      case 19: {
        AutoScrollHelper helper = (AutoScrollHelper) target;
        View sv = helper.mTarget;
        AutoScrollHelper.ClampedScroller scroller = helper.mScroller;
        if (helper.mAnimating) {
          // After a reset the scroller restarts at the current animation time with no stop time,
          // so the stop test below does not fire on this frame.
          if (helper.mNeedsReset) {
            helper.mNeedsReset = false;
            scroller.mStartTime = AnimationUtils.currentAnimationTimeMillis();
            scroller.mStopTime = -1L;
            scroller.mDeltaTime = scroller.mStartTime;
            scroller.mStopValue = 0.5F;
          }
          if (scroller.mStopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.mStopTime + scroller.mEffectiveRampDown
              || !helper.shouldAnimate()) {
            helper.mAnimating = false;
          } else {
            // A pending cancel is delivered once to the target view as a synthetic event, which is
            // then recycled.
            if (helper.mNeedsCancel) {
              helper.mNeedsCancel = false;
              long now = SystemClock.uptimeMillis();
              MotionEvent cancel = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
              sv.onTouchEvent(cancel);
              cancel.recycle();
            }
            if (scroller.mDeltaTime == 0L) {
              throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }
            long now = AnimationUtils.currentAnimationTimeMillis();
            float value = scroller.getValueAt(now);
            long dt = now - scroller.mDeltaTime;
            scroller.mDeltaTime = now;
            // The step is dt times 4v(1 - v) times the target velocity, where v is the scroller
            // value; the factor peaks at 1 when v is 0.5. For example, dt 16 ms, v 0.5 and
            // velocity 0.5 give 8, while v 0.25 gives three quarters of that, 6.
            helper.f((int)(dt * (value * 4.0F + -4.0F * value * value) * scroller.mTargetVelocityY));
            sv.postOnAnimation(this);
          }
        }
      }
      break;
      // Type 20 just calls the callback.
      case 20: {
        Callback callback = (Callback) target;
        callback.call();
      }
      break;
      // Type 21 resets the pager's scroll state to 0 and then repopulates its pages.
      case 21: {
        final ViewPager viewPager = (ViewPager) target;
        viewPager.setScrollState(0);
        viewPager.populate();
      }
      break;
      // Type 24 marks the writer writable before emitting drain, so drain listeners find it
      // writable.
      case 24: {
        PacketWriter writer = (PacketWriter) target;
        writer.writable = true;
        writer.emit("drain");
      }
      break;
      case 25: {
        RunnableHolder holder = (RunnableHolder) target;

        ((TypedRunnable)holder.task).run();
      }
      break;
      // Type 26 closes the polling transport: readyState is set to CLOSED before close is emitted,
      // so listeners already see the closed state.
      case 26: {
        PollingTransport transport = ((SocketHolder)this.target).transport;
        transport.readyState = EngineTransport.SocketReadyState.CLOSED;
        transport.emit("close");
      }
      break;

      // Type 27 reaches the transport through the target of the task it was built with, marks it
      // writable and emits drain; type 28 defers that to the next event-loop tick by passing
      // itself as that task.
      case 27: {
        PollingTransport transport = (PollingTransport) ((TypedRunnable)target).target;
        transport.writable = true;
        transport.emit("drain");
      }
      break;
      case 28:
        EventThread.nextTick(new TypedRunnable(this, 27));
        break;
      // The default case is a worker loop: it keeps taking tasks from the runner and returns,
      // ending the worker, once awaitTaskToRun gives null.
      default: {
        for(;;) {
          WorkRunner queue = (WorkRunner) target;

          WorkTask task;
          synchronized(queue) {
            task = queue.awaitTaskToRun();
          }

          if (task == null) { // Nothing to do.
            return;
          }

          WorkQueue waitingCall = task.queue;
          Intrinsics.checkNotNull(waitingCall);
          WorkRunner taskQueue = (WorkRunner) target;
          WorkRunner.COMPANION.getClass();
          boolean loggingEnabled = WorkRunner.LOGGER.isLoggable(Level.FINE);
          // The start time is taken and log lines are written only when FINE logging is on.
          long startNs = -1L;
          if(loggingEnabled) {
            startNs = System.nanoTime();
            WorkLogger.log(task, waitingCall, "starting");
          }

          // A throwing task ends only this thread: the loop is resubmitted to the executor to
          // carry on with the queue, the error propagates, and the finally logs the failed run
          // with its duration, even if execute itself throws.
          try {
            WorkRunner.runTask(taskQueue, task);
          } catch (Throwable e) {
            // hand this loop to a fresh thread before rethrowing
            try {
              ((WorkRunner.ExecutorBackend) taskQueue.backend).executor.execute(this);
              throw e;
            } finally {
              if (loggingEnabled) {
                WorkLogger.log(task, waitingCall, "failed a run in " + WorkLogger.formatDuration(System.nanoTime() - startNs));
              }
            }
          }


          // A successful run logs its duration, and the loop then takes the next task.
          if (loggingEnabled) {
            WorkLogger.log(task, waitingCall, "finished run in " + WorkLogger.formatDuration(System.nanoTime() - startNs));
          }
        }
      }
    }
  }
}
