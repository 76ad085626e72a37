/*
 * Places the stage's podium image (coverImage) and hologram image (avatarImage) inside
 * controlLayout from a room background config and the room state, and docks stageBottomRow at the
 * bottom of controlLayout with the toolbar below it. Callers raise currentRequest and pass the
 * same id to applyPodiumLayout, so older layout passes are dropped. The podium's horizontal centre
 * and top come from a point measured off subtitleText, which is cached for the stage size. The
 * hologram is then placed relative to where the podium ended up. lastPodiumUrl and lastHologramUrl
 * stop the same image from being loaded twice.
 */
package karaoke.room

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.binding.view.loadImage
import app.databinding.LiveRoomLayoutBinding
import kotlin.math.roundToInt

internal class StageLayoutController(
    private val context: Context,
    private val binding: LiveRoomLayoutBinding
) {
    /**
     * Singer point in controlLayout coordinates: x is the horizontal centre of subtitleText,
     * bottom is its bottom minus the avatar offset, recorded with the stage size it was measured
     * at.
     */
    private data class PodiumReference(
        val stageWidth: Int,
        val stageHeight: Int,
        val x: Float,
        val bottom: Float
    )

    // Only the layout request matching this id is applied.
    var currentRequest = 0
    /**
     * Lets placement go on while subtitleText is hidden or unmeasured.
     */
    private var cachedReference: PodiumReference? = null
    /**
     * URLs last passed to loadImage; hideStageImages does not clear them, so showing the same URL
     * again does not reload it.
     */
    private var lastPodiumUrl: String? = null
    private var lastHologramUrl: String? = null

    /**
     * Moves stageBottomRow into controlLayout if it sits elsewhere and pins it to the bottom at
     * full width. applyPodiumLayout only reads its top as the seat boundary while controlLayout is
     * its parent.
     */
    fun placeStageBottomRow() = binding.run {
        if (stageBottomRow.parent !== controlLayout) {
            (stageBottomRow.parent as? ViewGroup)?.removeView(stageBottomRow)
            controlLayout.addView(stageBottomRow)
        }
        stageBottomRow.translationY = 0f
        stageBottomRow.elevation = 0f
        stageBottomRow.updateLayoutParams<RelativeLayout.LayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = stageBottomRow.resolveHeight(60)
            // Drops any BELOW rule so that only ALIGN_PARENT_BOTTOM decides the vertical position.
            removeRule(RelativeLayout.BELOW)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        positionBelow(controlLayout.id)
    }

    /**
     * Replaces any earlier BELOW anchor on the toolbar root with anchorId.
     */
    private fun positionBelow(anchorId: Int) = binding.toolbarBinding.root.updateLayoutParams<RelativeLayout.LayoutParams> {
        removeRule(RelativeLayout.BELOW)
        addRule(RelativeLayout.BELOW, anchorId)
    }

    /**
     * Measured height if the view has been laid out, else a positive layout-param height, else the
     * fallback in dp. MATCH_PARENT and WRAP_CONTENT are negative and skipped; at density 3 and
     * fallback 60 this gives 180.
     */
    private fun View.resolveHeight(fallbackDp: Int): Int {
        return height.takeIf { item -> item > 0 }
            ?: layoutParams?.height?.takeIf { item -> item > 0 }
            ?: this@StageLayoutController.context.dpToPx(fallbackDp)
    }

    private fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

    /**
     * Does nothing for a stale requestId or a finishing or destroyed activity. Hides both images
     * until controlLayout has a size.
     */
    fun applyPodiumLayout(background: ResolvedRoomBackground, state: RoomState, requestId: Int) {
        if (requestId != currentRequest) return
        val activity = context as? Activity
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return

        binding.run {
            val stageW = controlLayout.width
            val stageH = controlLayout.height
            if (stageW <= 0 || stageH <= 0) {
                hideStageImages()
                return
            }

            val podium = background.podiumConfig
            val stateOverride = background.stateOverride
            val podiumUrl = podium?.url
            // Only an explicit false hides the podium; a null visible leaves it shown.
            val podiumHidden = stateOverride?.visible == false
            // The podium is not shown while singing, in live video or in chat.
            val localState = state != RoomState.SINGING_AUDIO &&
                    state != RoomState.LIVE_VIDEO &&
                    state != RoomState.CHAT

            if (podium != null && !podiumUrl.isNullOrBlank() && !podiumHidden && localState) {
                // Width ratio: the state override wins over the podium config, then 0.94.
                val ratio = stateOverride?.podiumWidthRatio ?: podium.widthRatio ?: 0.94f
                var podiumW = (stageW * ratio).roundToInt()
                val minW = context.dpToPx(podium.minWidth ?: 300)
                val maxW = context.dpToPx(podium.maxWidth ?: 430)
                // The clamp is skipped when min exceeds max. E.g. stageW 1080, density 3:
                // 1080*0.94=1015, within 900..1290, and also ≤1080.
                if (minW <= maxW) podiumW = podiumW.coerceIn(minW, maxW)
                podiumW = podiumW.coerceAtMost(stageW)
                val podiumH = scaledSize(podiumW, podium.width, podium.height, 0.2745358f)

                val seatAnchor = podium.singerAnchor
                val seatRatioX = seatAnchor?.x ?: 0.5f
                // Reuses the cached reference only for the same stage size; otherwise it is
                // measured again from subtitleText.
                val reference = cachedReference
                    ?.takeIf { item -> item.stageWidth == stageW && item.stageHeight == stageH }
                    ?: run {
                        if (subtitleText.isVisible && subtitleText.width > 0 && subtitleText.height > 0) {
                            val offsetY = computeAvatarOffset()
                            PodiumReference(
                                stageWidth = stageW,
                                stageHeight = stageH,
                                x = actionLayout.x + subtitleText.left + subtitleText.width / 2f,
                                bottom = actionLayout.y + subtitleText.bottom - offsetY
                            ).also { cachedReference = it }
                        } else {
                            // subtitleText can't be measured, so the earlier reference, even from
                            // another stage size, or null is used.
                            cachedReference
                        }
                    }

                // Without a reference and with no podium already showing, there is nothing to
                // anchor to; coverImage keeps its current state.
                if (reference == null && !coverImage.isVisible) {
                    avatarImage.visibility = View.GONE
                    return
                }

                reference?.let {
                    val topLimit = it.bottom + context.dpToPx(podium.contentBottomGap ?: 0)
                    // The seat boundary is stageBottomRow's top while it is docked in
                    // controlLayout and visible, otherwise the stage bottom.
                    val seatBoundaryY = if (stageBottomRow.parent === controlLayout) {
                        val seekTop = stageBottomRow.top
                        val boundaryY = if (stageBottomRow.isVisible && seekTop > 0) seekTop else stageH
                        boundaryY.coerceIn(0, stageH)
                    } else {
                        stageH
                    }
                    val bottomLimit = seatBoundaryY - context.dpToPx(podium.seatTopGap ?: 0)
                    // Puts seatRatioX of the podium width on the reference x, kept inside the
                    // stage; a podium wider than the stage goes to 0.
                    val x = (it.x - podiumW * seatRatioX).coerceIn(0f, (stageW - podiumW).coerceAtLeast(0).toFloat())
                    // Top sits at topLimit unless that pushes the podium past bottomLimit;
                    // negative results become 0. E.g. topLimit 1200, bottomLimit 1500, podiumH 279
                    // gives min(1200, 1221)=1200.
                    val y = minOf(topLimit.toFloat(), (bottomLimit - podiumH).toFloat()).takeIf { v -> v >= 0f } ?: 0f

                    coverImage.run {
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        updateLayoutParams<RelativeLayout.LayoutParams> {
                            width = podiumW
                            height = podiumH
                        }
                        this.x = x
                        this.y = y
                        visibility = View.VISIBLE
                    }
                    // Fixed z-order: podium, hologram, action layer, stageView, bottom bar on top.
                    coverImage.bringToFront()
                    avatarImage.bringToFront()
                    actionLayout.bringToFront()
                    stageView.bringToFront()
                    bottomLayout.bringToFront()
                    if (lastPodiumUrl != podiumUrl) {
                        lastPodiumUrl = podiumUrl
                        loadImage(coverImage, podiumUrl)
                    }
                }

                val hologram = background.hologramConfig
                val hologramUrl = hologram?.url
                // The hologram shows only while PLAYING_AUDIO, with the podium visible and
                // stageView hidden.
                if (hologram == null || hologramUrl.isNullOrBlank() || state != RoomState.PLAYING_AUDIO || !coverImage.isVisible || stageView.isVisible) {
                    avatarImage.visibility = View.GONE
                    return
                }

                avatarImage.run {
                    var hologramW = (stageW * (hologram.widthRatio ?: 0.28f)).roundToInt()
                    val minHologramW = context.dpToPx(hologram.minWidth ?: 96)
                    val maxHologramW = context.dpToPx(hologram.maxWidth ?: 140)
                    if (minHologramW <= maxHologramW) hologramW = hologramW.coerceIn(minHologramW, maxHologramW)
                    hologramW = hologramW.coerceAtMost(stageW)
                    val hologramH = scaledSize(hologramW, hologram.width, hologram.height, 1f)
                    val podiumX = coverImage.x
                    val podiumY = coverImage.y
                    // The slot uses coverImage's current width and height, which come from the
                    // last layout pass, not the podiumW and podiumH just set.
                    val slotX = podiumX + coverImage.width * (hologram.podiumAnchor?.x ?: 0.5f) + context.dpToPx(hologram.offsetX ?: 0)
                    val slotY = podiumY + coverImage.height * (hologram.podiumAnchor?.y ?: 0.28f) + context.dpToPx(hologram.offsetY ?: 0)
                    val hologramX = (slotX - hologramW * (hologram.anchor?.x ?: 0.5f)).coerceIn(
                        0f,
                        (stageW - hologramW).coerceAtLeast(0).toFloat()
                    )
                    // With the default anchor y of 1, the hologram's bottom edge sits on the slot.
                    val hologramY = (slotY - hologramH * (hologram.anchor?.y ?: 1f)).coerceIn(
                        0f,
                        (stageH - hologramH).coerceAtLeast(0).toFloat()
                    )

                    scaleType = ImageView.ScaleType.FIT_CENTER
                    updateLayoutParams<RelativeLayout.LayoutParams> {
                        width = hologramW
                        height = hologramH
                    }
                    x = hologramX
                    y = hologramY
                    visibility = View.VISIBLE
                }
                coverImage.bringToFront()
                avatarImage.bringToFront()
                actionLayout.bringToFront()
                stageView.bringToFront()
                bottomLayout.bringToFront()
                if (lastHologramUrl != hologramUrl) {
                    lastHologramUrl = hologramUrl
                    loadImage(avatarImage, hologramUrl)
                }
                // Returns so that hideStageImages below does not undo this placement.
                return
            }

            // Reached when the podium config or URL is missing, it is hidden by the override, or
            // the state excludes it.
            hideStageImages()
        }
    }

    /**
     * Half of how much taller avatarAnimation is than singerAvatar, never negative. E.g. 120dp and
     * 75dp at density 3: (360-225)/2=67.5, which rounds to 68.
     */
    private fun computeAvatarOffset(): Int {
        binding.run {
            return ((avatarAnimation.resolveHeight(120) - singerAvatar.resolveHeight(75)) / 2f).roundToInt().coerceAtLeast(0)
        }
    }

    /**
     * Height for width px from the source aspect, or fallbackRatio when either side is missing or
     * not positive. E.g. 1015*0.2745358≈278.65, giving 279; never below 1.
     */
    private fun scaledSize(px: Int, sourceWidth: Int?, sourceHeight: Int?, fallbackRatio: Float): Int {
        val ratio = if (sourceWidth == null || sourceHeight == null || sourceWidth <= 0 || sourceHeight <= 0) {
            fallbackRatio
        } else {
            sourceHeight.toFloat() / sourceWidth
        }
        return (px * ratio).roundToInt().coerceAtLeast(1)
    }

    private fun hideStageImages() {
        binding.run {
            coverImage.visibility = View.GONE
            avatarImage.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
