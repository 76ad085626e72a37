/*
 * Runs the action chosen in a choice dialog. Each entry in items is a Pair whose second half is a
 * no-argument function, and the tapped index picks which one to call.
 */
package app.sing;

import android.content.DialogInterface;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import java.util.ArrayList;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ArrayList items;

    public ChoiceClickListener(ArrayList items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both kinds invoke the same entry. which must be a valid index into items, or get throws
        // IndexOutOfBoundsException.
        switch (kind) {
            case 0:
                SingActivity.Companion companion = SingActivity.Companion;
                ((kotlin.jvm.functions.Function0) ((kotlin.Pair) items.get(which)).getSecond()).invoke();
                break;
            default:
                SingVideoActivity.Companion companion2 = SingVideoActivity.Companion;
                ((kotlin.jvm.functions.Function0) ((kotlin.Pair) items.get(which)).getSecond()).invoke();
                break;
        }
    }
}
