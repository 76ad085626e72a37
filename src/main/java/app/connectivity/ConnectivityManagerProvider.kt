/*
 * Resolves the system ConnectivityManager on demand: each get() pulls a fresh Context from the
 * wrapped provider and casts its connectivity service.
 */
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import javax.inject.Provider

class ConnectivityManagerProvider(val provider: Provider<Context>)
    : Provider<ConnectivityManager> {

    override fun get(): ConnectivityManager {
        val context = provider.get()
        val result = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        return result as ConnectivityManager
    }
}
