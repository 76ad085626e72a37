package user

import com.fenmevik.karaoke.data.model.Gift

/** Gift catalogue source (served by app.provider2.GiftRepository). */
interface GiftApi {
    /** Loads a page of gifts for [params]; null when the server returns no list. */
    suspend fun fetchGifts(params: HashMap<String, Any>): ArrayList<Gift>?
}
