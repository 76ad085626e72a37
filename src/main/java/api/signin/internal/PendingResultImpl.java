/*
 * Pending result that can be bound either to a Looper or to an ApiClient. Its d override hands
 * back the given Status object unchanged, typed as a CallResult.
 */
package api.signin.internal;

import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import googleapi.ApiClient;
import googleapi.CallResult;

/**
 * A pending result whose failed result is the failing status itself.
 */
public class PendingResultImpl extends BasePendingResult {

    @Deprecated
    public PendingResultImpl(Looper looper) {
        super(looper);
    }

    @Override
    public final CallResult d(Status status) {
        return status;
    }

    public PendingResultImpl(ApiClient apiClient) {
        super(apiClient);
    }
}
