/*
 * Declares an empty interface; it has no members to implement.
 */
package app.room.ui;

public interface RoomEventListener {
}
