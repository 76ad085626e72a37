package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import ou.a_2

class ConnectivityManagerProvider(val provider: a_2<Context>)
    : a_2<ConnectivityManager> {

    /**
     * Both the context and the manager are looked up again on every call; nothing is cached.
     */
    override fun get(): ConnectivityManager {
        val context = provider.get()
        val result = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        return result as ConnectivityManager
    }
}
