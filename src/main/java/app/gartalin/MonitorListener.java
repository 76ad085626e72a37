package app.gartalin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Told whether the duet's media started (RoomGartaLinListener.onStageChanged hands it over; the
 * monitor engine calls it with true once its session runs, false when the start failed).
 */
public interface MonitorListener extends Function1<Boolean, Unit> {
}
