package com.fenmevik.karaoke.ui.screen.sing

import androidx.lifecycle.h1_2
import app.sing.DuetViewModel
import prefs.AppPrefs
import kotlin.Function0
import kotlin.jvm.internal.Lambda
import o00.a_2

/**
 * Lazy factory: every invoke asks AppPrefs.getViewModel for a DuetViewModel scoped to owner, with
 * qualifier and parameters passed through.
 */
class SingVideoActivityViewModelProvider(
    private val owner: h1_2,
    private val qualifier: a_2?,
    private val parameters: Function0<*>?
) : Lambda<DuetViewModel?>(0), Function0<DuetViewModel?> {
    override fun invoke(): DuetViewModel? {
            return AppPrefs.getViewModel(owner, DuetViewModel::class, qualifier, parameters);
         }
}
