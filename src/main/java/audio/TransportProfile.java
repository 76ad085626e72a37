package audio;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Represents the audio transport profile in use:
 * karaoke-only or hybrid (karaoke + LiveKit).
 *
 * Properties:
 *
 * - [KARAOKE_ONLY] Karaoke audio only (no LiveKit publish)
 * - [HYBRID_LIVEKIT] Hybrid transport: karaoke + LiveKit audio
 */
public enum TransportProfile {
	KARAOKE_ONLY,
	HYBRID_LIVEKIT;
	/**
	 * getEntries lists the constants in declaration order. Reordering them changes that order and
	 * their ordinals.
	 */
	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

	public static EnumEntries getEntries() {
		return $ENTRIES;
	}
}
