package prefs

import android.content.SharedPreferences
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.gson.Gson
import org.koin.androidx.viewmodel.resolveViewModel as koinResolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * The app's plain key-value store (opened in MainApplication.onCreate); objects are kept as JSON.
 * Also resolves Koin view models for a ViewModelStoreOwner.
 */
object AppPrefs {
    /** Set by MainApplication.onCreate; Java code sees the field as null until then. */
    @JvmStatic
    lateinit var preferences: SharedPreferences

    /** True once MainApplication has opened [preferences]. */
    @JvmStatic
    val isOpen: Boolean get() = ::preferences.isInitialized

    @JvmStatic
    fun prefs(): SharedPreferences = preferences

    /** Stores [value] under [key] as JSON; a null value removes the key. */
    @JvmStatic
    fun save(value: Any?, key: String) {
        if (value == null) remove(key) else preferences.edit().putString(key, Gson().toJson(value)).apply()
    }

    @JvmStatic
    fun put(value: Any?, key: String) = save(value, key)

    @JvmStatic
    fun saveObject(value: Any?, key: String) = save(value, key)

    @JvmStatic
    fun putObject(value: Any?, key: String) = save(value, key)

    @JvmStatic
    fun saveInt(value: Int, key: String) = save(value, key)

    @JvmStatic
    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    /** Reads the JSON stored under [key] as [type]; null when absent or unreadable. */
    @JvmStatic
    fun <T> read(type: Class<T>, key: String): T? =
        preferences.getString(key, null)?.let { runCatching { Gson().fromJson(it, type) }.getOrNull() }

    /** True when the value stored under [key] is [value], kept as JSON or as the plain string. */
    @JvmStatic
    fun matches(key: String, value: String): Boolean {
        val stored = preferences.getString(key, null) ?: return false
        return stored == value || read(String::class.java, key) == value
    }

    /** The Koin view model of [clazz] kept in [owner]'s ViewModelStore. */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> resolveViewModel(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?, parameters: (() -> Any?)?): T {
        @Suppress("UNCHECKED_CAST")
        return koinResolveViewModel(
            clazz, owner.viewModelStore, null,
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty,
            qualifier, GlobalContext.get().scopeRegistry.rootScope, parameters as (() -> ParametersHolder)?
        )
    }

    @JvmStatic
    fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?, parameters: (() -> Any?)?): T =
        resolveViewModel(owner, clazz, qualifier, parameters)
}
