package app.karaoke.songlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.provider2.SearchApiProvider
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.data.model.Conversation
import kotlinx.coroutines.launch
import user.SongRepository

/**
 * Recent chat conversations shown on the songbook and home screens (their cards show only while
 * the list is not empty). The repository Koin hands in is the ApiService holder.
 */
class ConversationListViewModel(val songRepository: SongRepository) : BaseViewModel() {
    @JvmField
    val conversations = MutableLiveData<ArrayList<Conversation>>()

    /** Loads one page of recent conversations; a failed request keeps the last list and reports the error. */
    fun getConversation(query: HashMap<String, Int>) {
        viewModelScope.launch {
            try {
                val response = (songRepository as SearchApiProvider).api.conversations(HashMap<String, Any?>(query))
                conversations.value = ArrayList(response.results ?: emptyList())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}
