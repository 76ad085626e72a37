package player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.playing.MentionUsersViewModel
import app.viewmodel.ListViewModel
import com.fenmevik.karaoke.data.model.Present
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.data.remote.ApiService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import user.ApiHolder
import user.UserDetailFetcher

/**
 * State of the playing screen: the recording being played, its gift ranking and the followings
 * offered for mentions. Each load carries the request id it was started with; only the latest
 * load ([requestCount]) may publish.
 */
class PlayingViewModel(private val api: ApiService, recordingRepository: ApiHolder, userRepository: UserDetailFetcher) :
    MentionUsersViewModel(recordingRepository, userRepository) {

    /** The recording shown; it is the LiveData the playing bindings read as mentionUsers. */
    @Suppress("UNCHECKED_CAST")
    val recording: MutableLiveData<Recording?> get() = mentionUsers as MutableLiveData<Recording?>
    val giftRankings = MutableLiveData<ArrayList<Present>>()
    val userFollowings = MutableLiveData<List<User>>()
    var requestCount = 0

    suspend fun loadRecording(id: Int, requestId: Int) {
        try {
            publish(api.getRecordingDetail(id).results, requestId)
        } catch (e: Exception) {
            ListViewModel.handleError(this@PlayingViewModel, e)
        }
    }

    suspend fun loadRecordingByUid(uid: Int, requestId: Int) {
        try {
            publish(api.getRecordingDetailByUId(uid).results, requestId)
        } catch (e: Exception) {
            ListViewModel.handleError(this@PlayingViewModel, e)
        }
    }

    private suspend fun publish(detail: Recording?, requestId: Int) {
        if (detail == null || requestId != requestCount) return
        recording.value = detail
        reloadGifts(detail.id)
        if (userFollowings.value == null) {
            userFollowings.value = api.followings(hashMapOf("page" to "1")).results ?: ArrayList()
        }
    }

    /** The ranking is padded to five entries, ranks continuing; more than five stay as they are. */
    fun reloadGifts(id: Int) {
        viewModelScope.launch { fetchGifts(hashMapOf("page" to 1, "recording_id" to id), id) }
    }

    /** The recording the screen has selected; set on every bind. */
    var recordingId = 0

    fun setSelectedRecording(recordingId: Int) {
        this.recordingId = recordingId
    }

    /** Loads the ranking page named by params for recording id; only the shown recording publishes. */
    suspend fun fetchGifts(params: HashMap<String, Any>, id: Int) {
        try {
            val ranked = ArrayList<Present>()
            api.getRecordingGiftRanking(id, params["page"] as? Int ?: 1).results?.forEachIndexed { index, present ->
                present.id = index + 1
                ranked.add(present)
            }
            val size = ranked.size
            for (rank in size + 1..5) ranked.add(Present(rank, 0, null, 0, 0, null, 0, 0, "", ""))
            if (recording.value?.id == id) giftRankings.value = ranked
        } catch (e: Exception) {
            ListViewModel.handleError(this@PlayingViewModel, e)
        }
    }

    /** Counts one more play of the recording. */
    fun countView(id: Int) {
        viewModelScope.launch {
            try {
                api.updateRecording(id, hashMapOf("play_count" to "1"))
            } catch (e: Exception) {
                ListViewModel.handleError(this@PlayingViewModel, e)
            }
        }
    }

    /** Last mention query sent, and the search running for it (cancelled by a newer query). */
    var keyword: String? = null
    var mentionJob: Job? = null

    /** Followings whose name matches the mention query; a blank query gives the first page. */
    suspend fun searchMentionUsers(query: String) {
        try {
            val params = hashMapOf("page" to "1")
            if (query.isNotBlank()) params["q"] = query
            userFollowings.value = api.followings(params).results ?: ArrayList()
        } catch (e: Exception) {
            ListViewModel.handleError(this@PlayingViewModel, e)
        }
    }
}
