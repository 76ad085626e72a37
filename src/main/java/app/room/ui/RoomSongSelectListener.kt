package app.room.ui

/**
 * Marks a host that can hold the room song picker ([RoomSongSelectFragment] refuses any other
 * host). The room screen implements it and closes the picker through its own fragment handling.
 */
interface RoomSongSelectListener : RoomListener
