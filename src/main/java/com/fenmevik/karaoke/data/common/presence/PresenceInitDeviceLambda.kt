/*
 * Wraps the immediate offline report as a suspend function for PresenceReporter. It builds the
 * offline params and sends them through initDevice; context must be non-null.
 */
package com.fenmevik.karaoke.data.common.presence

import android.content.Context
import user.UserDetailFetcher
import app.provider2.UserApiProvider

class PresenceInitDeviceLambda(
    private val deviceService: UserDetailFetcher,
    private val context: Context?
) : suspend () -> Unit {
    override suspend fun invoke() {
        val params = PresenceReporter.buildParams(context!!)
        (deviceService as UserApiProvider).api.initDevice(params)
    }
}
