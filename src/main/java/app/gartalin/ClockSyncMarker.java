/*
 * Empty marker interface that ClockSynchronizer implements; it declares no members.
 */
package app.gartalin;

public interface ClockSyncMarker {
}
