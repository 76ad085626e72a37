/*
 * Shows a conversation's avatar, either as one image or, for a group without its own image, as two
 * overlapping member avatars. bindConversation turns a conversation into an ImageSource, and
 * applyAvatarState shows the matching image views and loads URLs into them. setImage skips that
 * choice. The pair's sizes follow the view's width, applied when the dual state is set and again
 * on every measure pass.
 */
package com.fenmevik.karaoke.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.binding.view.loadImage
import app.chat.ImageSource
import app.chat.MemberAvatar
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Conversation
import app.enums.ChatType
import kotlin.math.roundToInt

class ConversationAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val singleAvatar: ImageView
    private val groupBackAvatar: ImageView
    private val groupFrontAvatar: ImageView

    /**
     * The inflated layout must hold all three ids, or the non-null assertions fail during
     * construction.
     */
    init {
        inflate(context, R.layout.view_conversation_avatar, this)
        singleAvatar = findViewById<ImageView>(R.id.avatarSingle)!!
        groupBackAvatar = findViewById<ImageView>(R.id.avatarGroupBack)!!
        groupFrontAvatar = findViewById<ImageView>(R.id.avatarGroupFront)!!
    }

    fun bindConversation(item: Conversation?, currentUserId: Int?) {
        if (item == null) {
            applyAvatarState(ImageSource.SingleImageSource(null))
            return
        }

        val members = item.members.orEmpty().map { MemberAvatar(it.id, it.avatar) }
        val isGroup = item.type == ChatType.GROUP.type
        val groupImage = item.image

        // Only a group with a null or blank image is built from its members; any other
        // conversation uses item.image as it stands.
        val state = if (isGroup && groupImage.isNullOrBlank()) {
            // With no current user id, every member counts as "other" and none as "self".
            val otherMembers = members.filter { currentUserId == null || it.userId != currentUserId }
            val selfMembers = members.filter { currentUserId != null && it.userId == currentUserId }
            // The current user is moved to the front, so members B, A (self), C give the pair A
            // then B. With fewer than two members the single image shows the first avatar, or null
            // when there are none.
            val ordered = selfMembers + otherMembers
            if (ordered.size >= 2) {
                ImageSource.DualImageSource(ordered[0].avatar, ordered[1].avatar)
            } else {
                ImageSource.SingleImageSource(ordered.firstOrNull()?.avatar)
            }
        } else {
            ImageSource.SingleImageSource(groupImage)
        }

        applyAvatarState(state)
    }

    /**
     * Shows the given image directly, as the chat screen does with the conversation image it was
     * opened with.
     */
    fun setImage(source: ImageSource) = applyAvatarState(source)

    private fun applyAvatarState(state: ImageSource) {
        when (state) {
            is ImageSource.SingleImageSource -> {
                singleAvatar.visibility = VISIBLE
                groupBackAvatar.visibility = GONE
                groupFrontAvatar.visibility = GONE
                loadAvatar(singleAvatar, state.url)
            }
            is ImageSource.DualImageSource -> {
                singleAvatar.visibility = GONE
                groupBackAvatar.visibility = VISIBLE
                groupFrontAvatar.visibility = VISIBLE
                // Before the first layout, width is 0, so a fixed positive width from the layout
                // params is preferred. If both are 0, sizeAvatars returns early and onMeasure
                // sizes the images later.
                val boundsWidth = layoutParams?.width?.takeIf { it > 0 } ?: width
                sizeAvatars(boundsWidth)
                loadAvatar(groupBackAvatar, state.back)
                loadAvatar(groupFrontAvatar, state.front)
            }
        }
    }

    private fun loadAvatar(target: ImageView, url: String?) {
        val placeholder = androidx.core.content.ContextCompat.getDrawable(target.context, R.drawable.ic_avatar_default_dark)
        loadImage(
            target,
            url,
            placeholder,
            placeholder
        )
    }

    private fun sizeAvatars(measuredWidth: Int) {
        if (measuredWidth <= 0) return
        // Example: width 150 gives a back size of round(99.0) = 99 px. The front adds its
        // horizontal padding, so with 4 px per side it becomes 107 px, keeping 99 px for the image
        // inside.
        val backSize = (measuredWidth * BACK_AVATAR_SIZE_FACTOR).roundToInt()
        val frontSize = backSize + groupFrontAvatar.paddingLeft + groupFrontAvatar.paddingRight

        val backParams = groupBackAvatar.getLayoutParams()
        // Params are reassigned only when the size differs, because setting layoutParams requests
        // a new layout, and doing that from onMeasure on every pass would keep requesting more.
        if (backParams != null && (backParams.width != backSize || backParams.height != backSize)) {
            backParams.width = backSize
            backParams.height = backSize
            groupBackAvatar.layoutParams = backParams
        }

        val frontParams = groupFrontAvatar.getLayoutParams()
        if (frontParams != null && (frontParams.width != frontSize || frontParams.height != frontSize)) {
            frontParams.width = frontSize
            frontParams.height = frontSize
            groupFrontAvatar.layoutParams = frontParams
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The group images are sized from the parent's offered width before the children are
        // measured, so this pass already uses the new sizes.
        val measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        sizeAvatars(measuredWidth)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        private const val BACK_AVATAR_SIZE_FACTOR = 0.66f
    }
}
