package app.room.ui

/**
 * Marks a host that can hold the room's seat-mode / sing-mode picker ([RoomSeatModeFragment] refuses
 * any other host). The room screen implements it and re-announces the mode once a change is saved.
 */
interface OnSettingModeListener
