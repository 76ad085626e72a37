/*
 * Observes a lifecycle and, on destroy, dismisses the wrapped dialog and releases the matching
 * global reference in DialogUtils.
 */
package com.fenmevik.karaoke.utils

import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.binding.view.DialogUtils

class ShowDialogWithViewCommonObserver2(private val dialog: AppCompatDialog) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dialog.dismiss()
        // It compares first, because another dialog may have taken the currentDialog slot since
        // this one was shown.
        if (DialogUtils.currentDialog == dialog) {
            DialogUtils.currentDialog = null
        }
    }
}
