package io

import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.ListLoadContinuation
import app.viewmodel.ListViewModel
import kotlinx.coroutines.launch
import user.ApiHolder

/**
 * The recording ranking of one song: [songId] and [kind] come from the fragment's arguments, and
 * each page is loaded from /v1/recordings/ranking/{id} by [ListLoadContinuation] (variant 3),
 * which reads the song id from [itemId].
 */
class RecordingViewModel(@JvmField val repository: ApiHolder) : ListViewModel() {
    @JvmField
    val kind = ObservableInt()

    @JvmField
    val songId = ObservableInt()

    /** The song id the loader asks the ranking for; null until a song is set. */
    @JvmField
    val itemId = MutableLiveData<Int>()

    override fun loadPage(page: Int) {
        val song = songId.get()
        // Without a song there is nothing to rank, so no request is made.
        if (song <= 0) return
        itemId.value = song
        val params = HashMap<String, Any?>()
        params["page"] = page.toString()
        params["kind"] = kind.get().toString()
        viewModelScope.launch { ListLoadContinuation(this@RecordingViewModel, page, params, 3).invoke(this) }
    }
}
