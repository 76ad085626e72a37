/*
 * Wraps one of three actions on a RoomGartaLinModeFragment as a no-argument function, chosen by
 * the kind number given at construction. Kind 0 returns the fragment's initial value. Kind 1 and
 * every other kind both resolve the stored download callback, passing false and true respectively.
 */
package app.gartalin;

import app.chat.ActionDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StageAction implements Function0 {
    public final int kind;
    public final RoomGartaLinModeFragment host;

    public StageAction(RoomGartaLinModeFragment roomGartaLinModeFragment, int i) {
        this.kind = i;
        this.host = roomGartaLinModeFragment;
    }

    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        RoomGartaLinModeFragment roomGartaLinModeFragment = this.host;
        switch (kind) {
            case 0: {
                RoomGartaLinModeFragment.Companion companion = RoomGartaLinModeFragment.Companion;
                return roomGartaLinModeFragment.provideInitialValue();
            }
            case 1: {
                RoomGartaLinModeFragment.Companion companion = RoomGartaLinModeFragment.Companion;
                // The callback is taken and the field cleared before the prompt is hidden and the
                // callback runs, so a second action fired meanwhile finds null and cannot resolve
                // it again. With no callback stored, only the prompt is hidden.
                ActionDispatcher gartaLinDownloadResolution = roomGartaLinModeFragment.duetAdapter;
                roomGartaLinModeFragment.duetAdapter = null;
                roomGartaLinModeFragment.hideDownloadPrompt();
                if (gartaLinDownloadResolution != null) {
                    gartaLinDownloadResolution.invoke(Boolean.FALSE);
                }
                return unit;
            }
            default: {
                RoomGartaLinModeFragment.Companion companion = RoomGartaLinModeFragment.Companion;
                ActionDispatcher gartaLinDownloadResolution2 = roomGartaLinModeFragment.duetAdapter;
                roomGartaLinModeFragment.duetAdapter = null;
                roomGartaLinModeFragment.hideDownloadPrompt();
                if (gartaLinDownloadResolution2 != null) {
                    gartaLinDownloadResolution2.invoke(Boolean.TRUE);
                }
                return unit;
            }
        }
    }
}
