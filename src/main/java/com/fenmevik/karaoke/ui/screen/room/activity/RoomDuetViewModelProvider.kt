package com.fenmevik.karaoke.ui.screen.room.activity

import androidx.lifecycle.ViewModelStoreOwner
import app.sing.DuetViewModel

class RoomDuetViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: o00.a_2?,
    private val parameters: Function0<Any>?
) : () -> Any {
    /**
     * Each call forwards owner, qualifier and parameters with the DuetViewModel class.
     */
    override fun invoke(): Any = d4.a_2.p(owner, DuetViewModel::class, qualifier, parameters)
}
