/*
 * Pairs a client key with the features a registration needs; ResolveMethod and UnregisterMethod
 * read these features and the key's listenerKey.
 */
package api.signin.internal;

import connection.ApiFeature;

public abstract class MethodHolder {
    public final BillingViewModel clientKey;
    public final ApiFeature[] features;

    public MethodHolder(BillingViewModel billingViewModel, ApiFeature[] features) {
        this.clientKey = billingViewModel;
        this.features = features;
    }
}
