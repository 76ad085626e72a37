/*
 * Runs one of many unrelated callbacks, chosen by the integer id given at construction, against
 * the stored target and arg objects. Each branch casts target and arg to the types it expects. The
 * branches cover analytics trigger and conditional-event handling, status change notification,
 * socket acknowledgements and transport events, sign-in connection results and error dialogs, list
 * diff replay, future and task completion, and cache file writes. The instance keeps no mutable
 * state of its own: every branch reads or changes state on target or arg, so callers must pair
 * each id with objects of the matching types or run() fails with ClassCastException. Any id
 * without its own case goes to the default branch, which treats target as a TaskRunner and arg as
 * a TaskRequest.
 */
package app.dispatch8;

import app.dispatch.HandlerHolder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.StrictMode;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ProgressBar;

import app.support.CompatUtils;
import app.core.config.AppConfig;
import app.svga.lp.SvgaCacheDir;
import app.svga.lp.SvgaCacheMode;

import common.ObjectsUtil;
import common.ServiceTask;
import common.StatusLogger;
import common.StatusManager;
import common.StatusUpdate;

import status.StatusListener;

import com.aghajari.emojiview.view.AXEmojiImageView;
import com.github.penfeizhou.animation.decode.e_2;
import com.github.penfeizhou.animation.io.Reader;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.s0_2;
import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import client.SocketClient;
import client.SocketSession;

import socket.engine.EngineSocket;
import socket.engine.SocketReadyState;

import transport.HeaderEmitter;
import transport.PacketWriter;
import transport.PacketWriterHolder;
import transport.PollingTransport;
import transport.SocketHolder;

import jobs.ProcessException;
import app.dispatch6.ProcessKey;
import app.dispatch6.ProcessLock;

import packets.EventPacket;
import packets.ByteEncoder;

import api.signin.internal.ApiClientHolder;
import api.signin.internal.ConnectionRequest;
import api.signin.internal.ConnectionResultHolder;
import api.signin.internal.DialogDismissTask;
import api.signin.internal.FragmentHost;
import api.signin.internal.LifecycleFragment;
import api.signin.internal.LifecycleState;
import api.signin.internal.PackageAddedReceiver;

import app.alretro.TaskCompletionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.locks.LockSupport;
import java.util.logging.Level;
import java.util.logging.Logger;

import base.ConnectionInfo;
import base.ErrorStringMapper;
import base.Preconditions;

import measurement.AnalyticsCore;
import measurement.AnalyticsFlags;
import measurement.AnalyticsRegistry;
import measurement.AnalyticsService;
import measurement.AnalyticsTracker;
import measurement.AppMetadata;
import measurement.CacheHolder;
import measurement.ConditionalEvent;
import measurement.EventBuilder;
import measurement.EventParams;
import measurement.EventResult;
import measurement.MeasurementClient;
import measurement.ReferrerLogger;
import measurement.ReferrerRequest;
import measurement.ServiceConnection;
import measurement.ServiceListener;
import measurement.ServiceManager;
import measurement.TriggerRegistration;

import diff.BatchingCallback;
import diff.DiffChangeListener;
import diff.DiffRange;
import diff.DiffSnapshot;
import diff.DiffTask;
import diff.ListUpdateCallback;

import tasks.TaskException;
import tasks.TaskRequest;
import tasks.TaskRunner;
import tasks.TaskSource;

import org.json.JSONArray;

import futures.DeferredFuture;
import futures.FutureCallbackRunner;
import futures.FutureResolver;

import activities.ActivityCallbacks;

import callbacks.CameraCallback;

import images.ImageRequest;

import loader.ByteSource;

import animation.AnimationListener;

import availability.ApiAvailability;
import availability.ClientEvent;
import availability.PackageUtils;

import clients.SignInLogger;

import bytes.BinaryFrame;

import emitter.EventEmitter;

import emoji.EmojiEntry;

import requests.BroadcastHolder;

import executors.ExecutorHolder;

import commands.CommandType;

import binder.BinderProxy;

import parser.Packet;

/**
 * Runnable whose work is chosen by {@code id}; {@code target} and {@code arg} are the values it acts on.
 */
public final class TaskDispatcher implements Runnable {

    /**
     * Selects the branch in run() and toString(). Values 0 through 28 have their own cases in
     * run(), and any other value runs the default task branch.
     */
    public final int id;
    /**
     * Main object a branch acts on. Its expected type differs per id, so run() casts it inside
     * each case rather than once up front.
     */
    public final Object target;
    /**
     * Secondary value for the branch, such as a payload, listener, thread, request or result. Like
     * target, its type depends on id.
     */
    public final Object arg;

    /**
     * Builds a dispatcher from id, target and arg. Callers must pass objects whose types match
     * what run() casts for that id.
     */
    public TaskDispatcher(int id, Object target, Object arg, boolean marker) {
        this.id = id;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Dispatches on id. Most cases end with break, while case 28 and the default branch return
     * directly after their work.
     */
    @Override
    public final void run() {
        switch (id) {
            case 0: {
                // Case 0 blocks until arg's task finishes, then records the trigger held in the
                // completion source's value on the tracker stored as its context.
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
                CancellableTask cancellableTask = (CancellableTask) arg;
                try {
                    // Waits without reacting to interrupts. A task failure is routed to
                    // taskCompletionSource, and break then skips the trigger registration below.
                    CompatUtils.getUninterruptibly(cancellableTask);
                } catch (ExecutionException e) {
                    // Unwraps the ExecutionException, so the stored exception is the task's own
                    // failure rather than the wrapper.
                    taskCompletionSource.setException(e.getCause());
                    break;
                } catch (RuntimeException | Error e2) {
                    taskCompletionSource.setException(e2);
                    break;
                }
                // Reached only when the wait succeeded. The registration comes from the completion
                // source's value, not from the task's result.
                TriggerRegistration triggerRegistration = (TriggerRegistration) taskCompletionSource.value;
                String uri = triggerRegistration.uri;
                AnalyticsTracker tracker = (AnalyticsTracker) taskCompletionSource.context;
                tracker.checkInitialized();
                // When the trigger registration flag is on, the whole stored trigger array is
                // read, updated and written back.
                if (((AnalyticsCore) tracker.core).config.isEnabled(null, AnalyticsFlags.TRIGGER_REGISTRATION)) {
                    SparseArray sparseArrayReadTriggers = tracker.storage().readTriggers();
                    // A key already present is overwritten. For example, registering key 3 over a
                    // stored array that holds key 3 replaces that entry and keeps all other keys
                    // as read.
                    sparseArrayReadTriggers.put(triggerRegistration.key, triggerRegistration.value);
                    tracker.storage().writeTriggers(sparseArrayReadTriggers);
                    // Both branches clear pending and schedule an upload. Only the enabled branch
                    // also sets state to 1.
                    tracker.pending = false;
                    tracker.state = 1;
                    tracker.logger().info.logWithTag(uri, "Successfully registered trigger URI");
                    tracker.scheduleUpload();
                } else {
                    tracker.pending = false;
                    tracker.scheduleUpload();
                    tracker.logger().info.logWithTag(uri, "registerTriggerAsync ran. uri");
                }
                break;
            }

            case 1: {
                // Case 1 notifies the listener when the status differs from the last one seen, or
                // when this is the first update.
                boolean changed = false;
                StatusManager statusManager = (StatusManager) arg;
                StatusUpdate statusUpdate = (StatusUpdate) target;
                StatusLogger statusLogger = StatusManager.LOGGER;
                String status = statusUpdate.status;
                // lastStatus is overwritten only when the new status differs, and that is the only
                // path that sets changed.
                if (!ObjectsUtil.equal(status, statusManager.lastStatus)) {
                    statusManager.lastStatus = status;
                    changed = true;
                }
                StatusManager.LOGGER.log("hasChanged=%b, mFirstApplicationStatusUpdate=%b", Boolean.valueOf(changed), Boolean.valueOf(statusManager.firstUpdate));
                StatusListener statusListener = statusManager.listener;
                // The first update always reaches a listener. For example, if the first status
                // equals lastStatus, changed stays false, yet onStatusChanged still runs because
                // firstUpdate is true.
                if (statusListener != null && (changed || statusManager.firstUpdate)) {
                    statusListener.onStatusChanged();
                }
                // Cleared even when no listener is set, so a listener attached later hears only
                // real changes.
                statusManager.firstUpdate = false;
                break;
            }

            // Case 2 hands arg, cast to AnimationListener, to the target by adding it there.
            case 2:
                ((e_2) target).f.add((AnimationListener) arg);
                break;

            // Case 3 runs its preparation only while target.n is null, and always unparks the
            // thread passed as arg afterwards.
            case 3:
                try {
                    try {
                        // When n is already set, the work is skipped, so repeated runs do nothing
                        // but unpark.
                        if (((e_2) target).n == null) {
                            e_2 decoder = (e_2) target;
                            Reader reader = decoder.p;
                            // The first run builds a reader from a fresh stream opened on the
                            // ByteSource in target.a. Later runs reset the existing reader
                            // instead.
                            if (reader == null) {
                                ByteSource byteSource = (ByteSource) decoder.a;
                                decoder.p = decoder.h(new com.github.penfeizhou.animation.io.a_2(byteSource.open()));
                            } else {
                                reader.reset();
                            }
                            e_2 loaded = (e_2) target;
                            loaded.k(loaded.p(loaded.p));
                        }
                    } catch (Exception | OutOfMemoryError error) {
                        // Any exception or OutOfMemoryError stores e_2.s in n. Because n is then
                        // non-null, later runs skip the work instead of retrying.
                        error.printStackTrace();
                        ((e_2) target).n = e_2.s;
                    }
                    break;
                } finally {
                    // Placed in finally so the thread waiting on this work is released on success,
                    // failure or break alike. Without it, that thread could stay parked.
                    LockSupport.unpark((Thread) arg);
                }

            case 4: {
                // Case 4 sends an acknowledgement for the session at most once, guarded by the
                // session's acked flag.
                Object[] ackArgs = (Object[]) arg;
                SocketSession socketSession = (SocketSession) target;
                boolean[] acked = socketSession.acked;
                // acked is a one-element array held by the session. A second ack for the same
                // session finds it true and sends nothing.
                if (!acked[0]) {
                    acked[0] = true;
                    Logger logger = SocketClient.LOG;
                    if (logger.isLoggable(Level.FINE)) {
                        // An empty argument list is logged as null rather than as an empty array.
                        logger.fine(String.format("sending ack %s", ackArgs.length != 0 ? ackArgs : null));
                    }
                    // Each ack argument becomes one element of a JSON array, in the order given.
                    JSONArray array = new JSONArray();
                    for (Object item : ackArgs) {
                        array.put(item);
                    }
                    // Builds a packet of type 3 holding the array, addressed with the session's id
                    // and namespace, and sends it through the session's client.
                    Packet packet = new Packet(3, array);
                    packet.id = socketSession.id;
                    packet.nsp = socketSession.nsp;
                    socketSession.client.send(packet);
                }
                break;
            }

            case 5: {
                // Case 5 writes the byte array from arg to the engine socket as a message packet,
                // with no completion callback.
                EngineSocket engineSocket = (EngineSocket) target;
                byte[] data = (byte[]) arg;
                Logger logger = EngineSocket.LOG;
                engineSocket.write(new EventPacket("message", data), null);
                break;
            }

            // Case 6 emits responseHeaders with only the first element of arg. An empty array
            // throws ArrayIndexOutOfBoundsException here.
            case 6:
                ((HeaderEmitter) target).emitter.emit("responseHeaders", ((Object[]) arg)[0]);
                break;

            case 7: {
                // Case 7 forwards the first argument to the packet writer, choosing the String or
                // byte[] overload by its runtime type.
                PacketWriter packetWriter = ((PacketWriterHolder) target).writer;
                Object[] args = (Object[]) arg;
                Object first;
                if (args.length > 0) {
                    first = args[0];
                } else {
                    first = null;
                }
                // Any other type, a null first element or an empty argument array writes nothing.
                if (first instanceof String) {
                    packetWriter.write((String) first);
                } else if (first instanceof byte[]) {
                    packetWriter.write((byte[]) first);
                }
                break;
            }

            case 8: {
                // Case 8 completes a polling open. Headers are emitted first, then readyState
                // becomes OPEN and opened becomes true before open fires, so open listeners see
                // the transport already open.
                PollingTransport pollingTransport = ((SocketHolder) target).transport;
                pollingTransport.emit("responseHeaders", (TreeMap) arg);
                pollingTransport.readyState = SocketReadyState.State.OPEN;
                pollingTransport.opened = true;
                pollingTransport.emit("open");
                break;
            }

            case 9: {
                // Case 9 converts the frame to bytes, encodes them with ByteEncoder, and emits the
                // result as the single argument of a packet event.
                EventEmitter eventEmitter = ((SocketHolder) target).transport;
                Object[] args = new Object[1];
                byte[] bytes = ((BinaryFrame) arg).toBytes();
                Logger logger = PollingTransport.LOG;
                args[0] = ByteEncoder.encode(bytes);
                eventEmitter.emit("packet", args);
                break;
            }

            case 10: {
                // Case 10 polls: while the emoji entry still needs a redraw, this dispatcher is
                // posted again 10 ms later. Once it no longer does, the view is invalidated a
                // single time.
                AXEmojiImageView aXEmojiImageView = (AXEmojiImageView) target;
                if (((EmojiEntry) arg).needsRedraw()) {
                    // Reposting this same instance keeps id, target and arg, so the check repeats
                    // until needsRedraw() returns false.
                    aXEmojiImageView.postDelayed(this, 10L);
                } else {
                    aXEmojiImageView.invalidate();
                }
                break;
            }

            case 11: {
                // Case 11 flushes the holder's pending work, then, under both locks, dispatches to
                // the holder if the lock's registry still holds its key, and finally wakes
                // waiters.
                BroadcastHolder broadcastHolder = (BroadcastHolder) arg;
                broadcastHolder.pending.flush();
                // Locks are taken in a fixed order: the holder's monitor first, then target. Any
                // other code that takes both should keep this order.
                synchronized (broadcastHolder.monitor) {
                    synchronized (target) {
                        // The key is rebuilt from the holder and ExecutorHolder.DEFAULT, so the
                        // contains check relies on ProcessKey equality rather than identity.
                        if (((ProcessLock) target).registry.keys.contains(new ProcessKey(broadcastHolder, ExecutorHolder.DEFAULT))) {
                            ProcessLock processLock = (ProcessLock) target;
                            BroadcastHolder broadcastHolder2 = (BroadcastHolder) arg;
                            try {
                                // Any throwable from dispatch is wrapped in ProcessException. That
                                // exit skips notifyWaiters, although both monitors are still
                                // released.
                                broadcastHolder2.dispatch(processLock.key, 5);
                            } catch (Throwable th) {
                                throw new ProcessException(th);
                            }
                        }
                        ((ProcessLock) target).notifyWaiters();
                    }
                }
                break;
            }

            case 12: {
                // Case 12 handles a sign-in connection result for the client registered under
                // clientKey. Nothing happens if no holder is registered.
                ClientEvent connectionResult = (ClientEvent) arg;
                ConnectionRequest connectionRequest = (ConnectionRequest) target;
                SignInLogger signInLogger = connectionRequest.logger;
                ApiClientHolder apiClientHolder = (ApiClientHolder) connectionRequest.fragmentHost.clients.get(connectionRequest.clientKey);
                if (apiClientHolder != null) {
                    // On success, the request is marked ready, and the logger connects if it is
                    // not connected yet.
                    if (connectionResult.isSuccess()) {
                        connectionRequest.ready = true;
                        if (!signInLogger.isConnected()) {
                            try {
                                signInLogger.connect(null, signInLogger.getConnectionConfig());
                            } catch (SecurityException e3) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e3);
                                signInLogger.fail("Failed to get service from broker.");
                                ClientEvent connectionResult2 = new ClientEvent(10);
                                apiClientHolder.notifyResult(connectionResult2, null);
                            }
                        } else if (connectionRequest.ready) {
                            ConnectionInfo connectionInfo = connectionRequest.info;
                            if (connectionInfo != null) {
                                signInLogger.connect(connectionInfo, connectionRequest.retryCount);
                            }
                        }
                    } else {
                        // Failed results go to the holder unchanged.
                        apiClientHolder.notifyResult(connectionResult, null);
                    }
                }
                break;
            }

            case 13: {
                // Case 13 resolves a connection error for a started lifecycle fragment. A fragment
                // that is not started ignores the result.
                int receiverFlags = 2;
                if (((LifecycleFragment) target).started) {
                    ClientEvent connectionResult3 = ((ConnectionResultHolder) arg).result;
                    // Checks run in order. An error with a resolution PendingIntent launches the
                    // resolution activity. An error the availability helper has an intent for
                    // shows its dialog. Code 18 shows the updating dialog. Anything else goes to
                    // the result handler.
                    if (connectionResult3.errorCode != 0 && connectionResult3.resolution != null) {
                        LifecycleCallback lifecycleFragment = (LifecycleFragment) target;
                        Object fragmentHost = lifecycleFragment.a;
                        Activity activity = lifecycleFragment.a();
                        PendingIntent pendingIntent = connectionResult3.resolution;
                        Preconditions.checkNotNull(pendingIntent);
                        int clientId = ((ConnectionResultHolder) arg).errorCode;
                        int activityMarker = GoogleApiActivity.b;
                        // The intent carries the pending intent and the failing client id from
                        // arg, sets notify_manager to false, and is started for result with
                        // request code 1.
                        Intent intent = new Intent(activity, GoogleApiActivity.class);
                        intent.putExtra("pending_intent", pendingIntent);
                        intent.putExtra("failing_client_id", clientId);
                        intent.putExtra("notify_manager", false);
                        ((FragmentHost) fragmentHost).startActivityForResult(intent, 1);
                    } else {
                        LifecycleFragment lifecycleFragment2 = (LifecycleFragment) target;
                        Activity activity2 = lifecycleFragment2.a();
                        int errorCode = connectionResult3.errorCode;
                        if (lifecycleFragment2.availability.getErrorResolutionIntent(activity2, errorCode, null) != null) {
                            LifecycleFragment lifecycleFragment3 = (LifecycleFragment) target;
                            Activity activity3 = lifecycleFragment3.a();
                            Object host = lifecycleFragment3.a;
                            int errorCode2 = connectionResult3.errorCode;
                            LifecycleFragment cancelListener = (LifecycleFragment) target;
                            lifecycleFragment3.availability.showErrorDialogFragment(activity3, (FragmentHost) host, errorCode2, cancelListener);
                        } else if (connectionResult3.errorCode == 18) {
                            LifecycleFragment lifecycleFragment4 = (LifecycleFragment) target;
                            Activity activityA3 = lifecycleFragment4.a();
                            // Shows an indeterminate spinner inside an AlertDialog, with the
                            // message ErrorStringMapper gives for code 18.
                            ProgressBar progressBar = new ProgressBar(activityA3, null, android.R.attr.progressBarStyleLarge);
                            progressBar.setIndeterminate(true);
                            progressBar.setVisibility(0);
                            AlertDialog.Builder builder = new AlertDialog.Builder(activityA3);
                            builder.setView(progressBar);
                            builder.setMessage(ErrorStringMapper.getErrorString(18, activityA3));
                            builder.setPositiveButton("", null);
                            AlertDialog alertDialogCreate = builder.create();
                            ApiAvailability.showDialog(activityA3, alertDialogCreate, "GooglePlayServicesUpdatingDialog", lifecycleFragment4);
                            LifecycleFragment lifecycleFragment5 = (LifecycleFragment) target;
                            Context applicationContext = lifecycleFragment5.a().getApplicationContext();
                            // The dismiss task is wrapped in a receiver for package-added
                            // broadcasts on the package scheme, which ties the dialog's dismissal
                            // to that broadcast.
                            DialogDismissTask dialogDismissTask = new DialogDismissTask(this, alertDialogCreate);
                            IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
                            intentFilter.addDataScheme("package");
                            PackageAddedReceiver packageAddedReceiver = new PackageAddedReceiver(dialogDismissTask);
                            int sdkVersion = Build.VERSION.SDK_INT;
                            // From API 33, the registerReceiver overload that takes flags is used.
                            // Older versions use the two-argument call.
                            if (sdkVersion >= 33) {
                                applicationContext.registerReceiver(packageAddedReceiver, intentFilter, sdkVersion < 33 ? 0 : receiverFlags);
                            } else {
                                applicationContext.registerReceiver(packageAddedReceiver, intentFilter);
                            }
                            // Records the context the receiver was registered on. The cleanup
                            // below reads it under the receiver's lock.
                            packageAddedReceiver.context = applicationContext;
                            // If the package check fails at once, the dialog is dismissed
                            // immediately. The receiver is then unregistered and its context
                            // cleared, so this path does not unregister it twice.
                            if (!PackageUtils.isPackageInstalled(applicationContext)) {
                                dialogDismissTask.run();
                                synchronized (packageAddedReceiver) {
                                    Context context = packageAddedReceiver.context;
                                    if (context != null) {
                                        context.unregisterReceiver(packageAddedReceiver);
                                    }
                                    packageAddedReceiver.context = null;
                                }
                            }
                        } else {
                            // For remaining errors, the pending result is cleared first, then the
                            // error goes to the result handler with the client id taken from arg.
                            LifecycleFragment lifecycleFragment6 = (LifecycleFragment) target;
                            int clientId = ((ConnectionResultHolder) arg).errorCode;
                            lifecycleFragment6.pending.set(null);
                            lifecycleFragment6.resultHandler.handleError(connectionResult3, clientId);
                        }
                    }
                }
                break;
            }

            case 14: {
                // Case 14 replays lifecycle calls on the fragment up to the recorded state. Each
                // threshold adds one call, so state 3 runs c, f and d in that order, and state 0
                // runs none.
                LifecycleFragment lifecycleFragment = (LifecycleFragment) arg;
                LifecycleState lifecycleState = (LifecycleState) target;
                if (lifecycleState.currentState > 0) {
                    Bundle bundle = lifecycleState.savedBundle;
                    // Only the nested bundle under ConnectionlessLifecycleHelper is passed. A
                    // missing saved bundle passes null.
                    lifecycleFragment.c(bundle != null ? bundle.getBundle("ConnectionlessLifecycleHelper") : null);
                }
                if (lifecycleState.currentState >= 2) {
                    lifecycleFragment.f();
                }
                if (lifecycleState.currentState >= 3) {
                    lifecycleFragment.d();
                }
                if (lifecycleState.currentState >= 4) {
                    lifecycleFragment.g();
                }
                break;
            }

            case 15: {
                // Case 15 runs arg on the current thread, optionally under a StrictMode policy
                // that kills the process on network access, and swallows anything arg throws.
                ImageRequest req = (ImageRequest) target;
                if (req.strictMode) {
                    // setThreadPolicy replaces the current thread's policy, and this branch does
                    // not restore it after arg runs.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) arg).run();
                } catch (Throwable t) {
                    // Throwables are caught, so a failing request does not end the worker thread.
                    // They are logged only when the GlideExecutor tag is loggable at error level.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                    }
                }
                break;
            }

            case 16: {
                // Case 16 asks the referrer binder for a Bundle keyed by package_name, and logs a
                // null reply or any exception.
                ReferrerRequest referrerRequest = (ReferrerRequest) target;
                CommandType commandType = (CommandType) referrerRequest.service;
                String packageName = (String) referrerRequest.packageName;
                s0_2 referrerBinder = (s0_2) arg;
                AnalyticsCore analyticsCore = (AnalyticsCore) commandType.core;
                AnalyticsRegistry registry = analyticsCore.registry;
                ReferrerLogger referrerLogger = analyticsCore.logger;
                AnalyticsCore.ensureInit(registry);
                registry.checkInitialized();
                Bundle bundle2 = new Bundle();
                bundle2.putString("package_name", packageName);
                try {
                    BinderProxy binderProxy = (u0_2) referrerBinder;
                    // The request bundle is written into an obtained parcel and sent as
                    // transaction 1. The reply parcel is read back as a Bundle and recycled.
                    Parcel parcelObtainParcel = binderProxy.obtainParcel();
                    p0_2.c(parcelObtainParcel, bundle2);
                    Parcel parcelTransact = binderProxy.transact(parcelObtainParcel, 1);
                    Bundle bundle3 = (Bundle) p0_2.a(parcelTransact, Bundle.CREATOR);
                    parcelTransact.recycle();
                    if (bundle3 == null) {
                        AnalyticsCore.ensureInit(referrerLogger);
                        referrerLogger.errorLogger.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e5) {
                    // Exceptions from the transaction are logged with their message and do not
                    // propagate from this block.
                    AnalyticsCore.ensureInit(referrerLogger);
                    referrerLogger.errorLogger.logWithTag(e5.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                AnalyticsRegistry registry2 = analyticsCore.registry;
                AnalyticsCore.ensureInit(registry2);
                registry2.checkInitialized();
                throw new IllegalStateException("Unexpected call on client side");
            }

            case 17: {
                // Case 17 stores arg as the service's app metadata after ensureReady().
                MeasurementClient measurementClient = (MeasurementClient) target;
                measurementClient.service.ensureReady();
                measurementClient.service.setMetadata((AppMetadata) arg);
                break;
            }

            case 18: {
                // Case 18 processes a conditional event against the metadata for its app id. If no
                // metadata exists for that id, nothing happens.
                AnalyticsService analyticsService = ((MeasurementClient) target).service;
                analyticsService.ensureReady();
                ConditionalEvent conditionalEvent = (ConditionalEvent) arg;
                // An empty payload goes to processConditional and a present one to
                // processTriggered. Both paths require a non-null app id.
                if (conditionalEvent.payload.get() == null) {
                    String appId = conditionalEvent.appId;
                    Preconditions.checkNotNull(appId);
                    AppMetadata appMetadata2 = analyticsService.getAppMetadata(appId);
                    if (appMetadata2 != null) {
                        analyticsService.processConditional(conditionalEvent, appMetadata2);
                    }
                } else {
                    String appId = conditionalEvent.appId;
                    Preconditions.checkNotNull(appId);
                    AppMetadata appMetadata3 = analyticsService.getAppMetadata(appId);
                    if (appMetadata3 != null) {
                        analyticsService.processTriggered(conditionalEvent, appMetadata3);
                    }
                }
                break;
            }

            case 19: {
                // Case 19 submits a ServiceTask, built with the current metadata, the proxy from
                // arg and task code 9, to the service manager.
                ServiceManager serviceManager = ((AppMeasurementDynamiteService) target).e.getService();
                m1_2 eventProxy = (m1_2) arg;
                serviceManager.checkInitialized();
                serviceManager.assertThread();
                AppMetadata appMetadata4 = serviceManager.getMetadata(false);
                serviceManager.submit(new ServiceTask(serviceManager, appMetadata4, eventProxy, 9, false));
                break;
            }

            case 20: {
                // Case 20 installs arg as the tracker's event interceptor.
                AnalyticsTracker analyticsTracker = ((AppMeasurementDynamiteService) target).e.tracker;
                AnalyticsCore.requireValid(analyticsTracker);
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) arg;
                analyticsTracker.checkInitialized();
                analyticsTracker.assertThread();
                TaskCompletionSource taskCompletionSource3 = analyticsTracker.eventInterceptor;
                // Setting the same interceptor again passes. Setting a different one is only
                // allowed when none is set; otherwise checkState receives false. For example, with
                // A installed, setting B fails, while setting A again succeeds.
                if (taskCompletionSource2 != taskCompletionSource3) {
                    Preconditions.checkState("EventInterceptor already set.", taskCompletionSource3 == null);
                }
                analyticsTracker.eventInterceptor = taskCompletionSource2;
                break;
            }

            case 21: {
                // Case 21 turns a bundle into a stored conditional event that carries an expired
                // event, but only while measurement is enabled.
                AnalyticsTracker analyticsTracker2 = (AnalyticsTracker) target;
                Bundle bundle5 = (Bundle) arg;
                analyticsTracker2.checkInitialized();
                analyticsTracker2.assertThread();
                String name = bundle5.getString("name");
                // The name is required, and an empty one is rejected before any other work.
                Preconditions.checkNotEmpty(name);
                AnalyticsCore core = (AnalyticsCore) analyticsTracker2.core;
                if (!core.isEnabled()) {
                    analyticsTracker2.logger().warnings.log("Conditional property not cleared since app measurement is disabled");
                } else {
                    // The params take only the name from the bundle, with 0L, null and an empty
                    // string for the other arguments.
                    EventParams params = new EventParams(0L, null, name, "");
                    EventResult result;
                    try {
                        EventBuilder eventBuilder = analyticsTracker2.eventBuilder();
                        bundle5.getString("app_id");
                        // If building the expired event throws IllegalArgumentException, the
                        // method returns without storing anything.
                        result = eventBuilder.build(bundle5.getString("expired_event_name"), bundle5.getBundle("expired_event_params"), "", bundle5.getLong("creation_timestamp"), true);
                    } catch (IllegalArgumentException unused) {
                        return;
                    }
                    // Every other field comes directly from its bundle key, and the built expired
                    // event is the last argument.
                    ConditionalEvent conditionalEvent2 = new ConditionalEvent(bundle5.getString("app_id"), "", params, bundle5.getLong("creation_timestamp"), bundle5.getBoolean("active"), bundle5.getString("trigger_event_name"), null, bundle5.getLong("trigger_timeout"), null, bundle5.getLong("time_to_live"), result);
                    core.getService().addConditional(conditionalEvent2);
                }
                break;
            }

            // Case 22 sets the tracker's enabled state from arg, passing true as the second
            // argument.
            case 22:
                ((AnalyticsTracker) target).setEnabled((Boolean) arg, true);
                break;

            case 23:
                // Case 23 runs under the listener's lock. It clears connected and, if the manager
                // is not already connected, installs the new connection and then runs the
                // connected and ready callbacks in that order.
                synchronized (target) {
                    ((ServiceListener) target).connected = false;
                    if (!((ServiceListener) target).manager.isConnected()) {
                        ((ServiceListener) target).manager.logger().info.log("Connected to remote service");
                        ServiceManager serviceManager3 = ((ServiceListener) target).manager;
                        ServiceConnection serviceConnection = (ServiceConnection) arg;
                        serviceManager3.checkInitialized();
                        // The connection is assigned before either callback runs.
                        serviceManager3.connection = serviceConnection;
                        serviceManager3.onServiceConnected();
                        serviceManager3.onServiceReady();
                    }
                }
                break;

            case 24: {
                // Case 24 queues the runnable on the service's pending list, creating the list on
                // first use, then flushes the list.
                AnalyticsService analyticsService2 = (AnalyticsService) arg;
                analyticsService2.ensureReady();
                Runnable runnable = (Runnable) target;
                analyticsService2.getExecutor().checkInitialized();
                if (analyticsService2.pendingTasks == null) {
                    analyticsService2.pendingTasks = new ArrayList<>();
                }
                analyticsService2.pendingTasks.add(runnable);
                analyticsService2.flushPending();
                break;
            }

            case 25: {
                // Publishes the new list and replays the computed diff onto the update callback.
                DiffTask diffTask = (DiffTask) target;
                androidx.recyclerview.widget.c_2 differ = diffTask.differ;
                // The result is applied only when differ.g still equals this task's generation. A
                // task from an older generation leaves the list untouched.
                if (differ.g == diffTask.generation) {
                    List newList = diffTask.newList;
                    androidx.recyclerview.widget.o_2 diffResult = (androidx.recyclerview.widget.o_2) arg;
                    Runnable commitCallback = diffTask.callback;
                    List previousList = differ.f;
                    // differ.e takes the new list and differ.f an unmodifiable view of it. The old
                    // f is kept for the final commit call.
                    differ.e = newList;
                    differ.f = Collections.unmodifiableList(newList);
                    ListUpdateCallback updateCallback = differ.a;
                    int[] oldStatuses = diffResult.b;
                    ArrayList diagonals = diffResult.a;
                    int currentSize = diffResult.e;
                    DiffChangeListener diffChangeListener = diffResult.d;
                    BatchingCallback batchingCallback;
                    // Events go through one BatchingCallback: the existing callback if it already
                    // is one, otherwise a new wrapper. dispatchLastEvent later sends whatever is
                    // still held.
                    if (updateCallback instanceof BatchingCallback) {
                        batchingCallback = (BatchingCallback) updateCallback;
                    } else {
                        batchingCallback = new BatchingCallback(updateCallback);
                    }
                    // Holds DiffRange entries whose matching item on the other side has not been
                    // reached yet.
                    ArrayDeque deque = new ArrayDeque<>();
                    int newPos = diffResult.f;
                    // Diagonals are walked from last to first, starting at the list ends, so
                    // positions before the current point are not yet shifted by the events already
                    // sent.
                    int index = diagonals.size() - 1;
                    int oldPos = currentSize;
                    while (index >= 0) {
                        DiffSnapshot snap = (DiffSnapshot) diagonals.get(index);
                        int oldStart = snap.oldStart;
                        int size = snap.size;
                        int oldEnd = oldStart + size;
                        int newStart = snap.newStart;
                        int newEnd = newStart + size;
                        // Old items after the diagonal: a status with a 0xc bit set is treated as
                        // a move, with status >> 4 as the paired position; any other status is a
                        // removal. For example, with currentSize 5, a removal at oldPos 4 sends
                        // onRemoved(4, 1) and leaves currentSize 4.
                        while (oldPos > oldEnd) {
                            oldPos--;
                            int status = oldStatuses[oldPos];
                            if ((status & 0xc) != 0) {
                                int matched = status >> 4;
                                DiffRange diffRange = androidx.recyclerview.widget.o_2.a(deque, matched, false);
                                if (diffRange != null) {
                                    // If the pair was already queued, the target is measured from
                                    // the end. For example, with currentSize 6 and offset 2,
                                    // movedTo is 6 - 2 - 1 = 3.
                                    int movedTo = currentSize - diffRange.offset - 1;
                                    batchingCallback.onMoved(oldPos, movedTo);
                                    if ((status & 4) != 0) {
                                        diffChangeListener.onItemChanged(oldPos, matched);
                                        batchingCallback.onChanged(movedTo, null, 1);
                                    }
                                } else {
                                    // Otherwise the old item is queued with its distance from the
                                    // end, currentSize - oldPos - 1, for the new side to resolve
                                    // later.
                                    deque.add(new DiffRange(oldPos, currentSize - oldPos - 1, true));
                                }
                            } else {
                                batchingCallback.onRemoved(oldPos, 1);
                                currentSize--;
                            }
                        }
                        // New items after the diagonal are matched the same way. Unmatched ones
                        // are inserted at oldPos, which grows currentSize by one.
                        while (newPos > newEnd) {
                            newPos--;
                            int status = diffResult.c[newPos];
                            if ((status & 0xc) != 0) {
                                int matched = status >> 4;
                                DiffRange diffRange = androidx.recyclerview.widget.o_2.a(deque, matched, true);
                                if (diffRange == null) {
                                    deque.add(new DiffRange(newPos, currentSize - oldPos, false));
                                } else {
                                    // Moves the queued old item from its end-relative position to
                                    // oldPos, the current insertion point.
                                    batchingCallback.onMoved(currentSize - diffRange.offset - 1, oldPos);
                                    if ((status & 4) != 0) {
                                        diffChangeListener.onItemChanged(matched, newPos);
                                        batchingCallback.onChanged(oldPos, null, 1);
                                    }
                                }
                            } else {
                                batchingCallback.onInserted(oldPos, 1);
                                currentSize++;
                            }
                        }
                        int newIndex = newStart;
                        int oldIndex = oldStart;
                        // Within a diagonal, old and new positions advance together. A status
                        // whose low four bits equal 2 sends a change at the same old index.
                        for (int i = 0; i < size; i++) {
                            if ((oldStatuses[oldIndex] & 0xf) == 2) {
                                diffChangeListener.onItemChanged(oldIndex, newIndex);
                                batchingCallback.onChanged(oldIndex, null, 1);
                            }
                            oldIndex++;
                            newIndex++;
                        }
                        index--;
                        // The next diagonal's tail walk ends where this diagonal began.
                        newPos = newStart;
                        oldPos = oldStart;
                    }
                    batchingCallback.dispatchLastEvent();
                    // Commits with the previous list and the task's callback, only after every
                    // event has been sent.
                    differ.a(previousList, commitCallback);
                }
                break;
            }

            case 26:
                try {
                    // Case 26 moves the outcome of arg's task into the DeferredFuture's callback,
                    // and clears the future's runner in finally.
                    FutureCallbackRunner callbackRunner = (DeferredFuture) target;
                    // A cancelled task cancels target without interrupting it. A failed task
                    // passes its unwrapped cause to the callback. When the callback is null, the
                    // outcome is dropped.
                    Object value = FutureResolver.resolve((CancellableTask) arg);
                    CameraCallback callback = callbackRunner.callback;
                    if (callback != null) {
                        callback.set(value);
                    }
                } catch (CancellationException unused2) {
                    ((DeferredFuture) target).cancel(false);
                } catch (ExecutionException e6) {
                    FutureCallbackRunner callbackRunner = (DeferredFuture) target;
                    Throwable cause = e6.getCause();
                    CameraCallback callback = callbackRunner.callback;
                    if (callback != null) {
                        callback.setException(cause);
                    }
                } finally {
                    ((DeferredFuture) target).runner = null;
                }
                break;

            case 27: {
                // Case 27 writes arg's bytes to the cache file for target's key, creating the file
                // first when it is missing.
                SvgaCacheMode cacheMode = SvgaCacheDir.cacheMode;
                File svgaFile = SvgaCacheDir.fileFor(((CacheHolder) target).key);
                try {
                    boolean missing = !svgaFile.exists();
                    File file = missing ? svgaFile : null;
                    if (file != null) {
                        file.createNewFile();
                    }
                    // The stream replaces any earlier contents, and try-with-resources closes it
                    // even when write throws.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(svgaFile)) {
                        fileOutputStream.write((byte[]) arg);
                    }
                } catch (Exception e7) {
                    if (AppConfig.enabled && AppConfig.instance != null) {
                        Log.e("SVGAParser", "create cache file fail.", e7);
                    }
                    // On any failure the file is deleted, so a partially written file does not
                    // remain as a cache entry.
                    svgaFile.delete();
                }
                break;
            }

            // Case 28 removes target from the application's activity lifecycle callbacks.
            case 28:
                ((Application) arg).unregisterActivityLifecycleCallbacks((ActivityCallbacks) target);
                return;

            default: {
                // Default: runs the request on the runner's worker and completes its TaskSource
                // with the result or the error. A request already cancelled cancels the source
                // without running.
                TaskRunner taskRunner = (TaskRunner) target;
                TaskSource taskSource = taskRunner.source;
                TaskRequest taskRequest = (TaskRequest) arg;
                if (taskRequest.isCancelled()) {
                    taskSource.cancel();
                    return;
                }
                Object executed;
                try {
                    executed = taskRunner.worker.execute(taskRequest);
                } catch (TaskException e) {
                    // A TaskException with an Exception cause reports that cause. Otherwise the
                    // TaskException itself is reported. Errors are not caught here.
                    if (e.getCause() instanceof Exception) {
                        taskSource.setError((Exception) e.getCause());
                        return;
                    }
                    taskSource.setError(e);
                    return;
                } catch (Exception e2) {
                    taskSource.setError(e2);
                    return;
                }
                // Reached only when execute returned normally, so a request that throws no Error
                // ends in exactly one of cancel, setError or setResult.
                taskSource.setResult(executed);
                return;
            }
        }
    }

    /**
     * For id 0, builds the string from a HandlerHolder named after this class, appending a node
     * whose value is target. Other ids use Object.toString().
     */
    @Override
    public String toString() {
        switch (id) {
            case 0: {
                HandlerHolder handlerHolder = new HandlerHolder(TaskDispatcher.class.getSimpleName());
                TaskCompletionSource value = (TaskCompletionSource) target;
                TaskCompletionSource taskHolder = new TaskCompletionSource(8);
                ((TaskCompletionSource) handlerHolder.tail).context = taskHolder;
                // Links the new node after the current tail, then moves tail to it, so the
                // holder's chain stays ordered.
                handlerHolder.tail = taskHolder;
                taskHolder.value = value;
                return handlerHolder.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Sets the same three fields as the first constructor, with arg in the first position and
     * target in the last.
     */
    public TaskDispatcher(Object arg, int id, Object target) {
        this.id = id;
        this.arg = arg;
        this.target = target;
    }

    /**
     * Fixes id to 16 and stores the binder as arg and the request as target, which is how case 16
     * reads them.
     */
    public TaskDispatcher(ReferrerRequest request, s0_2 binder, ReferrerRequest owner) {
        this.id = 16;
        this.arg = binder;
        this.target = request;
    }
}
