/*
 * Task call with code 3 that runs a pending request's registration call against the client. When
 * the request's client key carries a listener key, the request is recorded in the holder's
 * listeners map, where UnregisterMethod later looks it up.
 */
package api.signin.internal;

import actions.TaggedConsumer;
import connection.ApiFeature;
import tasks.NotificationResult;

public final class ResolveMethod extends TaskApiCall {
    public final PendingRequest holder;

    public ResolveMethod(PendingRequest pendingRequest, NotificationResult notificationResult) {
        super(3, notificationResult);
        this.holder = pendingRequest;
    }

    @Override
    public final void onComplete(ResultMonitor resultMonitor, boolean z) {
    }

    @Override
    public final boolean canRun(ApiClientHolder apiClientHolder) {
        // This throws NullPointerException when registerMethod is null and otherwise always
        // returns true.
        this.holder.registerMethod.getClass();
        return true;
    }

    @Override
    public final ApiFeature[] requiredFeatures(ApiClientHolder apiClientHolder) {
        return this.holder.registerMethod.features;
    }

    @Override
    public final void doExecute(ApiClientHolder apiClientHolder) {
        ((TaggedConsumer) ((ListenerRegistration) this.holder.registerMethod).config.registerCall).accept(apiClientHolder.client, this.completer);
        ListenerKey listenerKey = this.holder.registerMethod.clientKey.listenerKey;
        // The request is stored only after the register call returns, so a call that throws leaves
        // no listener entry behind.
        if (listenerKey != null) {
            apiClientHolder.listeners.put(listenerKey, this.holder);
        }
    }
}
