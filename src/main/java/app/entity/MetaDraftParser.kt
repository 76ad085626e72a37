package app.entity

import androidx.room.TypeConverter
import com.google.gson.Gson

/** Room converters for [MetaDraft]; the insert adapter writes with [gson] directly. */
class MetaDraftParser {
    @JvmField
    val gson = Gson()

    /** A NULL column stays null. */
    @TypeConverter
    fun parseMetaDraft(json: String?): MetaDraft? =
        if (json == null) null else gson.fromJson(json, MetaDraft::class.java)

    fun toMetaDraft(json: String?): MetaDraft? = parseMetaDraft(json)
}
