package app.binding.view;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Dismisses a dialog DialogUtils showed once its host is destroyed, so the window does not leak. */
public final class DialogLifecycleObserver implements LifecycleEventObserver {
    public final AlertDialog dialog;

    public DialogLifecycleObserver(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
    }
}
