/*
 * Resolves ApiService from the root scope of the globally started Koin context on every call, and
 * throws IllegalStateException when Koin has not been started.
 */
package com.fenmevik.karaoke.ui.screen.room.activity

import android.content.ComponentCallbacks
import com.fenmevik.karaoke.data.remote.ApiService

class RoomApiServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: Function0<Any>?
) : () -> Any {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): Any {
        val rootScope = org.koin.core.context.GlobalContext.getOrNull()?.scopeRegistry?.rootScope
            ?: throw IllegalStateException("No root scoped initialized")
        // A supplied parameters function is called only at resolution time, and its result becomes
        // the single Koin parameter.
        return rootScope.get(ApiService::class, qualifier, parameters?.let { supplier -> { org.koin.core.parameter.parametersOf(supplier()) } })
    }
}
