/*
 * Task call with code 4 that undoes a registration which ResolveMethod stored under the same
 * listener key in the holder's listeners map. canRun and requiredFeatures both depend on that
 * entry: without it, canRun is false and requiredFeatures returns null.
 */
package api.signin.internal;

import connection.ApiFeature;
import consumers.UnregisterConsumer;
import tasks.NotificationResult;

public final class UnregisterMethod extends TaskApiCall {
    public final ListenerKey key;

    public UnregisterMethod(ListenerKey key, NotificationResult taskCompletionSource) {
        super(4, taskCompletionSource);
        this.key = key;
    }

    @Override
    public final void onComplete(ResultMonitor resultMonitor, boolean z) {
    }

    @Override
    public final boolean canRun(ApiClientHolder apiClientHolder) {
        ListenerKey listenerKey = this.key;
        PendingRequest request = (PendingRequest) apiClientHolder.listeners.get(listenerKey);
        if (request == null) {
            return false;
        }
        MethodHolder method = request.registerMethod;
        // A present request with a null registerMethod throws NullPointerException instead of
        // returning true.
        method.getClass();
        return true;
    }

    @Override
    public final ApiFeature[] requiredFeatures(ApiClientHolder apiClientHolder) {
        ListenerKey listenerKey = this.key;
        PendingRequest request = (PendingRequest) apiClientHolder.listeners.get(listenerKey);
        if (request == null) {
            return null;
        }
        return request.registerMethod.features;
    }

    @Override
    public final void doExecute(ApiClientHolder apiClientHolder) {
        ListenerKey listenerKey = this.key;
        // The entry is removed before the unregister call, so a second unregister with the same
        // key finds nothing and completes with FALSE.
        PendingRequest request = (PendingRequest) apiClientHolder.listeners.remove(listenerKey);
        if (request != null) {
            ((UnregisterConsumer) ((ListenerUnregistration) request.unregisterMethod).config.unregisterCall).accept(apiClientHolder.client, this.completer);
            // Once listenerKey is cleared, a later ResolveMethod with this client key stores no
            // listener entry.
            request.registerMethod.clientKey.listenerKey = null;
            return;
        }
        this.completer.trySetResult(Boolean.FALSE);
    }
}
