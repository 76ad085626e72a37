/*
 * A zero-argument provider: invoke resolves the DuetViewModel for owner through
 * AppPrefs.getViewModel, forwarding the nullable Koin qualifier and parameters unchanged, so the
 * lookup happens only when it is called.
 */
package com.fenmevik.karaoke.ui.screen.sing

import androidx.lifecycle.ViewModelStoreOwner
import app.sing.DuetViewModel
import prefs.AppPrefs
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

class SingVideoActivityViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : Lambda<DuetViewModel?>(0), Function0<DuetViewModel?> {
    override fun invoke(): DuetViewModel? {
            return AppPrefs.getViewModel(owner, DuetViewModel::class, qualifier, parameters);
         }
}
