package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the `recordings` table: a draft (status 0) or a saved recording (status 1). Columns
 * keep the order of the generated insert adapter and list query, which call the constructor with
 * all 34 values.
 */
@Entity(tableName = "recordings")
data class RecordingEntity(
    @PrimaryKey(autoGenerate = true) @JvmField var id: Long?,
    @JvmField var name: String,
    @JvmField var userId: Int,
    @JvmField var songId: Int,
    @JvmField var eventId: Int,
    @JvmField var recordingId: Int,
    @JvmField var duetId: Int,
    @JvmField var message: String?,
    @JvmField var thumbnail: String,
    @JvmField var url: String?,
    @JvmField var type: Int,
    @JvmField var imageIds: String?,
    @JvmField var images: String?,
    @JvmField var duration: Int?,
    @JvmField var effect: Int?,
    @JvmField var tone: Int,
    @JvmField var rhythm: Int,
    @JvmField var effectCustom: MetaDraft?,
    @JvmField var useHeadphone: Boolean?,
    @JvmField var deNoise: Boolean?,
    @JvmField var deNoiseLevel: Int,
    @JvmField var filename: String?,
    @JvmField var fileExt: Int,
    @JvmField var voiceCodec: String?,
    @JvmField var voiceSampleRate: Int?,
    @JvmField var voiceChannels: Int?,
    @JvmField var folderName: String?,
    @JvmField var segments: String?,
    @JvmField var format: Int,
    @JvmField var privacy: Int,
    @JvmField var videoRatio: Int,
    @JvmField var status: Int,
    @JvmField var createdAt: String,
    @JvmField var updatedAt: String
)
