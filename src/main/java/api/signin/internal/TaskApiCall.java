/*
 * Base for calls whose outcome goes to a NotificationResult. Subclasses supply doExecute, and run
 * maps whatever it throws onto the completer. A failure given as a Status becomes an
 * ApiCallException, while an exception is set on the completer as it is.
 */
package api.signin.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import googleapi.ApiCallException;
import tasks.NotificationResult;

/**
 * A call whose outcome is reported through a task completion source.
 */
public abstract class TaskApiCall extends FeatureAwareCall {
    public final NotificationResult completer;

    public TaskApiCall(int i, NotificationResult notificationResult) {
        super(i);
        this.completer = notificationResult;
    }

    @Override
    public final void fail(Status status) {
        this.completer.trySetError(new ApiCallException(status));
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
            doExecute(holder);
        } catch (DeadObjectException e) {
            fail(ApiMethodImpl.statusFromException(e));
            throw e;
        } catch (RemoteException e) {
            fail(ApiMethodImpl.statusFromException(e));
        } catch (RuntimeException e) {
            this.completer.trySetError(e);
        }
    }

    /**
     * This default registers nothing with the ResultMonitor, unlike WriteMethod, so cancelAll has
     * no entry for such a call.
     */
    @Override
    public void onComplete(ResultMonitor resultMonitor, boolean z) {
        // Do Nothing
    }

    public abstract void doExecute(ApiClientHolder holder);
}
