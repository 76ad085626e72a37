/*
 * Supplies a DuetViewModel on demand by passing the owner, qualifier and parameters to
 * koinViewModelOf and returning its result untyped.
 */
package com.fenmevik.karaoke.ui.screen.room.activity

import androidx.lifecycle.ViewModelStoreOwner
import app.sing.DuetViewModel

class RoomDuetViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: Function0<Any>?
) : () -> Any {
    override fun invoke(): Any = koinViewModelOf(owner, DuetViewModel::class, qualifier, parameters)
}
