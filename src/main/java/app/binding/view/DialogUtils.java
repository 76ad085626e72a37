/*
 * Builds and shows the app's Material alert dialogs: plain message dialogs, dialogs wrapped around
 * a given view, dialogs using the dialog_common layout, and a separate loading dialog. Content
 * dialogs share the currentDialog slot, and showing a new one first dismisses whichever tracked
 * dialog is still on screen; the loading dialog has its own loadingDialog slot. Each builder adds
 * a lifecycle observer when the context is a LifecycleOwner, sets a dismiss listener, stores the
 * dialog and then calls showSafely, clearing the slot if showing failed. Methods taking a
 * defaultsMask use its bits to replace given arguments with defaults.
 */
package app.binding.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.DialogMessageBinding;
import app.room.RoomActionRunner;
import app.sing.ValueSupplier;

import com.fenmevik.karaoke.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public abstract class DialogUtils {

    /**
     * The most recent content dialog from any show method here; each new one replaces it.
     */
    public static AlertDialog currentDialog;
    /**
     * Tracked apart from currentDialog, so a loading dialog and a content dialog can be on screen
     * together.
     */
    public static AlertDialog loadingDialog;

    /**
     * Dismisses the loading dialog only if one is showing; this method does not clear the field.
     */
    public static final void dismissLoadingDialog() {
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog = loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    // True when the error (or one of its causes) comes from showing a dialog without a valid window token.
    public static final boolean isBadTokenException(Throwable error) {
        if (error instanceof WindowManager.BadTokenException) {
            return true;
        } else {
            String message = error.getMessage();
            if (message == null) {
                message = "";
            }

            // Both words are matched case-insensitively, so a message naming an invalid token
            // counts even when the exception is of another type.
            if (kotlin.text.StringsKt.contains(message, "token", true) && kotlin.text.StringsKt.contains(message, "valid", true)) {
                return true;
            } else {
                // Otherwise the cause chain is searched recursively, ending at the first null
                // cause.
                Throwable cause = error.getCause();
                return cause != null && isBadTokenException(cause);
            }
        }
    }

    /**
     * Mask bits: 1 drops the title, 8 the positive callback, 16 the negative label and 32 the
     * negative action, while 128 makes outside touches cancel; other bits have no effect here. A
     * null context shows nothing.
     */
    public static void showDialog$default(Context context, String title, String message, String positiveText, kotlin.jvm.functions.Function0 onPositive, String negativeText, RoomActionRunner onNegative, boolean cancelOnTouchOutside, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            title = null;
        }

        String negativeLabel;
        if ((defaultsMask & 8) != 0) {
            onPositive = null;
        }

        if ((defaultsMask & 16) != 0) {
            negativeLabel = null;
        } else {
            negativeLabel = negativeText;
        }

        Object negativeAction;
        if ((defaultsMask & 32) != 0) {
            negativeAction = null;
        } else {
            negativeAction = onNegative;
        }

        boolean cancelable;
        if ((defaultsMask & 128) != 0) {
            cancelable = true;
        } else {
            cancelable = cancelOnTouchOutside;
        }

        if (context != null) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.Popup_MaterialComponents_MaterialAlertDialog);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(positiveText, new ButtonClickListener(onPositive, 0));
            builder.setNegativeButton(negativeLabel, new ButtonClickListener((RoomActionRunner) negativeAction, 1));
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(cancelable);
            // A tracked dialog still on screen is dismissed first, so each new dialog from this
            // slot replaces the last one on screen.
            Dialog previous = currentDialog;
            if (previous != null && previous.isShowing()) {
                AppCompatDialog current = currentDialog;
                if (current != null) {
                    current.dismiss();
                }
            }
            // Ties the dialog to the host's lifecycle through DialogLifecycleObserver; a context
            // that is not a LifecycleOwner gets no observer.
            if (context instanceof LifecycleOwner) {
                ((LifecycleOwner) context).getLifecycle().addObserver(new DialogLifecycleObserver(dialog));
            }
            dialog.setOnDismissListener(new DismissHandler(dialog, 3));
            // Stored before showing, so the slot already names this dialog while show runs.
            currentDialog = dialog;
            // After a failed show the slot is cleared only if it still holds this dialog, which
            // leaves any dialog stored since then untouched.
            if (!showSafely(dialog, context) && currentDialog == dialog) {
                currentDialog = null;
            }
        }
    }

    /** showDialog$default under its plain name, with or without a defaults mask. */
    public static void showDialog(Context context, String title, String message, String positiveText, kotlin.jvm.functions.Function0 onPositive, String negativeText, RoomActionRunner onNegative, boolean cancelOnTouchOutside, int defaultsMask) {
        showDialog$default(context, title, message, positiveText, onPositive, negativeText, onNegative, cancelOnTouchOutside, defaultsMask);
    }

    /**
     * Every argument is used as given (mask 0).
     */
    public static void showDialog(Context context, String title, String message, String positiveText, kotlin.jvm.functions.Function0 onPositive, String negativeText, RoomActionRunner onNegative, boolean cancelOnTouchOutside) {
        showDialog$default(context, title, message, positiveText, onPositive, negativeText, onNegative, cancelOnTouchOutside, 0);
    }

    /**
     * showDialog with the trailing defaults left out: no negative action (mask 32), and outside
     * touches cancel (mask 128).
     */
    public static void showDialog(Context context, String title, String message, String positiveText, kotlin.jvm.functions.Function0 onPositive, String negativeText) {
        showDialog$default(context, title, message, positiveText, onPositive, negativeText, null, false, 160);
    }

    /** The text variant of showDialogWithViewCommon, with or without a defaults mask. */
    public static void showTextDialog(Context context, String title, String message, String positiveText, kotlin.jvm.functions.Function0 onPositive, String negativeText, boolean cancelOnTouchOutside, int defaultsMask) {
        showDialogWithViewCommon(context, title, message, positiveText, onPositive, negativeText, cancelOnTouchOutside, defaultsMask);
    }

    public static void showTextDialog(Context context, String title, String message, String positiveText, kotlin.jvm.functions.Function0 onPositive, String negativeText, boolean cancelOnTouchOutside) {
        showDialogWithViewCommon(context, title, message, positiveText, onPositive, negativeText, cancelOnTouchOutside, 0);
    }

    /** showTextDialog under the name of its defaults form (same mask). */
    public static void showTextDialog$default(Context context, String title, String message, String positiveText, kotlin.jvm.functions.Function0 onPositive, String negativeText, boolean cancelOnTouchOutside, int defaultsMask) {
        showDialogWithViewCommon(context, title, message, positiveText, onPositive, negativeText, cancelOnTouchOutside, defaultsMask);
    }

    /** The resource-id dialog (showDialogWithViewCommon) under the name of its defaults form (same mask). */
    public static void showCommonDialog$default(Context context, Integer titleRes, Integer messageRes, Integer positiveRes, kotlin.jvm.functions.Function0 onPositive, Integer negativeRes, kotlin.jvm.functions.Function0 onNegative, boolean cancelOnTouchOutside, int defaultsMask) {
        showDialogWithViewCommon(context, titleRes, messageRes, positiveRes, onPositive, negativeRes, onNegative, cancelOnTouchOutside, defaultsMask);
    }

    /** The confirm dialog: same arguments and mask as showDialog$default. */
    public static void showConfirmDialog(Context context, String title, String message, String positiveText, kotlin.jvm.functions.Function0 onPositive, String negativeText, RoomActionRunner onNegative, boolean cancelOnTouchOutside, int defaultsMask) {
        showDialog$default(context, title, message, positiveText, onPositive, negativeText, onNegative, cancelOnTouchOutside, defaultsMask);
    }

    /** The same confirm dialog with no action on the negative button. */
    public static void showConfirmDialog(Context context, String title, String message, String positiveText, kotlin.jvm.functions.Function0 onPositive, String negativeText, boolean cancelOnTouchOutside, int defaultsMask) {
        // Passes null as the negative action, so that button has no callback.
        showConfirmDialog(context, title, message, positiveText, onPositive, negativeText, null, cancelOnTouchOutside, defaultsMask);
    }

    /**
     * Shows a dialog around the given view with a positive button and, by default, a skip button.
     * It returns the dialog, or null when the context is null or showing failed. Mask bits: 8
     * removes the positive button, 16 its callback and 32 the skip button.
     */
    public static AlertDialog showDialogWithView(Context context, View view, Integer positiveText, kotlin.jvm.functions.Function0 onPositive, int defaultsMask) {
        Integer negativeText = R.string.text_skip;
        if ((defaultsMask & 8) != 0) {
            positiveText = null;
        }
        if ((defaultsMask & 16) != 0) {
            onPositive = null;
        }
        if ((defaultsMask & 32) != 0) {
            negativeText = null;
        }
        if (context != null) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.Popup_MaterialComponents_MaterialAlertDialog);
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, new ButtonClickListener(onPositive, 2));
            }
            if (negativeText != null) {
                // The skip button's listener does nothing, so the click only closes the dialog
                // through AlertDialog's own button handling.
                builder.setNegativeButton(negativeText, new NoOpClickListener());
            }
            builder.setCancelable(false);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            // Outside touches never cancel this dialog, whatever the mask.
            dialog.setCanceledOnTouchOutside(false);
            Dialog previous = currentDialog;
            if (previous != null && previous.isShowing()) {
                AppCompatDialog current = currentDialog;
                if (current != null) {
                    current.dismiss();
                }
            }
            if (context instanceof LifecycleOwner) {
                ((LifecycleOwner) context).getLifecycle().addObserver(new DialogLifecycleObserver(dialog));
            }
            dialog.setOnDismissListener(new DismissHandler(dialog, 4));
            currentDialog = dialog;
            if (showSafely(dialog, context)) {
                return dialog;
            }
            if (currentDialog == dialog) {
                currentDialog = null;
            }
        }
        return null;
    }

    /**
     * Resource-id version of the dialog_common dialog. Mask bits: 1 drops the title, 8 the
     * positive callback, 16 the negative button, 32 its callback and 64 the red-corner background
     * on the positive button. messageRes and positiveRes are unboxed without a check, so both must
     * be non-null.
     */
    public static void showDialogWithViewCommon(Context context, Integer titleRes, Integer messageRes, Integer positiveRes, kotlin.jvm.functions.Function0 onPositive, Integer negativeRes, kotlin.jvm.functions.Function0 onNegative, boolean cancelOnTouchOutside, int defaultsMask) {
        Integer positiveBackground = R.drawable.bg_button_red_corners;
        if ((defaultsMask & 1) != 0) {
            titleRes = null;
        }
        if ((defaultsMask & 8) != 0) {
            onPositive = null;
        }
        if ((defaultsMask & 16) != 0) {
            negativeRes = null;
        }
        if ((defaultsMask & 32) != 0) {
            onNegative = null;
        }
        if ((defaultsMask & 64) != 0) {
            positiveBackground = null;
        }
        if (context != null) {
            // The layout is inflated without a parent and passed to the builder as its view
            // further down.
            DialogMessageBinding binding = (DialogMessageBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_common, null, false);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.Popup_MaterialComponents_MaterialAlertDialog);
            // The title view is made visible only when a title is given.
            if (titleRes != null) {
                TextView title = binding.lblTitle;
                AppUtilsKt.makeVisible(title);
                binding.lblTitle.setText(titleRes.intValue());
            }
            TextView message = binding.lblMessage;
            AppUtilsKt.makeVisible(message);
            binding.lblMessage.setText(messageRes.intValue());
            TextView positive = binding.btnPositive;
            AppUtilsKt.makeVisible(positive);
            positive.setText(positiveRes.intValue());
            // These buttons belong to the inflated layout rather than to the AlertDialog, so their
            // clicks are wired through ViewBindings.setOnClickAction.
            ViewBindings.setOnClickAction(positive, new DismissThenCallback(onPositive, 0));
            if (negativeRes != null) {
                TextView negative = binding.btnNegative;
                AppUtilsKt.makeVisible(negative);
                negative.setText(negativeRes.intValue());
                ViewBindings.setOnClickAction(negative, new DismissThenCallback(onNegative, 1));
            }
            // The red-corner background applies unless bit 64 cleared it.
            if (positiveBackground != null) {
                binding.btnPositive.setBackgroundResource(positiveBackground);
            }
            builder.setCancelable(false);
            builder.setView(binding.getRoot());
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            Dialog previous = currentDialog;
            if (previous != null && previous.isShowing()) {
                AppCompatDialog current = currentDialog;
                if (current != null) {
                    current.dismiss();
                }
            }
            if (context instanceof LifecycleOwner) {
                ((LifecycleOwner) context).getLifecycle().addObserver(new DialogLifecycleObserver(dialog));
            }
            dialog.setOnDismissListener(new DismissHandler(dialog, 2));
            currentDialog = dialog;
            if (!showSafely(dialog, context) && currentDialog == dialog) {
                currentDialog = null;
            }
        }
    }

    /**
     * Text version of the dialog_common dialog. Mask bits: 1 drops the title, 8 the positive
     * callback, 16 the negative button and 64 the red background, while 256 forces outside-touch
     * cancelling on. Unlike the resource-id version, the message and the positive button are shown
     * only when their text is non-null.
     */
    public static void showDialogWithViewCommon(Context context, String title, String message, String positiveText, kotlin.jvm.functions.Function0 onPositive, String negativeText, boolean cancelOnTouchOutside, int defaultsMask) {
        Integer positiveBackground = R.drawable.bg_button_red_corners;
        if ((defaultsMask & 1) != 0) {
            title = null;
        }
        if ((defaultsMask & 8) != 0) {
            onPositive = null;
        }
        if ((defaultsMask & 16) != 0) {
            negativeText = null;
        }
        if ((defaultsMask & 64) != 0) {
            positiveBackground = null;
        }
        if ((defaultsMask & 256) != 0) {
            cancelOnTouchOutside = true;
        }
        if (context != null) {
            DialogMessageBinding binding = (DialogMessageBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_common, null, false);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.Popup_MaterialComponents_MaterialAlertDialog);
            if (title != null) {
                TextView titleView = binding.lblTitle;
                AppUtilsKt.makeVisible(titleView);
                binding.lblTitle.setText(title);
            }
            if (message != null) {
                TextView messageView = binding.lblMessage;
                AppUtilsKt.makeVisible(messageView);
                binding.lblMessage.setText(message);
            }
            if (positiveText != null) {
                TextView positive = binding.btnPositive;
                AppUtilsKt.makeVisible(positive);
                positive.setText(positiveText);
                ViewBindings.setOnClickAction(positive, new DismissThenCallback(onPositive, 2));
            }
            if (negativeText != null) {
                TextView negative = binding.btnNegative;
                AppUtilsKt.makeVisible(negative);
                negative.setText(negativeText);
                // The negative button's action is ValueSupplier(17), not a callback supplied by
                // the caller.
                ViewBindings.setOnClickAction(negative, new ValueSupplier(17));
            }
            if (positiveBackground != null) {
                binding.btnPositive.setBackgroundResource(positiveBackground);
            }
            builder.setCancelable(false);
            builder.setView(binding.getRoot());
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            Dialog previous = currentDialog;
            if (previous != null && previous.isShowing()) {
                AppCompatDialog current = currentDialog;
                if (current != null) {
                    current.dismiss();
                }
            }
            if (context instanceof LifecycleOwner) {
                ((LifecycleOwner) context).getLifecycle().addObserver(new DialogLifecycleObserver(dialog));
            }
            dialog.setOnDismissListener(new DismissHandler(dialog, 5));
            currentDialog = dialog;
            if (!showSafely(dialog, context) && currentDialog == dialog) {
                currentDialog = null;
            }
        }
    }

    /**
     * Shows the loading layout in its own slot; unlike the other builders, it has no null check on
     * the context and no themed style.
     */
    public static void showLoadingDialog(Context context) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        // Use the loading layout as the dialog's content view.
        builder.setView(R.layout.layout_loading_dialog);
        AlertDialog dialog = builder.create();
        // Neither back press nor an outside touch can cancel it, so closing it takes an explicit
        // dismiss such as dismissLoadingDialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Color int 0 is fully transparent, so only the layout's own content is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // A loading dialog still on screen is dismissed before the new one is shown.
        Dialog previous = loadingDialog;
        if (previous != null && previous.isShowing()) {
            AppCompatDialog loading = loadingDialog;
            if (loading != null) {
                loading.dismiss();
            }
        }
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new DialogLifecycleObserver(dialog));
        }
        dialog.setOnDismissListener(new DismissHandler(dialog, 0));
        loadingDialog = dialog;
        if (!showSafely(dialog, context) && loadingDialog == dialog) {
            loadingDialog = null;
        }
    }

    // Shows the dialog unless the host is finishing or destroyed; window token errors count as not shown.
    public static final boolean showSafely(AlertDialog dialog, Context context) {
        // A finishing or destroyed Activity gets no new dialog, and the call reports false.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
        }
        // Any other context is shown unless it is a LifecycleOwner already in DESTROYED.
        if (!(context instanceof LifecycleOwner)
                || ((LifecycleOwner) context).getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            try {
                dialog.show();
                return true;
            } catch (RuntimeException e) {
                // Any other runtime failure propagates to the caller; only token errors are turned
                // into false.
                if (!isBadTokenException(e)) {
                    throw e;
                }
                return false;
            }
        }
        return false;
    }

}
