/*
 * Represents a diamond package choice: either a Gson-parsed Package whose fields come from
 * snake_case JSON keys and carry a mutable selection flag, or the Custom option.
 */
package com.fenmevik.karaoke.data.model

import com.google.gson.annotations.SerializedName

sealed class LixiDiamondPackage {

    data class Package(
        val id: Int,
        @SerializedName("receiver_count")
        val receiverCount: Int,
        @SerializedName("total_value")
        val totalValue: Int,
        val icon: String,
        var isSelected: Boolean = false
    ) : LixiDiamondPackage()

    data object Custom : LixiDiamondPackage()
}
