/*
 * Dismisses a loading dialog once its lifecycle owner is destroyed, then forgets it in
 * DialogUtils.loadingDialog.
 */
package com.fenmevik.karaoke.utils

import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.binding.view.DialogUtils

class ShowLoadingDialogObserver2(private val dialog: AppCompatDialog) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dialog.dismiss()
        // The loading slot is cleared only while it still holds this dialog; a loading dialog
        // shown later keeps its entry.
        if (DialogUtils.loadingDialog == dialog) {
            DialogUtils.loadingDialog = null
        }
    }
}
