package app.gartalin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Told why a started duet's media stopped (RoomGartaLinListener.onPlaybackChanged hands it over; the
 * monitor engine calls it with StopReason.TRANSPORT_FAILED when its room drops while running).
 */
public interface BillingSource extends Function1<StopReason, Unit> {
}
