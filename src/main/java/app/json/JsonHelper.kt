package app.json

import com.google.gson.Gson

/** Reads values that the app keeps as JSON strings. */
object JsonHelper {
    private val gson = Gson()

    @JvmStatic
    fun gson(): Gson = gson

    @JvmStatic
    fun defaultGson(): Gson = gson

    @JvmStatic
    fun defaultMapper(): Gson = gson

    /** [json] read as [type] with [gson]; null when [json] is null or not valid JSON for it. */
    @JvmStatic
    fun fromJson(type: Class<*>, gson: Gson, json: String?): Any? =
        if (json == null) null else runCatching { gson.fromJson(json, type) }.getOrNull()
}
