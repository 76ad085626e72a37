/*
 * Runnable that delivers one BillingResult to the client's purchases listener with a null purchase
 * list, or logs an error when no listener is set.
 */
package billing;

import com.google.android.gms.internal.play_billing.r_2;

import viewmodel.BillingViewModel;

public final class ListenerNotifier implements Runnable {

    public final BillingClientImpl client;

    public final BillingResult result;

    public ListenerNotifier(BillingClientImpl billingClientImpl, BillingResult billingResult) {
        this.client = billingClientImpl;
        this.result = billingResult;
    }

    @Override
    public final void run() {
        BillingClientImpl billingClientImpl = this.client;
        BillingResult billingResult = this.result;
        // The null check covers only a missing callback; a callback that is set must also be a
        // BillingViewModel for the cast in the call below to succeed.
        if (((PurchasesListener) billingClientImpl.state.callback) != null) {
            ((BillingViewModel) (PurchasesListener) billingClientImpl.state.callback).onPurchasesUpdated(billingResult, null);
        } else {
            r_2.e("BillingClient", "No valid listener is set in BroadcastManager");
        }
    }
}
