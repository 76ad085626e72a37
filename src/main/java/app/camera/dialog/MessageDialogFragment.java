/*
 * Shows a plain AlertDialog with a message and OK and Cancel buttons. Their
 * PermissionDialogListener callbacks act on the parent fragment, using the request code and
 * forceClose flag that newInstance stored in the arguments.
 */
package app.camera.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public class MessageDialogFragment extends DialogFragment {
    public int requestCode;

    public boolean forceClose;

    public MessageDialogFragment() {
        this.forceClose = false;
    }

    public static MessageDialogFragment newInstance(int i, boolean z, String str) {
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", str);
        bundle.putInt("requestCode", i);
        bundle.putBoolean("forceClose", z);
        messageDialogFragment.setArguments(bundle);
        return messageDialogFragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The listeners call methods on this parent fragment, so the dialog has to be shown from a
        // fragment's child fragment manager.
        Fragment fragment = getParentFragment();
        // The listeners read these fields at click time, so they must be filled here, before any
        // button can be pressed.
        this.requestCode = getArguments().getInt("requestCode");
        this.forceClose = getArguments().getBoolean("forceClose");
        return new AlertDialog.Builder(getActivity()).setMessage(getArguments().getString("message")).setPositiveButton(android.R.string.ok, new PermissionDialogListener(this, fragment, 0)).setNegativeButton(android.R.string.cancel, new PermissionDialogListener(this, fragment, 1)).create();
    }
}
