/*
 * Shows a light-themed alert popup with the same type-driven layout, deferred setters and animated
 * close as the dark variant. It adds a cancel label, a custom view setter, an icon setter and a
 * link action on the confirm button. Setters called before show() only store their value; onCreate
 * looks up the views and replays custom view, message, cancel and confirm texts, background and
 * type in that order. When activity is set, the confirm button opens that activity's appUrl
 * instead of closing. Closing fades the window and slides the content out, and
 * DialogAnimationListener in mode 1 completes it.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.R;

import java.util.Objects;

public class LightAlertDialog extends AlertDialog implements View.OnClickListener {

    public final Animation errorFrameInAnimation;
    public final AnimationSet errorXInAnimation;
    public final AnimationSet modalInAnimation;
    public final AnimationSet modalOutAnimation;
    public final DialogFadeAnimation fadeAnimation;

    public View rootView;
    public FrameLayout errorFrame;
    public FrameLayout successFrame;
    public FrameLayout warningFrame;
    public FrameLayout progressFrame;
    public ImageView successIcon;
    public ImageView errorIcon;
    public ImageView customImage;

    public View customView;
    public FrameLayout customViewContainer;
    public EditText editText;

    public TextView confirmButton;
    public TextView cancelButton;
    public Drawable background;
    public Drawable iconDrawable;
    
    /**
     * When non-null, the confirm button opens this activity's appUrl and no longer closes the
     * dialog.
     */
    public MainActivity activity;
    public TextView titleText;
    public TextView contentText;

    /**
     * 1 error, 2 success, 3 warning, 4 custom image, 5 progress, 6 text input; other values add no
     * frame.
     */
    public int type;
    public String message;
    /**
     * Applied only by the private setCancelText, which runs in onCreate, so it must be set before
     * show().
     */
    public String cancelText;
    public String confirmText;
    /**
     * True only when the close came through cancel(); both buttons pass false.
     */
    public boolean cancelled;

    public LightAlertDialog(Context context) {
        this(context, 0);
    }

    public LightAlertDialog(final Context context, int alertType) {
        super(context, R.style.alert_dialog_light);
        this.setCancelable(true);
        // The back key still reaches the overridden cancel(), while outside touches are ignored.
        this.setCanceledOnTouchOutside(false);
        this.errorFrameInAnimation = android.view.animation.AnimationUtils.loadAnimation(this.getContext(), R.anim.error_frame_in);
        this.errorXInAnimation = (AnimationSet) android.view.animation.AnimationUtils.loadAnimation(this.getContext(), R.anim.error_x_in);
        this.modalInAnimation = (AnimationSet) android.view.animation.AnimationUtils.loadAnimation(this.getContext(), R.anim.modal_in);
        this.modalOutAnimation = (AnimationSet) android.view.animation.AnimationUtils.loadAnimation(this.getContext(), R.anim.modal_out);

        Objects.requireNonNull(this.modalOutAnimation);
        // Mode 1 makes the listener cast its target to LightAlertDialog when the out animation
        // ends.
        this.modalOutAnimation.setAnimationListener(new DialogAnimationListener(this, 1));

        this.fadeAnimation = new DialogFadeAnimation(this, 1);
        // The 120 ms window fade runs alongside the modal-out animation.
        this.fadeAnimation.setDuration(120);
        this.type = alertType;

        Window window = this.getWindow();
        Objects.requireNonNull(window);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    // Cancels the dialog directly, bypassing the animated cancel().
    public static void cancelImmediately(LightAlertDialog dialog) {
        dialog.superCancel();
    }

    // Dismisses the dialog directly, without the dismiss animation.
    public static void dismissImmediately(LightAlertDialog dialog) {
        dialog.superDismiss();
    }

    @Override
    public final void onStart() {
        // Relies on rootView, which onCreate sets before the first onStart.
        this.rootView.startAnimation(this.modalInAnimation);
        if (this.type == 1) {
            this.errorFrame.startAnimation(this.errorFrameInAnimation);
            this.errorIcon.startAnimation(this.errorXInAnimation);
        } else if (this.type == 2) {
            // The success icon and frame share one errorFrameInAnimation instance.
            this.successIcon.startAnimation(this.errorFrameInAnimation);
            this.successFrame.startAnimation(this.errorFrameInAnimation);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.popup_alert_dialog);
        Window window = this.getWindow();
        Objects.requireNonNull(window);
        this.rootView = window.getDecorView().findViewById(android.R.id.content);
        this.titleText = this.findViewById(R.id.title_text);
        this.contentText = this.findViewById(R.id.content_text);
        this.errorFrame = this.findViewById(R.id.error_frame);
        // The icons are searched inside their frames, so the frames must be looked up first.
        this.errorIcon = this.errorFrame.findViewById(R.id.error_x);
        this.editText = this.findViewById(R.id.edit_text);
        this.successFrame = this.findViewById(R.id.success_frame);
        this.progressFrame = this.findViewById(R.id.progress_dialog);
        this.successIcon = this.successFrame.findViewById(R.id.success_x);
        this.customImage = this.findViewById(R.id.custom_image);
        this.warningFrame = this.findViewById(R.id.warning_frame);
        this.customViewContainer = this.findViewById(R.id.custom_view_container);
        this.confirmButton = this.findViewById(R.id.custom_confirm_button);
        this.cancelButton = this.findViewById(R.id.custom_cancel_button);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);

        // Null values leave the layout's defaults; the type is applied last so type 5 can hide a
        // confirm button that setConfirmText made visible.
        this.setCustomView(this.customView);
        this.setMessage(this.message);

        this.setCancelText(this.cancelText);
        this.setConfirmText(this.confirmText);

        this.setBackground(this.background);
        this.setInitialType(this.type);
    }

    // Shows the frame that belongs to the alert type.
    private void setInitialType(int type) {
        this.type = type;
        // Before onCreate only the type is stored; onCreate applies it.
        if (this.rootView == null) {
            return;
        }
        switch (type) {
            case 1: {
                this.errorFrame.setVisibility(View.VISIBLE);
                this.setBackground(this.background);
                break;
            } case 2: {
                this.successFrame.setVisibility(View.VISIBLE);
                this.setBackground(this.background);
                break;
            } case 3: {
                this.warningFrame.setVisibility(View.VISIBLE);
                this.setBackground(this.background);
                break;
            } case 4: {
                this.iconDrawable = this.iconDrawable;
                if (this.customImage != null && this.iconDrawable != null) {
                    this.customImage.setVisibility(View.VISIBLE);
                    this.customImage.setImageDrawable(this.iconDrawable);
                }
                this.setBackground(this.background);
                break;
            } case 5: {
                // Progress dialogs hide the confirm button, leaving cancel and the back key to
                // close.
                this.progressFrame.setVisibility(View.VISIBLE);
                this.confirmButton.setVisibility(View.GONE);
                this.setBackground(this.background);
                break;
            } case 6: {
                this.editText.requestFocus();
                this.setBackground(this.background);
                break;
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // The cancel button closes with cancelled false; the confirm button closes only when no
        // activity is attached.
        if (v.getId() == R.id.custom_cancel_button) {
            this.dismissWithAnimation(false);
        } else if (v.getId() == R.id.custom_confirm_button) {
            // With an activity set, a tap starts an ACTION_VIEW intent for appUrl and leaves the
            // dialog open; when appUrl is null the tap does nothing.
            if (activity != null) {
               // Open the activity's link, if it has one.
               MainActivity mainActivity = (MainActivity) activity;
               String url = mainActivity.appUrl;
               if (url != null) {
                   // If no installed app handles the address, startActivity throws
                   // ActivityNotFoundException.
                   mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
               }
            } else this.dismissWithAnimation(false);
        }
    }

    @Override
    public final void cancel() {
        // Turns back presses and other cancel() calls into the animated close; cancelImmediately
        // reaches the plain one.
        this.dismissWithAnimation(true);
    }

    /**
     * Both views come from onCreate, so this must run after it; the end of modalOutAnimation
     * completes the close.
     */
    public final void dismissWithAnimation(boolean cancelled) {
        this.cancelled = cancelled;
        this.confirmButton.startAnimation(this.fadeAnimation);
        this.rootView.startAnimation(this.modalOutAnimation);
    }

    /**
     * Resolves the drawable with the given context's theme and hands it to setBackground, which
     * applies it now or keeps it for onCreate.
     */
    public final void applyDefaultBackground(Context context) {
        Resources resources = this.getContext().getResources();
        this.setBackground(resources.getDrawable(R.drawable.bg_button_basic_corners, context.getTheme()));
    }

    /**
     * Only the confirm button receives the drawable; the stored value is applied again in onCreate
     * and setInitialType.
     */
    public final void setBackground(Drawable background) {
        this.background = background;
        if (this.confirmButton != null && background != null) {
            this.confirmButton.setBackground(background);
        }
    }

    /**
     * Adds the view every time both the view and its container exist, so pass a given view only
     * once after onCreate; a view that already has a parent cannot be added again.
     */
    public final void setCustomView(View customView) {
        this.customView = customView;
        if (this.customView != null && this.customViewContainer != null) {
            this.customViewContainer.addView(this.customView);
            this.customViewContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills titleText with the message parsed as HTML; mask 15 links web addresses, email
     * addresses, phone numbers and map addresses.
     */
    public final void setMessage(String message) {
        this.message = message;
        if (this.titleText != null && this.message != null) {
            this.titleText.setVisibility(View.VISIBLE);
            this.titleText.setAutoLinkMask(15);
            this.titleText.setText(Html.fromHtml(this.message, 1));
        }
    }

    private void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        if (this.cancelButton != null && this.cancelText != null) {
            this.cancelButton.setVisibility(View.VISIBLE);
            this.cancelButton.setText(this.cancelText);
        }
    }

    /**
     * Public, unlike setCancelText; before onCreate it only stores the text, which onCreate
     * applies.
     */
    public final void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        if (this.confirmButton != null && confirmText != null) {
            this.confirmButton.setVisibility(View.VISIBLE);
            this.confirmButton.setText(this.confirmText);
        }
    }

    /**
     * Loads the drawable from the dialog's resources with the given context's theme. It is shown
     * at once if the views exist; otherwise it appears after onCreate only when the type is 4.
     */
    public final void setCustomImage(int resourceId, Context context) {

        Resources resources = this.getContext().getResources();
        this.iconDrawable = resources.getDrawable(resourceId, context.getTheme());
        if (this.customImage != null && this.iconDrawable != null) {
            this.customImage.setVisibility(View.VISIBLE);
            this.customImage.setImageDrawable(this.iconDrawable);
        }
    }

    /**
     * Reaches AlertDialog.cancel(), skipping the animated override above.
     */
    private void superCancel() {
        super.cancel();
    }

    private void superDismiss() {
        super.dismiss();
    }
}
