package audio;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the logging, publish and unpublish callbacks.
 *
 * Properties:
 *
 * - [logger] Callback for diagnostic logging.
 * - [publishAction] Callback to publish audio to LiveKit.
 * - [unpublishAction] Callback to unpublish audio from LiveKit.
 */
public final class AudioActions {
	public final Function1 logger;
	public final Function0 publishAction;
	public final Function0 unpublishAction;

	/**
	 * All three callbacks are required. A null argument throws here, not later when the callback
	 * is first invoked.
	 */
	public AudioActions(Function1 logger, Function0 publishAction, Function0 unpublishAction) {
		Intrinsics.checkNotNullParameter(logger, "logger");
		Intrinsics.checkNotNullParameter(publishAction, "publishAction");
		Intrinsics.checkNotNullParameter(unpublishAction, "unpublishAction");
		this.logger = logger;
		this.publishAction = publishAction;
		this.unpublishAction = unpublishAction;
	}
}
