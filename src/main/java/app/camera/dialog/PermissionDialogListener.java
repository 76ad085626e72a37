/*
 * Turns a MessageDialogFragment button click into either a runtime permission request or an
 * activity close. It reads the dialog's requestCode and forceClose fields only when the click
 * happens.
 */
package app.camera.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/**
 * Button listener of {@link MessageDialogFragment}: action 0 requests the permission
 * for the dialog's request code, any other action closes the dialog.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MessageDialogFragment dialog;
    /**
     * This fragment issues the permission request, so its onRequestPermissionsResult receives the
     * same request code.
     */
    public final Fragment hostFragment;

    public PermissionDialogListener(MessageDialogFragment dialog, Fragment hostFragment, int action) {
        this.action = action;
        this.dialog = dialog;
        this.hostFragment = hostFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                MessageDialogFragment dialogFragment = this.dialog;
                dialogInterface.dismiss();
                int i = dialogFragment.requestCode;
                Fragment fragment = this.hostFragment;
                // The dialog's request code doubles as the permission request code: 1 asks for
                // CAMERA, 2 for READ_EXTERNAL_STORAGE and 3 for RECORD_AUDIO. Any other value only
                // dismisses the dialog.
                if (i == 1) {
                    fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
                } else if (i == 2) {
                    fragment.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 2);
                } else if (i == 3) {
                    fragment.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 3);
                }
                break;
            default:
                MessageDialogFragment dialogFragment2 = this.dialog;
                dialogInterface.dismiss();
                // With forceClose the host activity is finished after the dialog closes. The null
                // check covers a fragment that is no longer attached to an activity.
                if (dialogFragment2.forceClose) {
                    Fragment fragment2 = this.hostFragment;
                    Activity activity = fragment2.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                break;
        }
    }
}
