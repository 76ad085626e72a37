package app.event

import com.fenmevik.karaoke.data.model.Image

/**
 * Posted on EventBus by the image picker with the chosen images; [recordingId] is the recording a
 * video slide is made for, 0 otherwise.
 */
class ImageSelectedEvent @JvmOverloads constructor(
    @JvmField val images: ArrayList<Image>,
    @JvmField val recordingId: Int = 0
)
