package app.provider2

import android.content.SharedPreferences
import com.google.gson.Gson
import com.fenmevik.karaoke.data.model.Gift
import com.fenmevik.karaoke.data.model.Present
import app.enums.RecordingRecipient
import com.fenmevik.karaoke.data.remote.ApiService
import user.GiftApi

class GiftRepository(
    private val api: ApiService,
    private val preferences: SharedPreferences,
    private val gson: Gson
) : GiftApi {

    override suspend fun fetchGifts(params: HashMap<String, Any>): ArrayList<Gift>? {
        // A null result returns null and leaves both caches as they were.
        return api.gifts(HashMap<String, Any?>(params)).results?.let { gifts ->
            val cacheKey = if (params["isRoom"]?.toString() == "1") {
                "room_gift_cache"
            } else {
                "gift_cache"
            }
            preferences.edit().putString(cacheKey, gson.toJson(gifts)).apply()
            ArrayList(gifts)
        }
    }

    /**
     * One page of the presents a user received (the gift wall): of "receiver_id" in [params], of
     * the signed-in user without it; null when the server returns no list.
     */
    suspend fun fetchPresents(params: HashMap<String, Any>): List<Present>? =
        api.giftsOfUser(HashMap<String, Any?>(params)).results

    /**
     * One page of the top gift senders: of the recording [id] when [type] is
     * RecordingRecipient.RECORDING's code, otherwise of the receiver [id]; null when the server
     * returns no list.
     */
    suspend fun fetchGiftRanking(type: Int, id: Int, page: Int): List<Present>? =
        if (type == RecordingRecipient.RECORDING.type) api.getRecordingGiftRanking(id, page).results
        else api.getGiftRanking(id, page).results

}
