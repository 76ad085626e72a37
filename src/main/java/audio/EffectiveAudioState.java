package audio;

import app.chat.Helpers;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Snapshot of the audio-relevant state: transport profile, user role
 * and current room state.
 *
 * Properties:
 *
 * - [transportProfile] Current transport profile (KARAOKE_ONLY or HYBRID_LIVEKIT)
 * - [userRole] Current user role relative to the room (LISTENER, SEAT_SPEAKER, SINGER)
 * - [roomMode] Current room mode, may be null
 * - [usesLiveKitConfig] Whether the room uses LiveKit configuration
 * - [isRoomLiveConnected] Whether the room is live-connected
 * - [isMc] Whether the user is the room MC
 * - [isOnSeat] Whether the user is currently on a seat
 * - [isSinging] Whether the user is the current singer
 * - [isSeatMicOn] Whether the user's seat mic is currently enabled
 */
public final class EffectiveAudioState {
	public final TransportProfile transportProfile;
	public final UserRole userRole;
	public final Integer roomMode;
	public final boolean usesLiveKitConfig;
	public final boolean isRoomLiveConnected;
	public final boolean isMc;
	public final boolean isOnSeat;
	public final boolean isSinging;
	public final boolean isSeatMicOn;

	/**
	 * num is stored as roomMode and may be null. The two enums are required and throw on null.
	 */
	public EffectiveAudioState(TransportProfile transportProfile, UserRole userRole, Integer num, boolean usesLiveKitConfig, boolean isRoomLiveConnected, boolean isMc, boolean isOnSeat, boolean isSinging, boolean isSeatMicOn) {
		Intrinsics.checkNotNullParameter(transportProfile, "transportProfile");
		Intrinsics.checkNotNullParameter(userRole, "userRole");
		this.transportProfile = transportProfile;
		this.userRole = userRole;
		this.roomMode = num;
		this.usesLiveKitConfig = usesLiveKitConfig;
		this.isRoomLiveConnected = isRoomLiveConnected;
		this.isMc = isMc;
		this.isOnSeat = isOnSeat;
		this.isSinging = isSinging;
		this.isSeatMicOn = isSeatMicOn;
	}

	/**
	 * Compares all nine fields. roomMode is compared with areEqual, so two null modes are equal.
	 */
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof EffectiveAudioState)) {
			return false;
		}
		EffectiveAudioState audioState = (EffectiveAudioState) obj;
		return this.transportProfile == audioState.transportProfile && this.userRole == audioState.userRole && Intrinsics.areEqual(this.roomMode, audioState.roomMode) && this.usesLiveKitConfig == audioState.usesLiveKitConfig && this.isRoomLiveConnected == audioState.isRoomLiveConnected && this.isMc == audioState.isMc && this.isOnSeat == audioState.isOnSeat && this.isSinging == audioState.isSinging && this.isSeatMicOn == audioState.isSeatMicOn;
	}

	/**
	 * Every field compared in equals feeds the hash, and a null roomMode adds 0, so equal states
	 * hash alike. Enum hashCode is identity-based, so the value differs between processes and must
	 * not be persisted.
	 */
	public final int hashCode() {
		int hashInt = (this.userRole.hashCode() + (this.transportProfile.hashCode() * 31)) * 31;
		Integer num = this.roomMode;
		return Boolean.hashCode(this.isSeatMicOn) + AppUtils.hashBoolean(AppUtils.hashBoolean(AppUtils.hashBoolean(AppUtils.hashBoolean(AppUtils.hashBoolean((hashInt + (num == null ? 0 : num.hashCode())) * 31, 31, this.usesLiveKitConfig), 31, this.isRoomLiveConnected), 31, this.isMc), 31, this.isOnSeat), 31, this.isSinging);
	}

	/**
	 * Lists the fields in constructor order, with the last value closed by ')'.
	 */
	public final String toString() {
		StringBuilder m = new StringBuilder("EffectiveAudioState(transportProfile=").append(this.transportProfile).append(", userRole=").append(this.userRole).append(", roomMode=").append(this.roomMode).append(", usesLiveKitConfig=").append(this.usesLiveKitConfig).append(", isRoomLiveConnected=").append(this.isRoomLiveConnected).append(", isMc=").append(this.isMc).append(", isOnSeat=").append(this.isOnSeat).append(", isSinging=").append(this.isSinging).append(", isSeatMicOn=");
		return Helpers.appendBoolChar(m, this.isSeatMicOn, ')');
	}
}
