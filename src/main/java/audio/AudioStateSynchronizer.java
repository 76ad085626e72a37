package audio;

import app.snapshot.SnapshotFormatter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Synchronizes and tracks the current effective audio state.
 *
 * Logs each state update through an injected logging callback and
 * remembers the last recorded state.
 *
 * Properties:
 *
 * - [logger] Function used to dispatch log messages
 * - [lastSnapshot] Last recorded EffectiveAudioState
 */
public final class AudioStateSynchronizer {
	public final Function1 logger;
	public EffectiveAudioState lastSnapshot;

	public AudioStateSynchronizer(Function1 logger) {
		Intrinsics.checkNotNullParameter(logger, "logger");
		this.logger = logger;
	}

	/**
	 * Logs two lines on every call, even when nothing changed. On the first call the previous
	 * transport and role log as null.
	 */
	public final void syncState(String reason, EffectiveAudioState newState) {
		Intrinsics.checkNotNullParameter(reason, "reason");
		EffectiveAudioState previous = this.lastSnapshot;
		// Uses EffectiveAudioState.equals, so a change in any of its nine fields counts, not only
		// transport or role.
		boolean changed = !Intrinsics.areEqual(previous, newState);
		TransportProfile previousTransport = previous != null ? previous.transportProfile : null;
		UserRole previousRole = previous != null ? previous.userRole : null;
		String transportTransition = " transport=" + previousTransport + "->" + newState.transportProfile;
		String roleTransition = " role=" + previousRole + "->" + newState.userRole;
		String statusLine = "sync reason=" + reason + " changed=" + changed + transportTransition + roleTransition;
		Function1 log = this.logger;
		log.invoke(statusLine);
		String snapshotLine = "snapshot reason=" + reason + " state=" + SnapshotFormatter.format(newState);
		log.invoke(snapshotLine);
		this.lastSnapshot = newState;
	}
}
