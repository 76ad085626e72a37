/*
 * Handles the result of the external offer dialog shown by ProxyBillingActivityV2. It takes a
 * billing response code from the returned intent and forwards that code, with the intent's extras,
 * to the activity's receiver y when one is set. It logs a message unless the outcome is a full
 * success, then always finishes the activity.
 */
package billing;

import android.content.Intent;
import android.os.ResultReceiver;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.r_2;

public final class ExternalOfferListener implements j.b_2 {

    public final ProxyBillingActivityV2 activity;

    public ExternalOfferListener(ProxyBillingActivityV2 proxyBillingActivityV2) {
        this.activity = proxyBillingActivityV2;
    }

    @Override
    public final void j(Object obj) {
        j.a_2 activityResult = (j.a_2) obj;
        ProxyBillingActivityV2 proxyBillingActivityV2 = this.activity;
        Intent intent = activityResult.b;
        int responseCodeFromIntent = r_2.b(intent, "ProxyBillingActivityV2").responseCode;
        // This listener reports through receiver y, while the alternative billing listener uses x,
        // so each dialog reaches its own caller.
        ResultReceiver resultReceiver = proxyBillingActivityV2.y;
        if (resultReceiver != null) {
            resultReceiver.send(responseCodeFromIntent, intent == null ? null : intent.getExtras());
        }
        int i = activityResult.a;
        // Only result code -1 (Activity.RESULT_OK) together with response code 0 counts as
        // success; anything else is logged.
        if (i != -1 || responseCodeFromIntent != 0) {
            StringBuilder sb = new StringBuilder("External offer dialog finished with resultCode: ");
            sb.append(i);
            sb.append(" and billing's responseCode: ");
            sb.append(responseCodeFromIntent);
            r_2.e("ProxyBillingActivityV2", sb.toString());
        }
        proxyBillingActivityV2.finish();
    }
}
