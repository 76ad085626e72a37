package app.sync

import androidx.lifecycle.MutableLiveData
import app.provider2.UserApiProvider
import app.util2.AppUtils
import app.viewmodel.BaseViewModel
import app.viewmodel.ListViewModel
import com.fenmevik.karaoke.data.model.Privacy
import com.fenmevik.karaoke.data.model.User
import user.UserDetailFetcher

/**
 * The main screen's view model: playback state of the mini player, the signed-in user whose
 * notification count drives the badge, and the device settings and meta URLs that the device
 * sync loads.
 */
class ConversationViewModelHolder(@JvmField val userDetailFetcher: UserDetailFetcher) : BaseViewModel() {
    @JvmField val _isPlaying = MutableLiveData<Boolean>()
    @JvmField val _playbackPosition = MutableLiveData<Int>()
    @JvmField val notificationCount = MutableLiveData<User>()
    /** The device settings answered by initDevice (a Device). */
    @JvmField val deviceCache = MutableLiveData<Any?>()
    /** Same instance as [deviceCache]; MainActivity shows the update notice from it. */
    @JvmField val unreadBadge: MutableLiveData<Any?> = deviceCache
    @JvmField val metaUrlCache = MutableLiveData<Any?>()
    @JvmField val privacyLiveData = MutableLiveData<List<Privacy>>()
    /** The url the meta lookup of [execute] answers (the web view handles it as a deep link). */
    @JvmField val urlEvents = MutableLiveData<String>()

    /** Looks up the meta of params["url"], keeps it in [metaUrlCache] and posts its url; failures are logged. */
    suspend fun execute(params: HashMap<String, Any>) {
        try {
            (userDetailFetcher as UserApiProvider).api.getMetaUrl(HashMap<String, Any?>(params)).results?.let {
                metaUrlCache.postValue(it)
                it.url?.let(urlEvents::postValue)
            }
        } catch (e: Exception) {
            AppUtils.logError(e, StringBuilder("getMetaUrl "))
        }
    }

    /** Logs [e] under the request [name], then maps it to the error state. */
    suspend fun handleError(name: String, e: Throwable): Any? {
        AppUtils.logError(e as? Exception ?: Exception(e), StringBuilder("$name "))
        return ListViewModel.handleError(this, e)
    }
}
