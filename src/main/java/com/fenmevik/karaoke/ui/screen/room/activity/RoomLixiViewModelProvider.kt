package com.fenmevik.karaoke.ui.screen.room.activity

import androidx.lifecycle.ViewModelStoreOwner
import lixi.LixiClaimViewModel

class RoomLixiViewModelProvider(
        private val owner: ViewModelStoreOwner,
        private val qualifier: o00.a_2?,
        private val parameters: Function0<Any>?
) : () -> Any {
    /**
     * Each call forwards owner, qualifier and parameters with the LixiClaimViewModel class.
     */
    override fun invoke(): Any = d4.a_2.p(owner, LixiClaimViewModel::class, qualifier, parameters)
}
