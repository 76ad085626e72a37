package com.fenmevik.karaoke.data.remote.response

import com.google.gson.annotations.SerializedName

/** The answer to a red-envelope claim: the reward on success, else the reason and timing hints. */
class LixiClaimV2Response(
    @SerializedName(value = "data", alternate = ["results"]) var data: LixiClaimV2Reward? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("error_code") var errorCode: String? = null,
    @SerializedName("server_now") var serverNow: String? = null,
    @SerializedName("request_id") var requestId: String? = null,
    @SerializedName("open_at") var openAt: String? = null,
    @SerializedName("retry_after_ms") var retryAfterMs: Long? = null
) : BaseResponse()
