/*
 * Dismisses its dialog when the observed lifecycle owner is destroyed, so the window is not left
 * attached.
 */
package com.fenmevik.karaoke.utils

import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.binding.view.DialogUtils

class ShowDialogObserver4(private val dialog: AppCompatDialog) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dialog.dismiss()
        // It clears the shared currentDialog only if that slot still holds this dialog and not a
        // later one.
        if (DialogUtils.currentDialog == dialog) {
            DialogUtils.currentDialog = null
        }
    }
}
