package com.fenmevik.karaoke.ui.screen.room.activity

import android.content.ComponentCallbacks
import com.fenmevik.karaoke.data.remote.ApiService

class RoomApiServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: o00.a_2?,
    private val parameters: Function0<Any>?
) : () -> Any {
    override fun invoke(): Any {
        // The root scope must already be set up when this runs; otherwise this throws
        // IllegalStateException.
        val rootScope = cg.e0_2.p(callbacks).a.c
            ?: throw IllegalStateException("No root scoped initialized")
        return rootScope.c(parameters, qualifier, ApiService::class)
    }
}
