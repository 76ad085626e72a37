package app.room.ui

/**
 * Marks the screen that hosts the room music picker ([SongSelectFragment] refuses any other host);
 * closing the picker's search while it is already closed leaves that screen.
 */
interface MusicSelectHost
