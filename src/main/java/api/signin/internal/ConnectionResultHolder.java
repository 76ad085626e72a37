/*
 * Immutable pairing of a non-null ClientEvent with an integer error code; the null check runs
 * before any field is assigned.
 */
package api.signin.internal;

import commonutil.Preconditions;
import connection.ClientEvent;

public final class ConnectionResultHolder {
    public final ClientEvent result;
    public final int errorCode;

    public ConnectionResultHolder(ClientEvent connectionResult, int i) {
        Preconditions.requireNonNull(connectionResult);
        this.result = connectionResult;
        this.errorCode = i;
    }
}
