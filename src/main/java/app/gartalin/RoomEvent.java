/*
 * A marker interface with no members, giving room events one common type.
 */
package app.gartalin;

public interface RoomEvent {
}
