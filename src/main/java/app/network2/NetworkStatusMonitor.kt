/*
 * Reads the active network's transport and reports it through the callback given at construction.
 * checkReachability looks up the active network and its capabilities, maps them to a NetworkType
 * with classifyTransport, and passes the result to onReachabilityRestored on every check, OFFLINE
 * included.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkStatusMonitor(
    context: Context,
    private val onReachabilityRestored: (NetworkType) -> Unit,
    val logger: (String) -> Unit = { println(it) },
) {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    var networkCallback: ConnectivityManager.NetworkCallback? = null

    fun checkReachability() {
        val activeNetwork = connectivityManager.activeNetwork
        val status = if (activeNetwork == null) {
            NetworkType.OFFLINE
        } else {
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            if (capabilities == null) {
                NetworkType.UNKNOWN
            } else {
                classifyTransport(capabilities)
            }
        }
        onReachabilityRestored(status)
    }

    companion object {
        /**
         * The order of checks sets precedence. A network with both Wi-Fi and cellular transports
         * reports WIFI, and ethernet also reports WIFI. A validated network with neither transport
         * reports OTHER.
         */
        fun classifyTransport(networkCapabilities: NetworkCapabilities): NetworkType {
            return when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.WIFI

                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> NetworkType.OTHER
                else -> NetworkType.UNKNOWN
            }
        }
    }
}
