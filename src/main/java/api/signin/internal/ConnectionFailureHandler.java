/*
 * Callback that receives the ClientEvent describing a failed connection.
 */
package api.signin.internal;

import connection.ClientEvent;

public interface ConnectionFailureHandler {
    void onConnectionFailed(ClientEvent result);
}
