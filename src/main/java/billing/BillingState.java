/*
 * Mutable, unsynchronized holder of billing client state; callback is the object ListenerNotifier
 * casts to a PurchasesListener.
 */
package billing;

import java.util.ArrayList;

import app.records.ProductList;

public final class BillingState {

    public ProductList callback;

    public com.google.android.gms.internal.play_billing.e_2 details;

    public String token;

    public ArrayList pendingPurchases;

    public boolean connected;
}
