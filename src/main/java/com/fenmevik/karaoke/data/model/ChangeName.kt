/*
 * Holds a rename-eligibility response from JSON. It falls back to a 30-day interval when the
 * server omits one.
 */
package com.fenmevik.karaoke.data.model

import com.google.gson.annotations.SerializedName

data class ChangeName(
    val name: String,
    @SerializedName("can_change_name") val canChangeName: Boolean,
    @SerializedName("next_change_name_at") val nextChangeNameAt: String?,
    @SerializedName("change_name_interval_days")
    val changeNameIntervalDays: Int? = null,
    val message: String,
) {
    /**
     * When changeNameIntervalDays is null this returns 30, and an explicit value such as 14 is
     * returned as is.
     */
    val effectiveIntervalDays: Int
        get() = changeNameIntervalDays ?: DEFAULT_CHANGE_NAME_INTERVAL_DAYS

    companion object {
        const val DEFAULT_CHANGE_NAME_INTERVAL_DAYS = 30
    }
}
