/*
 * Holds one recording as delivered by the server, with Gson mapping snake_case JSON keys onto the
 * properties. It also carries nested user, event, duet, song and image objects. postDate builds a
 * display string from createdAt and the author's distance. The class is Parcelable so it can be
 * passed between Android components. writeToParcel and Creator.createFromParcel must handle the
 * fields in exactly the same order, with the same null-flag layout, because the parcel carries no
 * field names.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import app.binding.view.LengthUnit
import app.binding.view.Measurement
import app.binding.view.parseDateTime
import com.google.gson.annotations.SerializedName
import java.math.RoundingMode
import java.text.DecimalFormat

data class Recording(
    val id: Int,
    val uid: Int,
    var name: String,
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("event_id")
    var eventId: Int,
    @SerializedName("song_id")
    var songId: Int,
    @SerializedName("duet_id")
    var duetId: Int,
    var message: String? = null,
    var slug: String,
    var thumbnail: String,
    var url: String,
    var type: Int,
    @SerializedName("image_ids")
    var imageIds: String? = null,
    @SerializedName("share_url")
    var shareUrl: String,
    @SerializedName("play_count")
    var playCount: Int,
    @SerializedName("like_count")
    var likeCount: Int,
    @SerializedName("comment_count")
    var commentCount: Int,
    @SerializedName("share_count")
    var shareCount: Int,
    @SerializedName("gift_count")
    var giftCount: Int,
    @SerializedName("duet_count")
    var duetCount: Int,
    @SerializedName("star_count")
    var starCount: Int? = 0,
    var privacy: Int,
    var pin: Int,
    var duration: Int? = 0,
    var effect: Int? = 0,
    @SerializedName("effect_custom")
    var effectCustom: String? = null,
    @SerializedName("use_headphone")
    var useHeadphone: Boolean? = false,
    var status: Int,
    @SerializedName("like_status")
    var likeStatus: Boolean,
    var images: ArrayList<Image>? = null,
    var user: User? = null,
    var event: Event? = null,
    var duet: Duet? = null,
    var song: Song? = null,
    var format: Int = 0,
    @SerializedName("video_ratio")
    var videoRatio: Int = 0,
    @SerializedName("url_video_resize")
    var urlVideoResize: String? = null,
    @SerializedName("trending_label")
    var trendingLabel: String? = null,
    @SerializedName("allow_comment")
    var allowComment: Boolean?,
    @SerializedName("comment_limited")
    var commentLimited: Boolean?,
    @SerializedName("allow_duet")
    var allowDuet: Boolean?,
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("updated_at")
    var updatedAt: String,
) : Parcelable {

    // Relative posting time, followed by the author's distance when it is known
    val postDate:String
        get() {
           // parseDateTime returns a nullable value, so when createdAt cannot be turned into a
           // date, run is skipped and timeAgo stays null.
           val datePost = createdAt.parseDateTime()
            val timeAgo: CharSequence? = datePost?.run {
                // The span is measured against the current clock with one-second resolution, so a
                // post 90 seconds old reads like "1 minute ago" and a very recent one can show
                // seconds.
                DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS)
            }
            // The distance is taken to be in kilometres, as the km suffix below shows; a missing
            // user, missing distance, zero or negative value leaves only the relative time.
            val distance = user?.distance?.toFloat()
            if (distance != null && distance > 0f) {
                return StringBuilder(timeAgo.toString()).append(
                    if (distance < 1){
                        val length = Measurement(distance.toDouble(), LengthUnit.Kilometer)
                        val meter = LengthUnit.Meter
                        // The kilometre figure is scaled by the ratio of the kilometre unit's
                        // value to the metre unit's value; with unit values expressed in metres,
                        // 0.25 km becomes 250.
                        val len = Measurement(length.value * length.unit.value / meter.value, meter).value.toFloat()
                        // "#.##" keeps at most two decimals and drops trailing zeros, and CEILING
                        // rounds up, so 0.1234 prints as 0.13 and 250.0 prints as 250; the decimal
                        // separator follows the default locale.
                        val df = DecimalFormat("#.##")
                        df.roundingMode = RoundingMode.CEILING
                        " \u16EB ${df.format(len)} m"
                    } else {
                        // The same format applies in kilometres, so 2.341 km is shown as 2.35 km.
                        val df = DecimalFormat("#.##")
                        df.roundingMode = RoundingMode.CEILING
                        " \u16EB ${df.format(distance)} km"
                    }

                ).toString()
            } else {
                // Without a usable distance the result is only the relative time text.
                return timeAgo.toString()
            }

        }


    // Zero tells the framework that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Every value written here is read back in the same position by Creator.createFromParcel, so
    // adding, removing or reordering a field means changing both methods together.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(uid)
        dest.writeString(name)
        dest.writeInt(userId)
        dest.writeInt(eventId)
        dest.writeInt(songId)
        dest.writeInt(duetId)
        dest.writeString(message)
        dest.writeString(slug)
        dest.writeString(thumbnail)
        dest.writeString(url)
        dest.writeInt(type)
        dest.writeString(imageIds)
        dest.writeString(shareUrl)
        dest.writeInt(playCount)
        dest.writeInt(likeCount)
        dest.writeInt(commentCount)
        dest.writeInt(shareCount)
        dest.writeInt(giftCount)
        dest.writeInt(duetCount)
        // A nullable number is written as a presence flag followed by the value, so null writes
        // just 0 and a star count of 5 writes 1 then 5.
        if (starCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(starCount!!)
        }
        dest.writeInt(privacy)
        dest.writeInt(pin)
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration!!)
        }
        if (effect == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(effect!!)
        }
        dest.writeString(effectCustom)
        // A nullable Boolean takes up to two ints: the presence flag, then 1 for true or 0 for
        // false.
        if (useHeadphone == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (useHeadphone!!) 1 else 0)
        }
        dest.writeInt(status)
        // likeStatus is non-null, so it is written as a single int with no presence flag.
        dest.writeInt(if (likeStatus) 1 else 0)
        // The list is written as a flag, then its size, then each Image's own data back to back,
        // so an empty list writes 1 then 0 and null writes only 0.
        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(images!!.size)
            val it = images!!.iterator()
            while (it.hasNext()) {
                // Each Image writes its fields inline, and the same flags are passed down to it.
                it.next().writeToParcel(dest, flags)
            }
        }
        // Each nested object gets a presence flag before its own parcel data, and the matching
        // CREATOR on read must consume exactly what its writeToParcel produced.
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user!!.writeToParcel(dest, flags)
        }
        if (event == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            event!!.writeToParcel(dest, flags)
        }
        if (duet == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            duet!!.writeToParcel(dest, flags)
        }
        if (song == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            song!!.writeToParcel(dest, flags)
        }
        // format and videoRatio are plain ints with defaults, so they are never null and carry no
        // flag.
        dest.writeInt(format)
        dest.writeInt(videoRatio)
        dest.writeString(urlVideoResize)
        dest.writeString(trendingLabel)
        // The three comment and duet permissions use the same flag-then-0/1 scheme as
        // useHeadphone.
        if (allowComment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (allowComment!!) 1 else 0)
        }
        if (commentLimited == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (commentLimited!!) 1 else 0)
        }
        if (allowDuet == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (allowDuet!!) 1 else 0)
        }
        // The two timestamps are written last and are the last values read back.
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }

    // Rebuilds a Recording by reading the parcel in the order writeToParcel produced; each
    // argument is evaluated in the order written, and that order drives the read position.
    class Creator : Parcelable.Creator<Recording> {
        override fun createFromParcel(parcel: Parcel): Recording {
            return Recording(
                id = parcel.readInt(),
                uid = parcel.readInt(),
                name = parcel.readString()!!,
                userId = parcel.readInt(),
                eventId = parcel.readInt(),
                songId = parcel.readInt(),
                duetId = parcel.readInt(),
                message = parcel.readString(),
                slug = parcel.readString()!!,
                thumbnail = parcel.readString()!!,
                url = parcel.readString()!!,
                type = parcel.readInt(),
                imageIds = parcel.readString(),
                shareUrl = parcel.readString()!!,
                playCount = parcel.readInt(),
                likeCount = parcel.readInt(),
                commentCount = parcel.readInt(),
                shareCount = parcel.readInt(),
                giftCount = parcel.readInt(),
                duetCount = parcel.readInt(),
                starCount = if (parcel.readInt() == 0) {
                    // A 0 flag means the value was null; any other flag means the next int holds
                    // the value.
                    null
                } else {
                    parcel.readInt()
                },
                privacy = parcel.readInt(),
                pin = parcel.readInt(),
                duration = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                effect = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                effectCustom = parcel.readString(),
                useHeadphone = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Any nonzero int is read as true, which matches the 1/0 encoding used when
                    // writing.
                    parcel.readInt() != 0
                },
                status = parcel.readInt(),
                likeStatus = parcel.readInt() != 0,
                images = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The count written before the elements sets how many Image records are read,
                    // and the list is presized to match.
                    val size = parcel.readInt()
                    val list = ArrayList<Image>(size)
                    for (i in 0 until size) {
                        list.add(Image.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                user = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The nested CREATOR advances the parcel past the user's data, so the event
                    // flag that follows is read from the right position.
                    User.CREATOR.createFromParcel(parcel)
                },
                event = if (parcel.readInt() == 0) {
                    null
                } else {
                    Event.CREATOR.createFromParcel(parcel)
                },
                duet = if (parcel.readInt() == 0) {
                    null
                } else {
                    Duet.CREATOR.createFromParcel(parcel)
                },
                song = if (parcel.readInt() == 0) {
                    null
                } else {
                    Song.CREATOR.createFromParcel(parcel)
                },
                format = parcel.readInt(),
                videoRatio = parcel.readInt(),
                urlVideoResize = parcel.readString(),
                trendingLabel = parcel.readString(),
                allowComment = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                commentLimited = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                allowDuet = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                createdAt = parcel.readString()!!,
                updatedAt = parcel.readString()!!,
            )
        }
        /**
         * Lets the framework allocate typed arrays of recordings, with every slot starting as
         * null.
         */
        override fun newArray(size: Int): Array<Recording?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Recording> = Creator()
    }
}
