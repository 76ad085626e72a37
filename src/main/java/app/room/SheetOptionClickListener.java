/*
 * Handles a tap on one option of a bottom-sheet mode picker. The listener stores the option's
 * index in an IntRef passed in by the code that built the sheet, and applies the choice together
 * with the extras map. It then hands the index to the callback and closes the dialog.
 */
package app.room;

import android.view.View;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import java.util.Map;

public final class SheetOptionClickListener implements View.OnClickListener {
    public final kotlin.jvm.internal.Ref.IntRef indexHolder;
    public final int index;
    public final RoomModeCallback callback;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final Object extras;

    public SheetOptionClickListener(kotlin.jvm.internal.Ref.IntRef indexHolder, int index, RoomModeCallback callback, com.google.android.material.bottomsheet.BottomSheetDialog dialog, Map extras) {
        this.indexHolder = indexHolder;
        this.index = index;
        this.callback = callback;
        this.dialog = dialog;
        this.extras = extras;
    }

    @Override
    public void onClick(View v) {
        RoomActivity.Companion companion = RoomActivity.Companion;
        // Writing into the IntRef first means anyone holding the same reference sees the latest
        // pick, even after the dialog is gone.
        this.indexHolder.element = this.index;
        RoomActivity.applyModeSelection(this.indexHolder.element, (Map)this.extras);
        Integer selected = this.indexHolder.element;
        this.callback.invoke(selected);
        // Dismissal comes last, only after the mode has been applied and the callback has run with
        // the selected index.
        this.dialog.dismiss();
    }
}
