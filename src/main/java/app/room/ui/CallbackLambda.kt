package app.room.ui

import android.content.Context
import app.modules.AppModules
import app.network2.NetworkType
import app.network2.RemoteConfigRefresher
import app.render.TaskRunner
import com.fenmevik.karaoke.data.common.ChatSocketManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * One-argument callbacks, the body picked by [kind]; [capture] is the object the body works on.
 * 14: the Koin declaration (capture: the application). 15: the reachability callback of the
 * network monitor (capture: the RemoteConfigRefresher). 17: the change-name status loaded for an
 * EditNameFragment (capture), applied to its input. 22: the result of a network-change refresh.
 */
class CallbackLambda(@JvmField val capture: Any?, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            14 -> {
                val app = p1 as KoinApplication
                app.androidContext(capture as Context)
                app.modules(AppModules.modules)
            }
            15 -> {
                // Refreshes the routing config when the network comes back or switches transport;
                // a drop to offline only records the state.
                val refresher = capture as RemoteConfigRefresher
                val type = p1 as NetworkType
                val previous = synchronized(refresher.lock) {
                    refresher.lastNetworkType.also { refresher.lastNetworkType = type }
                }
                if (type.isOnline && previous != type) {
                    refresher.logger.invoke("[Routing] network changed ${previous?.logValue ?: "none"} -> ${type.logValue}")
                    refresher.refresh(false, RemoteConfigRefresher.RefreshTrigger.NETWORK_CHANGE, CallbackLambda(null, 22))
                }
            }
            17 -> TaskRunner(capture, 15, p1).run()
            22 -> if (p1 == true) ChatSocketManager.Companion.reconnectAll("network remote config")
            else -> throw IllegalArgumentException("CallbackLambda kind $kind")
        }
    }
}
