/*
 * A Kotlin one-argument function object that runs one of nine bodies picked by kind, with first
 * and second holding the captured values that each body casts to its own types. Callers build it
 * with the two captured values and a kind, then hand it to code that calls invoke with one
 * argument: an activity result, a network callback, a stats callback, or a Throwable that may be
 * null. Every body except kind 1 returns Unit; kind 1 returns the registration it creates.
 */
package app.dispatch3;

import android.net.ConnectivityManager;
import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import livekit.org.webrtc.RTCStatsCollectorCallback;
import livekit.org.webrtc.RtpReceiver;
import livekit.org.webrtc.RtpSender;

import app.chat.SuspendTask;
import header.StreamHeader;
import launch.CoroutineLauncher;
import app.util3.LogConfig;
import app.util3.LogLevel;
import network.NetworkCallbackRegistration;
import network.NetworkObserver;
import output.LogOutput;
import registry.CallbackRegistry;
import rtc.PeerConnectionStats;
import streams.StreamManager;
import sync.PendingQueue;

// One-argument callback whose body is chosen by kind.
public final class CallbackLambda extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke; values 0 to 7 have their own bodies and any other value runs
     * the default body.
     */
    public final int kind;
    /**
     * The runtime types of first and second depend on kind, and a mismatch surfaces as a
     * ClassCastException when invoke casts them.
     */
    public final Object first;
    public final Object second;

    public CallbackLambda(Object first, int kind, Object second) {
        // Declares an arity of 1 to the Kotlin Lambda base.
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                j.a_2 result = (j.a_2) obj;
                Intrinsics.checkNotNullParameter(result, "result");
                int resultCode = result.a;
                // Only a result code of -1 forwards the code and result.b to the login flow under
                // the Login request code; any other code finishes second instead.
                if (resultCode == -1) {
                    LoginFlow loginFlow = ((LoginScreen) this.first).getLoginFlow();
                    loginFlow.onActivityResult(sa.g_2.b_2.Login.toRequestCode(), resultCode, result.b);
                } else {
                    ((androidx.fragment.app.x_2) this.second).finish();
                }
                return unit;
            case 1:
                ConnectivityManager.NetworkCallback networkCallback = (ConnectivityManager.NetworkCallback) obj;
                Intrinsics.checkNotNullParameter(networkCallback, "networkCallback");
                // Pairs the incoming callback with the observer in first, registers the pair with
                // the registry in second, and returns that same registration object to the caller.
                NetworkCallbackRegistration registration = new NetworkCallbackRegistration(networkCallback, (NetworkObserver) this.first);
                ((CallbackRegistry) this.second).register(registration);
                return registration;
            case 2:
                Throwable completion = (Throwable) obj;
                z0.h_2 completer = (z0.h_2) this.first;
                // A null throwable is treated as success, so the value read from second's D() goes
                // to completer.a. A CancellationException sets d, and a, b and c are cleared only
                // when b exists and its cancel(true) returns true. Any other throwable goes to
                // completer.b.
                if (completion != null) {
                    if (completion instanceof CancellationException) {
                        completer.d = true;
                        z0.k_2 future = completer.b;
                        if (future != null && future.b.cancel(true)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    } else {
                        completer.b(completion);
                    }
                } else {
                    completer.a(((fy.l0_2) this.second).D());
                }
                return unit;
            case 3:
                RTCStatsCollectorCallback statsCallback = (RTCStatsCollectorCallback) obj;
                Intrinsics.checkNotNullParameter(statsCallback, "statsCallback");
                // Wraps the stats source, the callback and the sender into a SuspendTask and hands
                // it to CoroutineLauncher; kind 4 does the same with a receiver.
                CoroutineLauncher.launch(new SuspendTask((PeerConnectionStats) this.first, statsCallback, (RtpSender) this.second, null, 10));
                return unit;
            case 4:
                RTCStatsCollectorCallback receiverStatsCallback = (RTCStatsCollectorCallback) obj;
                Intrinsics.checkNotNullParameter(receiverStatsCallback, "statsCallback");
                CoroutineLauncher.launch(new SuspendTask((PeerConnectionStats) this.first, receiverStatsCallback, (RtpReceiver) this.second, null, 11));
                return unit;
            case 5:
                Throwable cause = (Throwable) obj;
                io.livekit.android.room.a_2 room = (io.livekit.android.room.a_2) this.first;
                // Clears room.h only if it still equals the value captured in second, so a
                // different value set there later is left in place.
                if (Intrinsics.areEqual(room.h, (fy.c2_2) this.second)) {
                    room.h = null;
                }
                return unit;
            case 6:
                // Disposes first, then stores the throwable, which may be null, into the shared
                // ObjectRef so code holding that ref can read it afterwards.
                Throwable error = (Throwable) obj;
                ((fy.t0_2) this.first).dispose();
                ((Ref.ObjectRef) this.second).element = error;
                return unit;
            case 7:
                Throwable closeCause = (Throwable) obj;
                StreamManager streamManager = (StreamManager) this.first;
                String streamId = ((StreamHeader) this.second).getStreamId();
                Map map = streamManager.openStreams;
                Intrinsics.checkNotNullExpressionValue(map, "openStreams");
                // Lookup, close and removal all happen while holding the map's own lock, so other
                // code synchronizing on openStreams never sees a closed stream that is still
                // listed.
                synchronized (map) {
                    StreamManager.Descriptor descriptor = (StreamManager.Descriptor) streamManager.openStreams.get(streamId);
                    // An unknown id is not an error: it only logs at DEBUG and leaves the map
                    // unchanged.
                    if (descriptor == null) {
                        LogConfig.DefaultMarker defaultMarker = LogConfig.MARKER;
                        LogLevel logLevel = LogLevel.DEBUG;
                        defaultMarker.getClass();
                        // Logs only when DEBUG is at or above the configured minimum level and a
                        // default sink is set.
                        if (logLevel.compareTo(LogConfig.minLevel) >= 0 && LogConfig.defaultSink != null) {
                            LogOutput.write(logLevel, null, "Attempted to close stream " + streamId + ", but no descriptor was found.");
                        }
                    } else {
                        descriptor.channel.close(null);
                        // Open duration in milliseconds from the monotonic clock; for example,
                        // openedAt 10000 and now 12500 give 2500.
                        long elapsedRealtime = SystemClock.elapsedRealtime() - descriptor.openedAt;
                        LogConfig.DefaultMarker defaultMarker = LogConfig.MARKER;
                        LogLevel logLevel = LogLevel.DEBUG;
                        defaultMarker.getClass();
                        if (logLevel.compareTo(LogConfig.minLevel) >= 0 && LogConfig.defaultSink != null) {
                            LogOutput.write(logLevel, null, "Closed stream " + streamId + ", (open for " + elapsedRealtime + "ms");
                        }
                        Object remove = streamManager.openStreams.remove(streamId);
                    }
                }
                return unit;
            default:
                Throwable failure = (Throwable) obj;
                PendingQueue queue = (PendingQueue) this.first;
                fy.j_2 waiter = (fy.j_2) this.second;
                // Synchronizes on the queue object itself while removing the waiter from pending.
                synchronized (queue) {
                    queue.pending.remove(waiter);
                }
                return unit;
        }
    }
}
