package app.gift

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding.view.DeviceInfo
import app.enums.ContentKind
import app.enums.CurrencyType
import app.provider2.UserApiProvider
import app.session.SessionManager
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.data.model.Gift
import com.fenmevik.karaoke.data.model.GiftReceiver
import com.fenmevik.karaoke.data.model.RoomSendGiftMultiRequest
import com.fenmevik.karaoke.data.model.User
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import user.GiftApi
import user.UserDetailFetcher

/**
 * The gift sheet's state (Koin builds it with the gift repository): the gift catalogue, the sender
 * ([userData]) and the receiver shown in the header ([rankingList] id, [recordingList] avatar).
 * [loadGifts] loads the room catalogue once and [select] keeps the picked gift. [sendGift] checks the
 * sender's balance, takes the price off the local copy and sends the gift to a recording or a room;
 * a balance that is too low goes to [notEnoughBalance] (the currency type) and nothing is sent.
 */
class RoomViewModel(private val giftRepository: GiftApi) : BaseViewModel(), KoinComponent {
    private val userDetailFetcher: UserDetailFetcher by inject()
    private val application: Application by inject()
    private val api get() = (userDetailFetcher as UserApiProvider).api

    @JvmField val isRoomMode = MutableLiveData(false)
    /** The id of the single preset receiver. */
    @JvmField val rankingList = MutableLiveData<Int>()
    /** The avatar of the single preset receiver. */
    @JvmField val recordingList = MutableLiveData<String?>()
    /** The sender, whose diamonds, coins and experience the sheet shows. */
    @JvmField val userData = MutableLiveData<User?>()
    @JvmField val gifts = MutableLiveData<ArrayList<Gift>>()
    @JvmField val error = MutableLiveData<String?>()
    @JvmField val selected = MutableLiveData<Gift?>()
    @JvmField val sending = MutableLiveData(false)
    /** The answer of a finished send: the room gift for a room, true for a recording. */
    @JvmField val sendResult = MutableLiveData<Any?>()
    @JvmField val notEnoughBalance = MutableLiveData<Int?>()
    /** A refusal to show the user (gifting oneself where the room forbids it). */
    @JvmField val notice = MutableLiveData<String?>()

    /** Loads the room gift list (isRoom=1) unless it is loaded already; a failure keeps the previous list and sets [error]. */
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

    /** Loads the gift catalogue (the room one in room mode). */
    suspend fun getGifts() {
        try {
            val params = HashMap<String, Any>()
            if (isRoomMode.value == true) params["isRoom"] = 1
            giftRepository.fetchGifts(params)?.let { gifts.value = it }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    fun sendGift(
        gift: Gift,
        quantity: Int,
        contentId: Int,
        contentType: Int,
        receiverId: Int,
        receiverRole: Int,
        disableGiftSelf: Boolean,
        receivers: List<GiftReceiver>,
    ) {
        val user = userData.value ?: return
        val room = contentType == ContentKind.ROOM.type
        if (room && receivers.isEmpty() && receiverId > 0 && disableGiftSelf &&
            SessionManager.currentUser()?.id == receiverId
        ) {
            notice.value = application.getString(com.fenmevik.karaoke.R.string.msg_room_disable_gift_self)
            return
        }
        if (contentId <= 0 || (room && receivers.isEmpty() && receiverId <= 0)) return
        // The price counts once per receiver; computed as a long so price times quantity cannot
        // overflow before the balance check.
        val amount = gift.amount.toLong() * quantity * (if (room && receivers.isNotEmpty()) receivers.size else 1)
        when (gift.type) {
            CurrencyType.DIAMOND.type -> {
                if (user.diamonds < amount) {
                    notEnoughBalance.value = CurrencyType.DIAMOND.type
                    return
                }
                user.diamonds -= amount.toInt()
            }
            CurrencyType.COIN.type -> {
                if (user.coins < amount) {
                    notEnoughBalance.value = CurrencyType.COIN.type
                    return
                }
                user.coins -= amount.toInt()
            }
            else -> return
        }
        userData.value = user
        val uniqueId = DeviceInfo.Helper.getDeviceId(application)
        viewModelScope.launch {
            when {
                !room -> sendRecordingGift(contentId, gift.id, quantity, uniqueId)
                receivers.isNotEmpty() -> deliver {
                    sendGiftMulti(contentId, RoomSendGiftMultiRequest(receivers.map { it.id }, gift.id, quantity, uniqueId))
                }
                else -> sendRoomGift(contentId, receiverId, gift.id, quantity, uniqueId)
            }
        }
    }

    /** Sends a gift to recording [contentId]; [sendResult] becomes true. The balance is checked by the caller. */
    suspend fun sendRecordingGift(contentId: Int, giftId: Int, quantity: Int, uniqueId: String) = deliver {
        api.sendGift(contentId, giftId, quantity, uniqueId)
        true
    }

    /** Sends a gift to [receiverId] in room [roomId]; [sendResult] becomes the room gift answered. */
    suspend fun sendRoomGift(roomId: Int, receiverId: Int, giftId: Int, quantity: Int, uniqueId: String) = deliver {
        api.roomSendGift(roomId, receiverId, giftId, quantity, uniqueId).results
    }

    /** Sends one gift to several receivers of room [roomId]; returns the room gift answered. */
    suspend fun sendGiftMulti(roomId: Int, request: RoomSendGiftMultiRequest): Any? =
        api.roomSendGiftMulti(roomId, request).results

    /** Runs a send with [sending] set; its answer goes to [sendResult], a failure to handleError. */
    private suspend fun deliver(send: suspend () -> Any?) {
        sending.value = true
        try {
            sendResult.value = send()
        } catch (e: Exception) {
            handleError(e)
        } finally {
            sending.value = false
        }
    }
}
