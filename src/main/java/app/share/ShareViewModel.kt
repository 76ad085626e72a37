package app.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.viewmodel.ListViewModel
import com.fenmevik.karaoke.data.model.Simple
import app.provider2.RecordingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import user.ApiHolder

/**
 * The share sheet's model: [loadShareOptions] builds the channel list for a content type off the
 * main thread (ShareOptionsCoroutine) and posts it to [shareOptions]; [recordShare] reports a
 * finished share to the backend through the recording repository's API (the Koin definition is
 * ViewModelDefinitions 16).
 */
class ShareViewModel(@JvmField val repository: ApiHolder) : BaseViewModel() {
    @JvmField
    val shareOptions = MutableLiveData<ArrayList<Simple>>()

    @Suppress("UNCHECKED_CAST")
    fun loadShareOptions(contentType: String) {
        viewModelScope.launch(Dispatchers.IO, block = ShareOptionsCoroutine(contentType, this))
    }

    /** Posts one share of [contentId] ([contentType]) on channel [social]; a failure goes to the error state. */
    fun recordShare(contentId: Int, contentType: String, social: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                (repository as RecordingRepository).api.share(contentId, contentType, social, null)
            } catch (e: Exception) {
                ListViewModel.handleError(this@ShareViewModel, e)
            }
        }
    }
}
