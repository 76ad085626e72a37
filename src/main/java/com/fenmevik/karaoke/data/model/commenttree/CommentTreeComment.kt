/*
 * Models one comment of a comment thread, filled from JSON by Gson through the SerializedName keys
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * are mirror images that walk the fields in the same order, so adding, removing or reordering a
 * field means changing both in the same place. Nested User objects go through User's own parcel
 * code, and CREATOR is what Android uses to rebuild instances.
 */
package com.fenmevik.karaoke.data.model.commenttree

import android.os.Parcel
import android.os.Parcelable
import com.fenmevik.karaoke.data.model.User
import com.google.gson.annotations.SerializedName

data class CommentTreeComment(

    @SerializedName("id")
    var id: Int,

    @SerializedName("user_id")
    var userId: Int,

    @SerializedName("parent_id")
    var parentId: Int?,

    @SerializedName("parent_reply_id")
    var parentReplyId: Int?,

    @SerializedName("quote_id")
    var quoteId: Int?,

    @SerializedName("mention_ids")
    var mentionIds: ArrayList<Int>? = arrayListOf(),

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("like_count")
    var likeCount: Int = 0,

    @SerializedName("reply_count")
    var replyCount: Int = 0,

    @SerializedName("descendant_reply_count")
    var descendantReplyCount: Int = 0,

    @SerializedName("commentable_type")
    var commentableType: String,

    @SerializedName("commentable_id")
    var commentableId: Int,

    @SerializedName("status")
    var status: Int = 1,

    @SerializedName("created_at")
    var createdAt: String,

    @SerializedName("updated_at")
    var updatedAt: String,

    @SerializedName("deleted_at")
    var deletedAt: String? = null,

    @SerializedName("like_status")
    var likeStatus: Boolean = false,

    @SerializedName("author_like_status")
    var authorLikeStatus: Boolean = false,

    @SerializedName("user")
    var user: User? = null,

    @SerializedName("quote_user")
    var quoteUser: User? = null,

    @SerializedName("mentions")
    var mentions: ArrayList<User>? = arrayListOf()

) : Parcelable {
    /**
     * Returns parentId when it is set, otherwise the comment's own id; for example id 42 with
     * parentId 7 gives 7, and id 7 with no parentId also gives 7, so a comment and its children
     * share one value.
     */
    val rootCommentId: Int
        get() = parentId ?: id

    // Nullable values are preceded by a presence flag (0 = null, 1 = present); lists also carry their size.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            // The size is read before the elements because writeToParcel writes mentionIds.size
            // first; passing size to ArrayList only presizes it.
            val size = parcel.readInt()
            ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } }
        },
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // Each User is rebuilt by User.CREATOR, so this relies on User reading back exactly
            // what its writeToParcel wrote.
            val size = parcel.readInt()
            ArrayList<User>(size).apply { repeat(size) { add(User.CREATOR.createFromParcel(parcel)) } }
        }
    )

    /**
     * Any non-null deletedAt string marks the comment as deleted, whatever status holds.
     */
    val isDeleted: Boolean
        get() = deletedAt != null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(userId)
        // Copying the var into a local lets Kotlin smart-cast it to non-null, which it cannot do
        // on a mutable property directly.
        val parentId = parentId
        if (parentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parentId)
        }
        val parentReplyId = parentReplyId
        if (parentReplyId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parentReplyId)
        }
        val quoteId = quoteId
        if (quoteId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quoteId)
        }
        val mentionIds = mentionIds
        if (mentionIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mentionIds.size)
            for (mentionId in mentionIds) {
                parcel.writeInt(mentionId)
            }
        }
        // writeString handles null by itself, so message and deletedAt need no presence flag,
        // unlike the Int, User and list fields.
        parcel.writeString(message)
        parcel.writeInt(likeCount)
        parcel.writeInt(replyCount)
        parcel.writeInt(descendantReplyCount)
        parcel.writeString(commentableType)
        parcel.writeInt(commentableId)
        parcel.writeInt(status)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(deletedAt)
        // Booleans are stored as 1 or 0; the reader treats any non-zero value as true.
        parcel.writeInt(if (likeStatus) 1 else 0)
        parcel.writeInt(if (authorLikeStatus) 1 else 0)
        val user = user
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
        val quoteUser = quoteUser
        if (quoteUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            quoteUser.writeToParcel(parcel, flags)
        }
        val mentions = mentions
        if (mentions == null) {
            parcel.writeInt(0)
            // This early return only works because mentions is the last field written; a field
            // added later must be written before this check.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(mentions.size)
        for (mention in mentions) {
            mention.writeToParcel(parcel, flags)
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's lookup of a static CREATOR field on a Parcelable finds it.
     */
    companion object CREATOR : Parcelable.Creator<CommentTreeComment> {
        override fun createFromParcel(parcel: Parcel): CommentTreeComment {
            return CommentTreeComment(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<CommentTreeComment?> {
            return arrayOfNulls(size)
        }
    }

}
