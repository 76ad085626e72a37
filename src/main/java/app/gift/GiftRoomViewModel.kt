package app.gift

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenmevik.karaoke.data.model.Gift
import kotlinx.coroutines.launch
import user.GiftApi

/** The gift catalogue of the in-room gift sheet: loads room gifts once and keeps the selection. */
class GiftRoomViewModel(private val giftRepository: GiftApi) : ViewModel() {

    val gifts = MutableLiveData<ArrayList<Gift>>()
    val loading = MutableLiveData(false)
    val error = MutableLiveData<String?>()
    val selected = MutableLiveData<Gift?>()

    /** Loads the room gift list (isRoom=1); a failure keeps the previous list and sets [error]. */
    fun loadGifts(force: Boolean = false) {
        if (loading.value == true || (!force && !gifts.value.isNullOrEmpty())) return
        loading.value = true
        viewModelScope.launch {
            try {
                val result = giftRepository.fetchGifts(hashMapOf("isRoom" to 1))
                if (result != null) gifts.value = result
                error.value = null
            } catch (e: Exception) {
                error.value = e.message ?: e.javaClass.simpleName
            } finally {
                loading.value = false
            }
        }
    }

    fun select(gift: Gift?) {
        selected.value = gift
    }
}
