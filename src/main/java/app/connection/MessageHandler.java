/*
 * Routes Handler messages to one of several owners, with `kind` choosing the branch and `target`
 * holding the owner that branch casts to. Kind 0 passes a request to an IdleState or clears it,
 * and kind 2 does the same for gif frames on a GifFrameLoader. Kind 1 works on a
 * ConnectionSupervisor: it reports a connection whose service callback timed out, or unbinds and
 * forgets a connection that no clients use. The supervisor's `connections` map is shared state, so
 * both kind-1 paths lock it before reading or changing entries.
 */
package app.connection;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import gif.DelayTarget;
import gif.GifFrameLoader;
import gms.ConnectionKey;
import gms.ConnectionState;
import gms.ConnectionSupervisor;
import gms.Preconditions;
import sync.SyncTarget;

/**
 * A `kind` and `target` that don't match make the cast in that branch throw ClassCastException.
 */
public final class MessageHandler implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                IdleState idleState = (IdleState) this.target;
                int i = message.what;
                // In this branch, `what` 1 delivers a ready request and returns true. `what` 2
                // clears the request through the request manager but still returns false, so the
                // message counts as unhandled.
                if (i != 1) {
                    if (i == 2) {
                        PendingRequest pendingRequest = (PendingRequest) message.obj;
                        idleState.requestManager.clear(pendingRequest);
                    }
                    return false;
                }
                idleState.onRequestReady((PendingRequest) message.obj);
                return true;
            case 1:
                // what == 1: timeout waiting for the service callback; what == 0: drop an unused connection
                int i2 = message.what;
                if (i2 != 0) {
                    if (i2 != 1) {
                        return false;
                    }
                    // Holding the map lock makes the lookup, the state check and the disconnect
                    // report atomic with respect to other code that locks the same map.
                    synchronized (((ConnectionSupervisor) this.target).connections) {
                        ConnectionKey connectionKey = (ConnectionKey) message.obj;
                        ConnectionState connectionState = (ConnectionState) ((ConnectionSupervisor) this.target).connections.get(connectionKey);
                        // A missing entry or a state other than 3 is ignored, but the message
                        // still counts as handled.
                        if (connectionState != null && connectionState.state == 3) {
                            Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback ".concat(String.valueOf(connectionKey)), new Exception());
                            // The name falls back in order: the state's component, then the key's
                            // component, then one built from the key's package with class
                            // "unknown". checkNotNull stops the last step when the package is null
                            // too.
                            ComponentName componentName = connectionState.componentName;
                            if (componentName == null) {
                                componentName = connectionKey.componentName;
                            }
                            if (componentName == null) {
                                String str = connectionKey.packageName;
                                Preconditions.checkNotNull(str);
                                componentName = new ComponentName(str, "unknown");
                            }
                            connectionState.onServiceDisconnected(componentName);
                        }
                    }
                    return true;
                }
                synchronized (((ConnectionSupervisor) this.target).connections) {
                    ConnectionKey connectionKey2 = (ConnectionKey) message.obj;
                    ConnectionState connectionState2 = (ConnectionState) ((ConnectionSupervisor) this.target).connections.get(connectionKey2);
                    // Only an entry with no remaining clients is dropped, so a key that clients
                    // have taken up again since this message was posted is left alone.
                    if (connectionState2 != null && connectionState2.clients.isEmpty()) {
                        if (connectionState2.bound) {
                            ConnectionKey key = connectionState2.key;
                            // This removes any pending timeout message (`what` 1) for the key, so
                            // it can't report a timeout after the unbind.
                            connectionState2.supervisor.handler.removeMessages(1, key);
                            ConnectionSupervisor supervisor = connectionState2.supervisor;
                            supervisor.connectionTracker.unbindService(supervisor.context, connectionState2);
                            connectionState2.bound = false;
                            connectionState2.state = 2;
                        }
                        ((ConnectionSupervisor) this.target).connections.remove(connectionKey2);
                    }
                }
                return true;
            case 2:
                GifFrameLoader gifFrameLoader = (GifFrameLoader) this.target;
                int i3 = message.what;
                if (i3 != 1) {
                    if (i3 == 2) {
                        DelayTarget delayTarget = (DelayTarget) message.obj;
                        gifFrameLoader.requestManager.clear(delayTarget);
                    }
                    return false;
                }
                gifFrameLoader.onFrameReady((DelayTarget) message.obj);
                return true;
            default:
                // The default branch acts only on `what` 0 and returns false for anything else.
                if (message.what != 0) {
                    return false;
                }
                SyncTarget syncTarget = (SyncTarget) this.target;
                // A non-null payload is rejected.
                if (message.obj != null) {
                    throw new ClassCastException();
                }
                synchronized (syncTarget.lock) {
                    throw null;
                }
        }
    }
}
