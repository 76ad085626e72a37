/*
 * Feature-aware call that runs a RegisterHolder's execute against the client and reports the
 * outcome through a NotificationResult. Unlike TaskApiCall, it registers its completer with a
 * ResultMonitor on completion. canRun follows the holder's autoResolve flag.
 */
package api.signin.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import commonutil.ApiExceptions;
import connection.ApiFeature;
import listeners.CompletionListener;
import tasks.NotificationResult;

public final class WriteMethod extends FeatureAwareCall {
    public final BillingSource failureHandler;
    public final RegisterHolder method;
    public final NotificationResult completer;

    public WriteMethod(int i, RegisterHolder method, NotificationResult taskCompletionSource, BillingSource billingClientAccessor) {
        super(i);
        this.completer = taskCompletionSource;
        this.method = method;
        this.failureHandler = billingClientAccessor;
        // Example: code 2 with features present and z true gives autoResolve true, so construction
        // throws even though the fields are already set.
        if (i == 2 && method.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void fail(Status status) {
        ((StatusMapper) this.failureHandler).getClass();
        this.completer.trySetError(ApiExceptions.fromStatus(status));
    }

    @Override
    public final void fail(Exception exception) {
        this.completer.trySetError(exception);
    }

    @Override
    public final void run(ApiClientHolder holder) throws DeadObjectException {
        try {
            // keeps the RemoteException handlers below acceptable to the compiler
            if (false) {
                throw (DeadObjectException) null;
            }
            this.method.execute(holder.client, this.completer);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e2) {
            fail(ApiMethodImpl.statusFromException(e2));
        } catch (RuntimeException e3) {
            this.completer.trySetError(e3);
        }
    }

    @Override
    public final void onComplete(ResultMonitor resultMonitor, boolean z) {
        // The completer is recorded with the flag z, which decides whether cancelAll with z false
        // still reaches it.
        resultMonitor.pendingCallbacks.put(this.completer, Boolean.valueOf(z));
        this.completer.task.addCompletionListener(new CompletionListener(22, resultMonitor, this.completer, false));
    }

    @Override
    public final boolean canRun(ApiClientHolder holder) {
        // This is true only when the holder has a feature array and was built with auto-resolve
        // requested.
        return this.method.autoResolve;
    }

    @Override
    public final ApiFeature[] requiredFeatures(ApiClientHolder holder) {
        return this.method.features;
    }
}
