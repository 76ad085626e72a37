package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.entity.KeywordEntity
import app.sing.ResultPostingJob
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.data.model.Keyword
import kotlinx.coroutines.launch
import user.ApiService3

/**
 * State of the search screens: the query, the recent keywords of the local table, the popular
 * keywords from the server and the suggestions for the text being typed.
 */
class SearchViewModel(@JvmField val keywordRepository: ApiService3) : BaseViewModel() {

    /** The submitted query; the result tabs load for its value. */
    @JvmField val query = MutableLiveData<String>()
    @JvmField val showResults = MutableLiveData(false)
    @JvmField val searchVisible = MutableLiveData(true)
    @JvmField val mSearching = MutableLiveData(false)

    /** Recent keywords, newest first. */
    @JvmField val headerTags = MutableLiveData<MutableList<KeywordEntity>>()

    /** Popular keywords, most searched first. */
    @JvmField val initSuggestTags = MutableLiveData<ArrayList<Keyword>>()

    /** Keywords matching the text being typed; null when the field is blank. */
    @JvmField val suggestTags = MutableLiveData<ArrayList<Keyword>?>()

    fun fetchHeaderTags() {
        viewModelScope.launch { KeywordLoadContinuation(this@SearchViewModel, 2).invokeSuspend() }
    }

    fun fetchInitSuggestTag() {
        viewModelScope.launch { KeywordLoadContinuation(this@SearchViewModel, 1).invokeSuspend() }
    }

    /**
     * Suggests the popular and recent keywords that contain the text, ignoring case; popular ones
     * first, each name once.
     */
    fun setSearchQuery(text: String) {
        val needle = text.trim()
        if (needle.isEmpty()) {
            suggestTags.value = null
            return
        }
        val names = LinkedHashMap<String, Keyword>()
        initSuggestTags.value?.forEach { if (it.name.contains(needle, true)) names.putIfAbsent(it.name.lowercase(), it) }
        headerTags.value?.forEach { if (it.name.contains(needle, true)) names.putIfAbsent(it.name.lowercase(), Keyword((it.id ?: 0L).toInt(), it.name)) }
        suggestTags.value = ArrayList(names.values)
    }

    fun search(text: String) {
        if (query.value != text) query.value = text
        mSearching.value = true
        showResults.value = true
        searchVisible.value = false
    }

    /** Stores the keyword as the newest recent search and reloads the recent list. */
    fun saveRecentKeyword(text: String) {
        if (text.isBlank()) return
        viewModelScope.launch {
            ResultPostingJob(this@SearchViewModel, text, System.currentTimeMillis()).run()
            KeywordLoadContinuation(this@SearchViewModel, 2).invokeSuspend()
        }
    }

    fun clearSelectedTags() {
        viewModelScope.launch {
            KeywordLoadContinuation(this@SearchViewModel, 0).invokeSuspend()
            headerTags.value = ArrayList()
        }
    }

    /** Clears the recent keywords (see clearSelectedTags). */
    fun clearHistory() = clearSelectedTags()

    /** Clears the recent keywords (see clearSelectedTags). */
    fun clearKeywords() = clearSelectedTags()
}
