package audio;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Represents the user's current role relative to the room.
 *
 * Properties:
 *
 * - [LISTENER]      User is present in the room but does not have a seat
 * - [SEAT_SPEAKER]  User is seated but not currently singing
 * - [SINGER]        User is seated and currently assigned as the active singer
 */
public enum UserRole {
	LISTENER,
	SEAT_SPEAKER,
	SINGER;
	/**
	 * getEntries follows declaration order. Reordering LISTENER, SEAT_SPEAKER and SINGER changes
	 * that order and their ordinals.
	 */
	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

	public static EnumEntries getEntries() {
		return $ENTRIES;
	}
}
