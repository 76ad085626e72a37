package app.registry

import android.app.Application
import android.content.Context

/** Holds the provider that hands out the application context to code without one. */
object ServiceRegistry {
    @JvmStatic
    var provider: AppContextProvider? = null

    /** The registered application context; throws when MainApplication has not registered yet. */
    @JvmStatic
    val context: Context get() = checkNotNull(provider) { "ServiceRegistry.provider is not set" }.context
}

/** Gives out [application]'s context. */
class AppContextProvider(private val application: Application) {
    val context: Context get() = application.applicationContext
}
