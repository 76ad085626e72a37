/*
 * Adapts a wrapped API method to the ApiMethodImpl contract: run invokes it against the holder's
 * client, and every failure path ends with a Status handed back to that same method. Remote errors
 * become status 8 and runtime errors become status 10 through fail(Exception). A
 * DeadObjectException is reported and then rethrown. onComplete enters the method in a
 * ResultMonitor together with a listener that can later remove it.
 */
package api.signin.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import commonutil.Preconditions;
import googleapi.SignInLogger;

/**
 * Runs an API method against a client and reports failures to that method.
 */
public final class ApiCallRunner extends ApiMethodImpl {
    public final com.google.android.gms.common.api.internal.a_2 apiMethod;

    public ApiCallRunner(int i, com.google.android.gms.common.api.internal.a_2 method) {
        super(i);
        Preconditions.checkNotNull(method, "Null methods are not runnable.");
        this.apiMethod = method;
    }

    @Override
    public final void fail(Status status) {
        try {
            this.apiMethod.l(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void fail(Exception exception) {
        try {
            // The status is built from the exception's simple class name, a separator and its
            // localized message.
            this.apiMethod.l(new Status(10, com.google.android.gms.internal.cast.h0_2.h(exception.getClass().getSimpleName(), ": ", exception.getLocalizedMessage())));
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void run(ApiClientHolder holder) throws DeadObjectException {
        try {
            com.google.android.gms.common.api.internal.a_2 method = this.apiMethod;
            SignInLogger client = holder.client;
            method.getClass();
            try {
                method.k(client);
            } catch (DeadObjectException e) {
                method.l(new Status(8, e.getLocalizedMessage(), null));
                throw e;
            } catch (RemoteException e) {
                method.l(new Status(8, e.getLocalizedMessage(), null));
            }
        } catch (RuntimeException e2) {
            // Only runtime exceptions reach this point, because the inner handlers have already
            // taken care of remote ones.
            fail(e2);
        }
    }

    @Override
    public final void onComplete(ResultMonitor resultMonitor, boolean z) {
        // The flag z is stored with the method and decides whether ResultMonitor.cancelAll with z
        // false still reaches it.
        resultMonitor.pendingResults.put(this.apiMethod, Boolean.valueOf(z));
        // The mode-0 ResultListener given here removes this method from pendingResults when its
        // onResult is called.
        this.apiMethod.b(new ResultListener(resultMonitor, this.apiMethod));
    }
}
