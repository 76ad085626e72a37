/*
 * Abstract base for queued API calls: each subclass reports failures as a Status or an Exception,
 * runs against an ApiClientHolder and hooks into a ResultMonitor when it completes.
 */
package api.signin.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiMethodImpl {
    public final int statusCode;

    public ApiMethodImpl(int i) {
        this.statusCode = i;
    }

    /**
     * Example: a DeadObjectException with message "gone" yields status 19 with the message
     * "DeadObjectException: gone".
     */
    public static Status statusFromException(RemoteException remoteException) {
        String message = remoteException.getClass().getSimpleName() + ": " + remoteException.getLocalizedMessage();
        return new Status(19, message);
    }

    public abstract void fail(Status status);

    public abstract void fail(Exception exception);

    public abstract void run(ApiClientHolder apiClientHolder) throws DeadObjectException;

    public abstract void onComplete(ResultMonitor resultMonitor, boolean z);
}
