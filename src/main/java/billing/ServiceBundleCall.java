/*
 * Callable that makes one blocking binder transaction on the billing service for a sku type and
 * sku, sending the app's package name, and returns the Bundle read from the reply. A
 * RemoteException from the transaction propagates to whoever runs the callable.
 */
package billing;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.internal.play_billing.g3_2;
import com.google.android.gms.internal.play_billing.i3_2;
import com.google.android.gms.internal.play_billing.j3_2;

import java.util.concurrent.Callable;

public final class ServiceBundleCall implements Callable {

    public final String skuType;

    public final String sku;

    public final BillingClientImpl client;

    public ServiceBundleCall(BillingClientImpl billingClientImpl, String skuType, String sku) {
        this.client = billingClientImpl;
        this.skuType = skuType;
        this.sku = sku;
    }

    @Override
    public final Object call() throws RemoteException {
        BillingClientImpl billingClientImpl = this.client;
        String skuType = this.skuType;
        String sku = this.sku;
        i3_2 service = billingClientImpl.service;
        String packageName = billingClientImpl.context.getPackageName();
        g3_2 stub = (g3_2) service;
        // The request parcel comes from stub.h(); the values below must be written in exactly this
        // order, ending with a null string, since the receiver reads them by position.
        Parcel parcel = stub.h();
        parcel.writeInt(3);
        parcel.writeString(packageName);
        parcel.writeString(skuType);
        parcel.writeString(sku);
        parcel.writeString(null);
        Parcel reply = stub.I0(parcel, 3);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle = (Bundle) j3_2.a(reply);
        // The reply is recycled only after the Bundle has been read from it, because a recycled
        // parcel must not be read again.
        reply.recycle();
        return bundle;
    }
}
