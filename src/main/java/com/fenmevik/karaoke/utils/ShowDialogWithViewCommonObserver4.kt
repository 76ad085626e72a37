/*
 * When the observed owner reaches ON_DESTROY, this observer dismisses the dialog it wraps and
 * clears DialogUtils.currentDialog if it points here.
 */
package com.fenmevik.karaoke.utils

import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.binding.view.DialogUtils

class ShowDialogWithViewCommonObserver4(private val dialog: AppCompatDialog) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dialog.dismiss()
        // A dialog registered after this one stays untouched; only a reference to this exact
        // dialog is cleared.
        if (DialogUtils.currentDialog == dialog) {
            DialogUtils.currentDialog = null
        }
    }
}
