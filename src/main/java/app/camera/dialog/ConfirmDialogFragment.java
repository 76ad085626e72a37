/*
 * Builds a two-button confirmation dialog from fragment arguments. newInstance stores the message,
 * the request code and a forceClose flag. onCreateDialog fills a DialogBuilder with the title
 * text, button labels and click handlers, then inflates the builder's layout and binds each
 * registered item onto its view. The dialog takes its look from CommonDialogStyle and its cancel
 * behavior from the builder's flags.
 */
package app.camera.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fenmevik.karaoke.R;
import app.util.ClickDispatcher;

import widget.DialogBuilder;
import widget.DialogItem;

import java.util.Map;
import java.util.Set;

public class ConfirmDialogFragment extends DialogFragment {
    public boolean forceClose;

    public ConfirmDialogFragment() {
        this.forceClose = false;
    }

    public static ConfirmDialogFragment newInstance(int requestCode, String message) {
        final ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putInt("requestCode", requestCode);
        // This factory always stores forceClose as true, and onCreateDialog copies it into the
        // field.
        args.putBoolean("forceClose", true);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = this.getActivity();
        getArguments().getInt("requestCode");
        this.forceClose = getArguments().getBoolean("forceClose");
        final DialogBuilder builder = new DialogBuilder(activity);
        String message = getArguments().getString("message");
        builder.item(R.id.tv_dialog_title).text = message;
        builder.item(R.id.btn_dialog_cancel).text = "\u53d6\u6d88";
        // The cancel button only dismisses the dialog, while the OK button gets a ClickDispatcher
        // bound to this fragment and the activity.
        builder.item(R.id.btn_dialog_cancel).dismissOnClick = true;
        builder.item(R.id.btn_dialog_ok).text = "\u786e\u5b9a";
        final ClickDispatcher onClick = new ClickDispatcher(this, 4, activity);
        builder.item(R.id.btn_dialog_ok).onClick = onClick;
        Context context = builder.context;
        Dialog dialog = new Dialog(context, R.style.CommonDialogStyle);
        View view = LayoutInflater.from(context).inflate(builder.layoutId, null);
        // Every registered id must exist in the inflated layout; otherwise findViewById returns
        // null and setVisibility throws. Items with empty text keep whatever text the layout
        // defines.
        for (Map.Entry entry : (Set<Map.Entry>) builder.items.entrySet()) {
            View itemView = view.findViewById((Integer) entry.getKey());
            DialogItem item = (DialogItem) entry.getValue();
            itemView.setVisibility(View.VISIBLE);
            if (itemView instanceof TextView && !TextUtils.isEmpty(item.text)) {
                ((TextView) itemView).setText(item.text);
            }
            // Replaces any earlier listener on the view with one that receives the item and the
            // dialog.
            itemView.setOnClickListener(new ClickDispatcher(item, 3, dialog));
        }
        dialog.setContentView(view);
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        return dialog;
    }
}
