package com.fenmevik.karaoke.ui.screen.room.activity

import androidx.lifecycle.ViewModelStoreOwner
import app.room3.RoomViewModel

class RoomViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: o00.a_2?,
    private val parameters: Function0<Any>?
) : () -> Any {
    /**
     * Each call forwards owner, qualifier and parameters with the RoomViewModel class.
     */
    override fun invoke(): Any = d4.a_2.p(owner, RoomViewModel::class, qualifier, parameters)
}
