/*
 * Holds a billing response code and debug message, made through a builder whose message starts
 * empty, and formats both into one readable string.
 */
package billing;

import com.google.android.gms.internal.play_billing.r_2;

import app.util2.AppUtils;

import builders.BillingResultBuilder;

public final class BillingResult {

    public int responseCode;

    public String debugMessage;

    public static BillingResultBuilder newBuilder() {
        BillingResultBuilder builder = new BillingResultBuilder();
        // Presetting the empty string means a result built without a message prints an empty
        // message, not null, unless the builder later sets one.
        builder.debugMessage = "";
        return builder;
    }

    @Override
    public final String toString() {
        int responseCode = this.responseCode;
        int ignored = r_2.a;
        return AppUtils.concatStrings4(
            "Response Code: ",
            com.google.android.gms.internal.play_billing.a_2.zza(responseCode).toString(),
            ", Debug Message: ",
            this.debugMessage
        );
    }
}
