/*
 * Marker interface with no methods, so implementing it requires nothing.
 */
package app.gartalin;

public interface Observer {
}
