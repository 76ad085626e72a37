/*
 * A linear layout manager that never scrolls and sizes each child to an equal share of its own
 * padded extent, so all items fit along the axis. Every path that creates child layout params goes
 * through sizeChild. checkLayoutParams accepts any params, so RecyclerView keeps them rather than
 * regenerating them.
 */
package com.fenmevik.karaoke.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class CustomLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Scrolling is off on both axes, so the list shows only what fits.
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
        // Params inflated from XML attributes are built directly and then sized like those from
        // the other two paths.
        return RecyclerView.LayoutParams(context, attrs).apply {
            sizeChild(this)
        }
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return super.generateLayoutParams(lp).apply {
            sizeChild(this)
        }
    }

    /**
     * Splits the padded extent along the list's axis by the item count and rounds. Example: width 1000, 20 px
     * padding each side, 4 items gives 240 px. It uses the manager's current size, which is 0
     * before layout.
     */
    private fun sizeChild(childLayoutParams: RecyclerView.LayoutParams) {
        // Orientation 0 is LinearLayoutManager.HORIZONTAL and 1 is VERTICAL. Only the size along
        // that axis is set, and the cross axis keeps whatever the params already had.
        if (orientation == 0) {
            childLayoutParams.width = ((width - paddingRight - paddingLeft).toDouble() / itemCount).roundToInt()
        } else if (orientation == 1) {
            childLayoutParams.height = ((height - paddingBottom - paddingTop).toDouble() / itemCount).roundToInt()
        }
    }


}
