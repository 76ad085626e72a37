package com.fenmevik.karaoke.data.remote.response

import com.fenmevik.karaoke.data.model.Notification
import com.google.gson.annotations.SerializedName

/** Notifications changed since the caller's last sync: new ones, pinned ones and the ids removed. */
class GetNotificationsSinceResponse(
    @SerializedName(value = "results", alternate = ["data"]) var results: List<Notification>? = null,
    @SerializedName("pinned") var pinned: List<Notification>? = null,
    @SerializedName("meta") var meta: Meta? = null,
    @SerializedName("message") var message: String? = null
) : BaseResponse() {
    class Meta(@SerializedName("gone_ids") var goneIds: List<Int>? = null)
}
