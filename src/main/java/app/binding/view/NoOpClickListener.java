/*
 * Dialog button listener whose click does nothing, for buttons that should only close the dialog.
 */
package app.binding.view;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
