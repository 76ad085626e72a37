/*
 * Wraps a bottom sheet dialog in a Kotlin no-argument function, so a caller can close the dialog
 * by invoking the function, which returns Unit.
 */
package app.audio3;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.ui.screen.process.PostActivity;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DismissDialogAction implements Function0 {
    public final BottomSheetDialog dialog;
    /**
     * Selects a branch in invoke. Kind 0 and every other value reach the same dismiss call, so the
     * choice changes nothing visible.
     */
    public final int kind;

    public DismissDialogAction(BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        AppCompatDialog it = this.dialog;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                PostActivity.Companion companion = PostActivity.Companion;
                it.dismiss();
                return unit;
            default:
                ProcessActivity.Companion companion2 = ProcessActivity.Companion;
                it.dismiss();
                return unit;
        }
    }
}
