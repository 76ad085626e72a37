/*
 * Dismisses a dialog when its lifecycle owner is destroyed, and clears DialogUtils.currentDialog
 * if that still refers to the same dialog.
 */
package com.fenmevik.karaoke.utils

import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.binding.view.DialogUtils

class ShowDialogWithViewObserver2(private val dialog: AppCompatDialog) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dialog.dismiss()
        // Clearing without this comparison would drop a different dialog that is now the current
        // one.
        if (DialogUtils.currentDialog == dialog) {
            DialogUtils.currentDialog = null
        }
    }
}
