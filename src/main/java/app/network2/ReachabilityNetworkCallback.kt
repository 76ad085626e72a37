package app.network2

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Default-network callback of a [NetworkStatusMonitor]: every change of the default network makes
 * the monitor check reachability again. [kind] is the registration site (2: MainApplication).
 */
class ReachabilityNetworkCallback(private val monitor: NetworkStatusMonitor, val kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = monitor.checkReachability()

    override fun onLost(network: Network) = monitor.checkReachability()

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) = monitor.checkReachability()
}
