/*
 * Runs one of a SingModeSheet's two pick callbacks: mode 0 takes the solo callback and any other
 * mode takes the duet callback. Both fields are cleared and the sheet is dismissed before the
 * captured callback runs, so a second run on the same sheet finds both fields null and calls
 * nothing.
 */
package app.karaoke.songlist;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ResetCallbacksAction implements Function0 {
    public final int mode;
    public final SingModeSheet owner;

    public ResetCallbacksAction(SingModeSheet singModeSheet, int i) {
        this.mode = i;
        this.owner = singModeSheet;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                SingModeSheet singModeSheet = this.owner;
                // Read into a local first, because the next two lines null the field and the
                // callback must survive that.
                Function0 function0 = singModeSheet.onSoloClick;
                singModeSheet.onSoloClick = null;
                singModeSheet.onDuetClick = null;
                singModeSheet.dismiss();
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                SingModeSheet singModeSheet = this.owner;
                // Same sequence as mode 0, except that the duet callback is the one captured and
                // run.
                Function0 function0 = singModeSheet.onDuetClick;
                singModeSheet.onSoloClick = null;
                singModeSheet.onDuetClick = null;
                singModeSheet.dismiss();
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
