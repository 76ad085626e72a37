// Stand-in for KProgressHUD (own code): a dimmed dialog with a spinner or a determinate bar and an optional label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE, PIE_DETERMINATE, ANNULAR_DETERMINATE, BAR_DETERMINATE }

    private final Dialog dialog;
    private final ProgressBar spinner;
    private final ProgressBar bar;
    private final TextView label;
    private int maxProgress = 100;
    private boolean autoDismiss = true;
    private float dimAmount;

    public KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(0xB0000000);
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(maxProgress);
        bar.setVisibility(View.GONE);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setVisibility(View.GONE);
        box.addView(spinner);
        box.addView(bar, new LinearLayout.LayoutParams(pad * 8, LinearLayout.LayoutParams.WRAP_CONTENT));
        box.addView(label);
        dialog.setContentView(box);
        dialog.setCancelable(false);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        // Pie, annular and bar styles all show the same platform horizontal bar in this stub,
        // whereas KProgressHUD draws a pie, a ring or a bar for them.
        boolean determinate = style != Style.SPIN_INDETERMINATE;
        spinner.setVisibility(determinate ? View.GONE : View.VISIBLE);
        bar.setVisibility(determinate ? View.VISIBLE : View.GONE);
        return this;
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        label.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        dialog.setOnCancelListener(null);
        return this;
    }

    /** The spinner is the platform one, whose speed is fixed; the value is accepted for the builder chain. */
    public KProgressHUD setAnimationSpeed(int scale) {
        spinner.setTag(scale);
        return this;
    }

    public KProgressHUD setDimAmount(float amount) {
        dimAmount = amount;
        return this;
    }

    public KProgressHUD setMaxProgress(int max) {
        maxProgress = max;
        bar.setMax(max);
        return this;
    }

    public KProgressHUD setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /** Shows the value on the determinate bar; reaching the maximum closes the HUD when auto-dismiss is on. */
    public void setProgress(int progress) {
        bar.setProgress(progress);
        if (autoDismiss && progress >= maxProgress) {
            dismiss();
        }
    }

    public KProgressHUD show() {
        if (!dialog.isShowing()) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(dimAmount);
            }
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
