package app.entity

/** Custom mix of a draft, stored as JSON in the `effectCustom` column. */
data class MetaDraft(
    @JvmField val voiceVolume: Int,
    @JvmField val audioVolume: Int,
    @JvmField val mix: Int,
    @JvmField val roomSize: Int,
    @JvmField val low: Int,
    @JvmField val mid: Int,
    @JvmField val high: Int
)
