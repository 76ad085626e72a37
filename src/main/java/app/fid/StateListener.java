/*
 * Callback pair for a registration state update or an error.
 */
package app.fid;

import entry.RegistrationEntry;

public interface StateListener
{
    boolean handleState(RegistrationEntry state);
    boolean handleError(Exception exception);
}
