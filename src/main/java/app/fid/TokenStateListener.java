/*
 * Listener that copies the token from a registration state into a store for three statuses, and
 * otherwise leaves the store unchanged.
 */
package app.fid;

import entry.Registration;
import entry.RegistrationEntry;
import result.NotificationResult;

public class TokenStateListener implements StateListener
{
    public final NotificationResult store;

    public TokenStateListener(NotificationResult store)
    {
        this.store = store;
    }

    @Override
    public final boolean handleState(RegistrationEntry state) {
        // Only these three statuses write the token; any other status returns false without
        // touching the store.
        if (state.getStatus() == Registration.Status.UNREGISTERED ||
                state.getStatus() == Registration.Status.REGISTERED ||
                state.getStatus() == Registration.Status.REGISTER_ERROR) {
            this.store.setToken(state.getToken());
            return true;
        }
        return false;
    }

    @Override
    public final boolean handleError(Exception exception) {
        // Returns false for every exception and never touches the store.
        return false;
    }
}
