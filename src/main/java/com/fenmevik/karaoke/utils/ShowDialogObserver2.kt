/*
 * Ties a dialog to an owner's lifecycle: on destroy it dismisses the dialog and drops
 * DialogUtils's shared reference to it.
 */
package com.fenmevik.karaoke.utils

import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.binding.view.DialogUtils

class ShowDialogObserver2(private val dialog: AppCompatDialog) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dialog.dismiss()
        // This check keeps a newer current dialog registered when it has replaced this one.
        if (DialogUtils.currentDialog == dialog) {
            DialogUtils.currentDialog = null
        }
    }
}
