package app.binding.view;

import android.content.DialogInterface;

/**
 * Dialog button listener that runs the optional callback. Every variant does the same thing. A
 * null callback makes the click do nothing.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {

    public final gv.a_2 callback;
    public final int variant;

    public ButtonClickListener(gv.a_2 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.variant) {
            case 0:
                gv.a_2 callback = this.callback;
                if (callback != null) {
                    callback.e();

                }

                break;
            case 1:
                callback = this.callback;
                if (callback != null) {
                    callback.e();
                }

                break;

            default:
                callback = this.callback;

                if (callback != null) {
                    callback.e();

                }
                break;
        }
    }
}
