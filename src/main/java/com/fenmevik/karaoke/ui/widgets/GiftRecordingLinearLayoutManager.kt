/*
 * A linear layout manager that never scrolls and gives each child a fixed share of its padded
 * extent: one fifth of the width when horizontal, or an even split by item count when vertical.
 * Every path that creates child layout params sizes them through sizeChild, and checkLayoutParams
 * accepts any params so they are kept.
 */
package com.fenmevik.karaoke.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class GiftRecordingLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Scrolling is off on both axes, so only items that fit are shown.
     */
    override fun canScrollVertically(): Boolean = false

    override fun canScrollHorizontally(): Boolean = false

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean = true

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return super.generateDefaultLayoutParams().apply {
            sizeChild(this)
        }
    }

    override fun generateLayoutParams(context: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(context, attrs).apply {
            sizeChild(this)
        }
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return super.generateLayoutParams(lp).apply {
            sizeChild(this)
        }
    }

    private fun sizeChild(childLayoutParams: RecyclerView.LayoutParams) {
        if (orientation == 0) {
            // The horizontal width ignores itemCount and uses integer division, which truncates.
            // Width 1000 with 20 px padding on each side gives 960 / 5 = 192 px per item.
            childLayoutParams.width = ((width - paddingRight - paddingLeft) / 5)
        } else if (orientation == 1) {
            // Vertical lists divide the padded height by the item count and round to the nearest pixel.
            childLayoutParams.height = ((height - paddingBottom - paddingTop).toDouble() / itemCount).roundToInt()
        }
    }

}
