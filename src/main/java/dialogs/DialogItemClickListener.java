package dialogs;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import app.binding.view.AppUtilsKt;
import app.room.ui.RoomDetailFragment;

/**
 * The room detail screen's privacy picker: the tapped item is the new privacy (0 anyone, 1
 * password), and the password row shows only for 1, as the screen lays it out on open.
 */
public final class DialogItemClickListener implements DialogInterface.OnClickListener {
    public final RoomDetailFragment host;
    public final int kind;

    public DialogItemClickListener(RoomDetailFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.privacy = which;
        RelativeLayout passwordRow = host.getBinding().layoutE;
        if (which == 1) {
            AppUtilsKt.makeVisible(passwordRow);
        } else {
            AppUtilsKt.makeGone(passwordRow);
        }
        dialog.dismiss();
    }
}
