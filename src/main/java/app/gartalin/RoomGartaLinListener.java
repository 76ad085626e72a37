/*
 * Callback interface for changes to context, enabled flag, playback, singer and stage.
 */
package app.gartalin;

public interface RoomGartaLinListener {
    void onContextChanged(StopReason stopReason);

    void onEnabledChanged(boolean z);

    void onPlaybackChanged(BillingSource billingSource);

    void onSingerChanged(Singer singer);

    void onStageChanged(MonitorListener monitorListener);
}
