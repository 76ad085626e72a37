/*
 * Stage-view action whose mode picks what it runs. Mode 0 forwards the current stage state's
 * primaryAction and queue song id to the listener's handleRoomAction. Any other mode flips the
 * view's progressReset flag, rebinds the participants and passes the new flag to the presenter's
 * active playback session, logging whether it was applied. Both modes do nothing without a stage
 * state, and both return Unit.
 */
package app.gartalin;

import com.fenmevik.karaoke.ui.screen.room.gartalin.RoomGartaLinV2StageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.dispatch7.TypedDelegate;

public final /* synthetic */ class StageViewAction implements Function0 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ RoomGartaLinV2StageView stageView;

    public /* synthetic */ StageViewAction(RoomGartaLinV2StageView roomGartaLinV2StageView, int i) {
        this.mode = i;
        this.stageView = roomGartaLinV2StageView;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                RoomGartaLinV2StageView roomGartaLinV2StageView = this.stageView;
                StageViewModel stageViewModel = roomGartaLinV2StageView.stageState;
                ClientCommand clientCommand = stageViewModel != null ? stageViewModel.primaryAction : null;
                // The instanceof check also rules out a null primaryAction.
                if (stageViewModel != null && clientCommand instanceof ClientCommand) {
                    StageListener stageListener = roomGartaLinV2StageView.listener;
                    if (stageListener != null) {
                        String queueSongId = stageViewModel.queueSongId;
                        ((TypedDelegate) stageListener).handleRoomAction(clientCommand, queueSongId);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                RoomGartaLinV2StageView roomGartaLinV2StageView2 = this.stageView;
                StageViewModel stageViewModel2 = roomGartaLinV2StageView2.stageState;
                if (stageViewModel2 != null) {
                    // The flag is flipped before the listener is notified, so the session and the
                    // log receive the new value.
                    boolean z = !roomGartaLinV2StageView2.progressReset;
                    roomGartaLinV2StageView2.progressReset = z;
                    roomGartaLinV2StageView2.bindParticipants(stageViewModel2);
                    StageListener stageListener = roomGartaLinV2StageView2.listener;
                    if (stageListener != null) {
                        boolean z2 = roomGartaLinV2StageView2.progressReset;
                        GartaLinStagePresenter gartaLinStagePresenter = (GartaLinStagePresenter) ((TypedDelegate) stageListener).target;
                        RoomGartaLinListener roomGartaLinListener = gartaLinStagePresenter.playbackController.activeSession;
                        // applied stays false when there is no active session, so the log records
                        // that the toggle reached no session.
                        boolean z3 = false;
                        if (roomGartaLinListener != null) {
                            roomGartaLinListener.onEnabledChanged(z2);
                            z3 = true;
                        }
                        // The log line reads like "monitor_mute muted=true applied=false".
                        gartaLinStagePresenter.logger.invoke("monitor_mute muted=" + z2 + " applied=" + z3);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
