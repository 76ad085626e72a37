package format

import com.fenmevik.karaoke.data.model.Background
import karaoke.room.DeviceType

object NumberFormatter {
    /**
     * The image URL of [background] for [deviceType]: the image of the config's override for that
     * device ("phone" or "pad") when it has one, else the background's own preview URL (config
     * image, then fallback URL, then a non-blank value). Null only when all of them are missing.
     */
    @JvmStatic
    fun toUrl(background: Background, deviceType: DeviceType): String? =
        background.config?.deviceOverrides?.get(deviceType.key)?.background?.url
            ?: background.previewUrl()
}
